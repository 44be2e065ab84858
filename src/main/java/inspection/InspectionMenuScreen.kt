package inspection

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.sync.NetworkStateHolder
import cylerix.ui.CyleRixMenuScreen

/** The marshall audit menu (marshallauditmenu) under the name and parameter names the graph calls: CyleRixMenuScreen. */
@Composable
fun InspectionMenuScreen(navController: NavController, layerId: Int, layerName: String, breadcrumb: String,
                         actions: NetworkStateHolder, branchId: Long, date: String?) =
    CyleRixMenuScreen(navigator = navController, outletId = layerId, outletName = layerName, outletAddress = breadcrumb,
        networkMonitor = actions, uiEventTimeoutMs = branchId, searchQuery = date)

/** The marshall audit category menu (marshallauditcategorymenu) under the name and parameter names the graph calls: CyleRixCategoryMenuScreen. */
@Composable
fun InspectionCategoryMenuScreen(navController: NavController, layerId: Int, layerName: String, breadcrumb: String,
                                 branchId: Long, date: String?, actions: NetworkStateHolder) =
    cylerix.ui.CyleRixCategoryMenuScreen(navigator = navController, branchId = layerId, categoryId = layerName, title = breadcrumb,
        companyId = branchId, categoryName = date ?: "", networkStateHolder = actions)
