package ui.components

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.analytics.MessageType
import app.checklist2.ListViewModel
import app.theme.AppColors
import app.update.DownloadProgressState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import common.GlobalErrorHandler
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import ixnozo.worknestbarista.ui.main.MainActivity
import sales.dashboard.UpdateDownloadAction
import ui.navigation.AppNavigation
import java.text.DecimalFormat

/**
 * The main activity's shell (MainActivity.kt:260): the navigation host, the session view model, the
 * app error handler, the token-expired, date-changed, error and update dialogs, and the update
 * overlay over them. Source form of the else branch of ComposeLambda2, which holds the compiled
 * form (explicit composer and JVM-mangled names) that neither Kotlin nor Java can call.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainScreenContent(
    activity: MainActivity,
    absDifference: MutableState<Boolean>,
    loggedOutFlow: State<*>,
    updateDialogInfo: MutableState<UpdateCheckState.UpdateAvailable?>,
    requestNotificationPermissionLauncher: PermissionState,
    checkState: State<*>,
    isDownloading: State<*>,
    downloadProgress: State<*>,
    context: Context,
) {
    val errorMessage = activity.pendingErrorMessage
    val navController = rememberNavController()
    val viewModel = hiltViewModel<ListViewModel>()
    AppNavigation(navController, activity.updateService, activity.updateRepository)
    GlobalErrorHandler(navController, activity.updateNotifier, viewModel)
    val loggingOut = viewModel.isLogoutInProgress.collectAsState()
    val expired = absDifference.value
    val type = MessageType.ATTENTION
    // The token dialog is hidden when neither the token nor the session has expired. It is also
    // hidden while a logout is already running, so it cannot be confirmed twice.
    if (!((!expired && !(loggedOutFlow.value as Boolean)) || (loggingOut.value as Boolean))) {
        // The confirm action captures loggingOut and tokenExpired as well. It is rebuilt when the
        // activity, the view model or the loggingOut state object changes.
        val onTokenConfirm = remember(activity, viewModel, loggingOut) {
            DialogCallbackLambda(activity, viewModel, loggingOut, absDifference, 5)
        }
        CommonAlertDialog(onTokenConfirm, type, "Token expired. Please login again", dismissOnClickOutside = false)
    }
    if (activity.dateTimeChanged.value) {
        val onDateConfirm = remember(viewModel, activity) {
            {
                activity.dateTimeChanged.value = false
                viewModel.logout()
            }
        }
        CommonAlertDialog(onDateConfirm, type, "You have changed date or time. You must login again", dismissOnClickOutside = false)
    }
    // The error dialog appears only while errorMessage holds a non-null value.
    val message = errorMessage.value
    if (message != null) {
        val onErrorConfirm = remember(activity) { { activity.pendingErrorMessage.value = null } }
        CommonAlertDialog(onErrorConfirm, type, message, dismissOnClickOutside = false)
    }
    val available = updateDialogInfo.value
    if (available != null) {
        val updateContext = LocalContext.current
        val packageManager = updateContext.packageManager
        val packageName = updateContext.packageName
        // If the package cannot be found, info stays null and the version part becomes an empty
        // string.
        var info: PackageInfo? = null
        try {
            info = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // the current version is then shown as empty
        }
        val versionName = info?.versionName
        val onUpdateConfirm = remember(activity, requestNotificationPermissionLauncher, available, updateContext) {
            UpdateDownloadAction(activity, requestNotificationPermissionLauncher, available, updateContext, updateDialogInfo)
        }
        // Example: versionName "1.4" and latestVersion 12 give "New version 1.4.12 is available.
        // Download now?". Without package info the text reads "New version .12 …".
        val updateMessage = "New version " + (versionName ?: "") + "." + available.latestVersion + " is available. Download now?"
        CommonAlertDialog({ onUpdateConfirm() }, MessageType.UPDATE, updateMessage, dismissOnClickOutside = false)
    }
    val progress = downloadProgress.value as DownloadProgressState
    val downloadActive = (isDownloading.value as Boolean) && progress.isActive
    // The overlay is shown while an update check is running, or while a download is in progress
    // with active progress. Otherwise nothing is composed.
    if (checkState.value is UpdateCheckState.Checking || downloadActive) {
        // The interaction source is remembered once with no key, so the same instance persists for
        // as long as the overlay stays composed.
        val interactionSource = remember { MutableInteractionSource() }
        // The overlay is black at 70 % alpha over the full screen, and it swallows clicks so the
        // screen below can't be used.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f))
                .clickable(interactionSource = interactionSource, indication = null) {},
            contentAlignment = Alignment.Center,
        ) {
            // When a download is active it takes precedence over the checking text. While it runs,
            // back presses are routed to the handler below instead of the default back behaviour.
            if (downloadActive) {
                BackHandler(true) { (context as Activity).finish() }
            }
            // The panel is 80 % of the screen width, padded 24 dp horizontally and 32 dp
            // vertically.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.medium)
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (downloadActive) {
                    Text("Downloading Update...", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(16.dp))
                    LinearProgressIndicator(
                        progress = { (downloadProgress.value as DownloadProgressState).progressPercent },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.accent,
                        trackColor = Color.LightGray.copy(alpha = 0.4f),
                    )
                    Spacer(Modifier.height(8.dp))
                    // Byte counts are divided by 1,048,576 (1024 × 1024). For example, 3,145,728
                    // becomes "3.00". String.format uses the default locale, so the decimal
                    // separator can be a comma.
                    val downloaded = String.format("%.2f", progress.bytesDownloaded / 1.048576E06f)
                    val total = String.format("%.2f", progress.totalBytes / 1.048576E06f)
                    // progressPercent is a fraction. For example, 0.456 × 100 formatted with
                    // "#0.0" gives "45.6".
                    val percent = DecimalFormat("#0.0").format(progress.progressPercent * 100)
                    // With 3,145,728 of 10,485,760 bytes at 0.3, this shows "3.00 MB / 10.00 MB
                    // (30.0%)". With no total, a positive fraction shows "Processing...". With
                    // both at zero, it shows "Starting download...".
                    Text(
                        if (progress.totalBytes > 0L) "$downloaded MB / $total MB ($percent%)"
                        else if (progress.progressPercent > 0.0f) "Processing..."
                        else "Starting download...",
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp,
                    )
                    val networkContext = LocalContext.current
                    // The placeholder is set only on first composition. The effect below then
                    // overwrites it.
                    val networkText = remember { mutableStateOf("Checking network details...") }
                    // Keyed on Unit, the effect starts once when this text enters composition and
                    // is cancelled when it leaves.
                    LaunchedEffect(Unit) {
                        val manager = networkContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        networkText.value = when {
                            capabilities == null -> "No network connection"
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Network: Wi-Fi"
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Network: Mobile data"
                            else -> "Network: Other"
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    Text(networkText.value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
                } else {
                    // Only the update check is running here.
                    Text("Checking for updates...", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(16.dp))
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.accent,
                        trackColor = Color.LightGray.copy(alpha = 0.4f),
                    )
                }
            }
        }
    }
}
