package tordara

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import cylerix.ui.auditListScreen

/** marshall_audit_list_screen under the name and parameters the graph's destination 6 calls: a branch's marshall audits by month (cylerix.ui.auditListScreen). */
@Composable
fun TordaRaListScreen(navController: NavController, layerId: Long, layerName: String, breadcrumb: String, branchId: Long, date: String?) =
    auditListScreen(navController, layerId, layerName, breadcrumb, branchId, date ?: "")
