package cylerix.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// The marshall audit's branches and managers screens under the names and parameter lists the
// graph's destinations 4 and 5 call.

/**
 * marshall_audit_screen: the outlet's branches with their marshall audits of the month
 * (showBranchesScreen). Its categoryName is the breadcrumb, whose last part is the menu item
 * (SelectionHandler starts, reviews or opens by it, and the category menu takes it as its action),
 * and its categoryId the layer's name. The breadcrumb arrives form-encoded ('+' for a space), as
 * the screens show it.
 */
@Composable
fun TordaRaBranchesScreen(layerId: Int, layerName: String, breadcrumb: String, navController: NavController, managerNic: String?, date: String?) =
    showBranchesScreen(layerId.toLong(), breadcrumb.replace('+', ' '), layerName, navController, managerNic, date ?: "")

/** marshall_audit_managers_screen: the marshalls with their audits of the month (CyleRixManagersScreen). */
@Composable
fun TordaRaManagersScreen(layerId: Int, layerName: String, breadcrumb: String, navController: NavController, date: String?) =
    CyleRixManagersScreen(layerId, layerName, breadcrumb, navController, date ?: "")
