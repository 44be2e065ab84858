package actionplan

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder
import cylerix.actionplan.CyleRixStartActionPlanScreen

/** The marshall audit's action plan to start (start_marshall_audit_action_plan_screen) under the name and parameter names the graph calls: CyleRixStartActionPlanScreen. */
@Composable
fun InspectionStartActionPlanScreen(navController: NavController, layerId: Int, layerName: String, breadcrumb: String,
                                    listViewModel: ListViewModel, branchId: Long, date: String, actions: NetworkStateHolder) =
    CyleRixStartActionPlanScreen(navigator = navController, item = layerId, todaysTaskText = layerName, branchName = breadcrumb,
        listViewModel = listViewModel, branchId = branchId, userId = date, networkStateHolder = actions)
