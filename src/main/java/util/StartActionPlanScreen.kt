package util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.AuditType
import app.background.ActionPlanCallbacks
import app.background.StartActionPlanViewModel
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder

/**
 * The store action plan to start (start_action_plan_screen), written in place of the first
 * commit's StartActionPlanScreen (app/util/AppUtils.kt, left out), which is written against classes
 * missing everywhere (left-out.txt: its body TordaRaListContent and the view-model members it reads
 * exist nowhere). This screen works over app.background.StartActionPlanViewModel: it loads the
 * branch's items of the layer for the date, and each item's action (a comment) is handed in and
 * submitted for approval through the view model's ActionPlanCallbacks (saved locally, then sent by
 * the sync engine).
 */
@Composable
fun StartActionPlanScreen(
    navController: NavController,
    layerId: Int,
    layerName: String,
    breadcrumb: String,
    listViewModel: ListViewModel,
    branchId: Long,
    date: String,
    actions: NetworkStateHolder,
    actionPlanViewModel: StartActionPlanViewModel = hiltViewModel(),
) {
    val items by actionPlanViewModel.visibleItemsFlow.collectAsState()
    val isLoading by actionPlanViewModel.loading.collectAsState()
    val errorMessage by actionPlanViewModel.errorFlow.collectAsState()

    LaunchedEffect(layerId, branchId, date) {
        actionPlanViewModel.loadTodaysTasks(layerId, date, branchId)
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(layerName.replace('+', ' '))
        Text(breadcrumb.replace('+', ' '))
        if (isLoading) CircularProgressIndicator()
        errorMessage?.let { Text(it) }
        LazyColumn {
            items(items, key = { it.taskInstanceId }) { item ->
                var action by remember(item.taskInstanceId) { mutableStateOf(item.comment.orEmpty()) }
                Column(modifier = Modifier.padding(vertical = 8.dp)) {
                    Text(item.description)
                    Text(item.status.name)
                    OutlinedTextField(value = action, onValueChange = { action = it }, label = { Text("Action") })
                    Button(onClick = {
                        ActionPlanCallbacks(actionPlanViewModel, 2)(item.taskInstanceId, action)
                        ActionPlanCallbacks(actionPlanViewModel, 0)(item.copy(comment = action), AuditType.ACTION_PLAN)
                    }) { Text("Submit") }
                }
            }
        }
    }
}
