/*
 * Builds the main screen. MainComposable decides whether to wrap it in a light AppTheme, and
 * MainScreen collects the update, download and time view-model flows from the activity as Compose
 * state. Two MainActivityUpdateCheckJob effects start once with the screen. An AutoLogoutCheck
 * effect restarts whenever the time view model's rawState or searchQuery changes. An effect keyed
 * on the update check state turns it into UI actions: it fills updateDialogInfo for an offered
 * update, or sets activity.pendingErrorMessage on errors and when there is no connection. All of
 * this state is passed to MainScreenContent, which draws the screen.
 */
package app.update

import android.Manifest
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import app.background.AutoLogoutCheck
import app.sync.ConnectivityChecker
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import ixnozo.worknestbarista.ui.main.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import ui.components.MainScreenContent

class MainComposable(
    private val switchIndex: Int,
    private val activity: MainActivity
) {

    @Composable
    operator fun invoke() {
        // Index 0 applies AppTheme with darkTheme false. Any other index renders MainScreen with
        // no theme wrapper added here.
        when (switchIndex) {
            0 -> AppTheme(darkTheme = false) {
                MainScreen(activity)
            }
            else -> {
                MainScreen(activity)
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun MainScreen(activity: MainActivity) {
    val context = LocalContext.current
    val viewModel = activity.updateViewModel
    val checkState = viewModel.checkStateFlow.collectAsState()
    val isDownloading = viewModel.downloadingFlow.collectAsState()
    val downloadProgress = viewModel.progressFlow.collectAsState()
    val timeViewModel= activity.timeViewModel


    val collectAsState = timeViewModel.rawState.collectAsState()
    // Remembered across recompositions. It starts null, so no update dialog shows until the check
    // state offers one.
    val updateDialogInfo = remember { mutableStateOf<UpdateCheckState.UpdateAvailable?>(null) }
    val requestNotificationPermissionLauncher: PermissionState =
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)

    // The only key is Unit, so this job launches once when MainScreen enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(Unit, MainActivityUpdateCheckJob(activity, null, 0) as suspend CoroutineScope.() -> Unit)

    val isTokenValid = timeViewModel.searchQuery.collectAsState()
    // One remembered flag shared by AutoLogoutCheck and MainScreenContent.
    val absDifference = remember { mutableStateOf(false) }

    val loggedOutFlow1 = timeViewModel.signalFlow.collectAsState()
    // A manual clock change that TimeChangeReceiver stored opens the shell's date-changed dialog.
    val timeChanged = timeViewModel.signalState.collectAsState()
    // Only a true value raises the activity's dialog flag. A later false does not clear it here.
    LaunchedEffect(timeChanged.value) { if (timeChanged.value == true) activity.dateTimeChanged.value = true }

    LaunchedEffect(Unit, MainActivityUpdateCheckJob(activity, null, 1) as suspend CoroutineScope.() -> Unit)

    // Keyed on both collected values, so any change cancels the running check and starts a new one
    // with the current state.
    LaunchedEffect(
        isTokenValid.value,
        collectAsState.value,
        AutoLogoutCheck(collectAsState, isTokenValid,
            absDifference, null, 0
        ) as suspend CoroutineScope.() -> Unit
    )
    // React to every change of the update check state
    LaunchedEffect(checkState.value) {
        when (val state = checkState.value) {
            is UpdateCheckState.UpdateAvailable -> {
                // Only offer the update dialog while nothing is downloading and no install is pending.
                if (!(isDownloading.value as Boolean) && activity.pendingInstallUri.value == null && !(downloadProgress.value as DownloadProgressState).isActive) {
                    updateDialogInfo.value = state
                }
            }

            is UpdateCheckState.NoUpdate -> {
                // No dialog needed for no update
                Log.i("MainActivity", "App is up to date.")
            }

            is UpdateCheckState.Error -> {
                // Show the error message, then require an internet connection.
                if (state.message.isNotEmpty() && !state.message.contains("DownloadManager:")) {
                    activity.pendingErrorMessage.value =
                        state.message
                }
                // Suspends until ConnectivityChecker resumes the continuation, unless it returns a
                // result directly. If checkState changes meanwhile, this effect's coroutine is
                // cancelled.
                val isConnected = suspendCoroutineUninterceptedOrReturn<Boolean> { ConnectivityChecker.checkConnectivity(context, it) }
                if(!isConnected){
                    // Overwrites any error message set just above, so the connectivity notice is
                    // what shows when offline.
                    activity.pendingErrorMessage.value = "Internet connection required to use the app. Please check your connection and try again."
                }
            }

            UpdateCheckState.Checking -> {
                Log.d("MainActivity", "Checking for updates...")
            }

            UpdateCheckState.Idle -> {
                // Initial state.
                Log.d("MainActivity", "Update check state is Idle.")
            }
        }
    }

    // Fills the window with the theme's background colour behind the content.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        MainScreenContent(
            activity = activity,
            absDifference =absDifference,
            loggedOutFlow = loggedOutFlow1,
            updateDialogInfo = updateDialogInfo,
            requestNotificationPermissionLauncher = requestNotificationPermissionLauncher,
            checkState = checkState,
            isDownloading = isDownloading,
            downloadProgress = downloadProgress,
            context = context
        )
    }
}
