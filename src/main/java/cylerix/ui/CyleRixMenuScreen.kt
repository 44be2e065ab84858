/*
 * Composable screen that layers a full-size background image, taken from the current theme's
 * inner-page drawable, under a transparent Scaffold with a back-button top bar and ScreenContent
 * as its body. Its state comes from three sources: the list view model (search text), the theme
 * view model (outlet visibility, sync message, audit branches and theme) and the network holder.
 * Each is collected as Compose state, so any change recomposes the screen. Every change of search
 * text starts a new branch lookup on the theme view model.
 */
package cylerix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.checklist2.ListViewModel
import androidx.navigation.NavController as Navigator
import app.sync.NetworkStateHolder

@Composable
fun CyleRixMenuScreen(
    navigator: Navigator,
    outletId: Int,
    outletName: String,
    outletAddress: String,
    viewModel: ListViewModel = viewModel(),
    themeViewModel: ThemeViewModel = viewModel(),
    networkMonitor: NetworkStateHolder,
    uiEventTimeoutMs: Long,
    searchQuery: String?,
) {
    val showOutlets by themeViewModel.showOutlets.collectAsState()
    // Despite its local name, this holds the theme view model's sync message flow and is passed on
    // as doneSyncStatusMessage.
    val selectedBranch by themeViewModel.doneSyncErrorMessage.collectAsState()
    val outletOnAuditBranches by themeViewModel.outletOnAuditBranches.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isNetworkAvailable by networkMonitor.isNetworkAvailable.collectAsState()
    val currentTheme by themeViewModel.currentTheme.collectAsState()

    // Address with '+' shown as spaces, followed by the outlet name
    val branchLabel = outletAddress.replace('+', ' ') + "| " + outletName
    val searchText by viewModel.searchText.collectAsState()
    // Keyed on searchText, so it runs on first composition and runs again each time the text
    // changes, cancelling the previous run.
    LaunchedEffect(searchText) {
        themeViewModel.getOutletOnAuditBranches(searchText)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box so the Scaffold sits above it; the Scaffold's transparent
        // container lets the image show through.
        Image(
            painter = painterResource(id = currentTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AppBarWithBackButton(navController = navigator)
            },
            containerColor = Color.Transparent,
            content = { padding ->
                ScreenContent(
                    showOutlets = showOutlets,
                    branchLabel = branchLabel,
                    navigator = navigator,
                    outletId = outletId,
                    outletName = outletName,
                    searchQuery = searchQuery,
                    doneSyncStatusMessage = selectedBranch,
                    outletOnAuditBranches = outletOnAuditBranches,
                    isNetworkAvailable = isNetworkAvailable
                )
            }
        )
    }
}
