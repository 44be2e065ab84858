/*
 * Shows the list of uploads still waiting to sync, with a back arrow in the top bar and a progress
 * overlay while a sync runs. It collects four flows from SyncStatusViewModel as Compose state and
 * starts the pending-item load once per view model through LaunchedEffect. Inside one Box it
 * layers a themed background, a transparent Scaffold and the overlay. The Scaffold body is built
 * by DropdownContentLambda, which gets the item state, the view model and the theme state along
 * with the Scaffold padding.
 */
package app.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController as n_2
import app.camera2.SyncProgressDialog as SyncProgressOverlay
import register.DropdownContentLambda
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.SyncState
import ui.components.BackgroundImage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyncStatusScreen(
    navigator: n_2,
    viewModel: SyncStatusViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // items and themeState stay as State holders because items is passed on whole to
    // DropdownContentLambda; syncState and syncProgress are delegated, so reading them in the
    // overlay check makes this function recompose when either changes.
    val items = viewModel.items.collectAsState()
    val themeState = viewModel.themeState.collectAsState()
    val syncState by viewModel.syncState.collectAsState()
    val syncProgress by viewModel.syncProgress.collectAsState()

    // The screen's start loads the pending uploads (CoroutineContinuation kind 19).
    LaunchedEffect(viewModel) { viewModel.loadPendingItems() }

    // Box draws its children in order, so the background sits at the bottom and the Scaffold is
    // laid over it.
    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage(themeState.value)

        // The transparent container colour set below lets the background image show through behind
        // the list.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = "Sync status") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            // The pending list under its title and the Sync All button (DropdownContentLambda's
            // last kind).
            @Suppress("UNCHECKED_CAST")
            (DropdownContentLambda(items, viewModel, themeState, 6) as @Composable (PaddingValues) -> Unit)(paddingValues)
        }

        // Progress overlay, shown only while a sync is running
        if (syncState is SyncState.Loading && syncProgress.isSyncProgress) {
           // As the Box's last child, the overlay is drawn above the Scaffold, its top bar
           // included.
           SyncProgressOverlay(syncProgress)
        }
    }
}
