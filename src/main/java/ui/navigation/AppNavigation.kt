package ui.navigation

import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.checklist2.SharedScanViewModel
import app.sync.MasterDataSyncer
import app.sync.NetworkStateHolder

/**
 * The app's navigation host, which the main activity's shell calls with the activity's network
 * state and master-data syncer: the graph that j_2's last branch registers, started at the splash
 * screen. The scan view model is made once here, so the checklist screens and the QR scanner share
 * one instance.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    networkStateHolder: NetworkStateHolder,
    masterDataSyncer: MasterDataSyncer,
) {
    val sharedScanViewModel: SharedScanViewModel = hiltViewModel()
    NavHost(navController, startDestination = "splash_screen") {
        j_2(navController, networkStateHolder, masterDataSyncer, sharedScanViewModel, 18).invoke(this)
    }
}
