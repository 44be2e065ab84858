package app.ui.audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.sync.NetworkStateHolder

/** The store audit menu (storeauditmenu) under the parameter names the graph's ScreenComposable 3 passes. */
@Composable
fun TordaRaMenuScreen(navController: NavController, layerId: Int, layerName: String, breadcrumb: String,
                      actions: NetworkStateHolder, branchId: Long, date: String?) =
    TordaRaMenuScreen(navigator = navController, mode = layerId, rawTitle = layerName, titlePrefix = breadcrumb,
        networkState = actions, branchId = branchId, subtitle = date ?: "")
