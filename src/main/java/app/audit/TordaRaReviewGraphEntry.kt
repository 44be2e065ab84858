package app.audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.sync.NetworkStateHolder

/** The store audit review (store_audit_review_screen) under the parameter names the graph's ScreenComposable 11 passes. */
@Composable
fun TordaRaReviewScreen(navController: NavController, layerId: Int, layerName: String, breadcrumb: String, branchId: Long,
                        listViewModel: ListViewModel, actions: NetworkStateHolder, date: String) =
    TordaRaReviewScreen(navigator = navController, index = layerId, label = layerName, dateArg = breadcrumb, taskId = branchId,
        listViewModel = listViewModel, auditId = date, networkState = actions)
