package audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.audit.TordaRaBranchesScreen
import app.ui.audit.TordaRaListScreen
import app.ui.audit.TordaRaManagersScreen

// The store audit's screens under the names and parameter lists the graph's destinations call
// (app/navigation AppNavigationDestination 1, 21 and 2); their bodies are the store audit screens.

/** store_audit_managers_screen: the managers of the layer with their ad hoc stats of the month. */
@Composable
fun AuditManagersScreen(layerId: Int, layerName: String, breadcrumb: String, navController: NavController, date: String?) =
    TordaRaManagersScreen(layerId, layerName, breadcrumb, navController, date ?: "")

/** store_audit_screen: a manager's (or the user's) branches with their store audits of the month. */
@Composable
fun AuditBranchesScreen(layerId: Int, layerName: String, breadcrumb: String, navController: NavController, managerNic: String?, date: String?) =
    TordaRaBranchesScreen(layerId.toLong(), layerName, breadcrumb, navController, userNic = managerNic, selectedMonth = date)

/** store_audit_list_screen: a branch's store audits by month. */
@Composable
fun AuditListScreen(layerId: Long, layerName: String, breadcrumb: String, branchId: Long, navController: NavController, date: String?) =
    TordaRaListScreen(layerId, layerName, breadcrumb, branchId, navController, date)
