package cylerix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import app.sync.NetworkStateHolder
import app.tordara.StartTordaRaViewModel
import kotlinx.coroutines.launch

/**
 * The start marshall audit (start_marshall_audit_screen), written in place of the first commit's
 * body for it, app/checklist3/StartCyleRixListContent.kt (left out, left-out.txt): a photo list of
 * another shape (seasons, shifts, photo comments) written against classes missing everywhere, which
 * no view model here feeds. This screen works over StartTordaRaViewModel (executor; null = the
 * Hilt one): it loads the branch's tasks of the layer and category, and each item answered Yes
 * (done) or No (left for its action plan) is submitted (saved locally, then sent by the sync
 * engine).
 */
object AuditScreens {
    @Composable
    fun startAudit(
        navController: NavController,
        layerId: Int,
        layerName: String,
        breadcrumb: String,
        sharedViewModel: SharedScanViewModel?,
        executor: StartTordaRaViewModel?,
        viewModel: ListViewModel,
        storeBranchId: Long,
        date: String,
        networkState: NetworkStateHolder,
        category: String?,
    ) {
        val startViewModel = executor ?: hiltViewModel()
        val items by startViewModel.taskItems.collectAsState()
        val isLoading by startViewModel.isLoading.collectAsState()
        val errorMessage by startViewModel.errorMessage.collectAsState()
        val scope = rememberCoroutineScope()

        LaunchedEffect(layerId, storeBranchId, date, category) {
            startViewModel.loadTodayTasks(date, category, layerId, storeBranchId)
        }

        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(layerName.replace('+', ' '))
            Text(breadcrumb.replace('+', ' '))
            if (isLoading) CircularProgressIndicator()
            errorMessage?.let { Text(it) }
            LazyColumn {
                items(items, key = { it.taskInstanceId }) { item ->
                    Column(modifier = Modifier.padding(vertical = 8.dp)) {
                        Text(item.description)
                        Text(item.yesNoSelection ?: item.status.name)
                        Row {
                            listOf("Yes", "No").forEach { answer ->
                                Button(onClick = {
                                    item.yesNoSelection = answer
                                    scope.launch { startViewModel.submitTaskItem(answer == "Yes", item, emptyList(), "") }
                                }) { Text(answer) }
                            }
                        }
                    }
                }
            }
        }
    }
}
