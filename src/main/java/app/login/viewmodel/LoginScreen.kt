/*
 * Composes the login screen from ThemeViewModel's flows, each collected as Compose state and
 * handed to a remembered body lambda. Two effects watch the login result and the stored-session
 * result; on Success each resets its backing state to EmptyState, then calls onLoginSuccess. An
 * Error result keeps a dialog up until it is dismissed. While a sync runs, SyncProgressDialog
 * shows the step counts.
 */
@file:JvmName("LoginScreenKt")

package app.login.viewmodel

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.MessageType
import app.sync.AppUtils
import app.ui.screens.ComposeScreenLambda
import ui.components.CommonAlertDialog

/**
 * The login screen (login_screen): its body is ComposeScreenLambda kind 2 (the logo, the NIC
 * field, Login, Settings and the footer). Five taps on the logo open the self-registration
 * ([onRegister]); a finished login, or a session already stored (ThemeViewModel's start), goes on
 * through [onLoginSuccess]; a failed one shows its message until dismissed; the master-data sync
 * that follows the login shows its progress.
 */
@SuppressLint("HardwareIds")
@Composable
fun LoginScreen(
    viewModel: ThemeViewModel = hiltViewModel(),
    onLoginSuccess: () -> Unit,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val companyTheme = viewModel.companyTheme.collectAsState()
    val nic = viewModel.searchQueryFlow.collectAsState()
    val loginState = viewModel.themeStateFlow.collectAsState()
    val sessionState = viewModel.brandingFlow.collectAsState()
    val syncing = viewModel.syncing.collectAsState()
    val syncStep = viewModel.branchCount.collectAsState()
    val syncSteps = viewModel.failedCount.collectAsState()
    val syncMessage = viewModel.syncMessage.collectAsState()
    val logoTaps = remember { mutableStateOf(0) }
    // versionName can be null, so it falls back to an empty string; remember reads the package
    // info once rather than on every recomposition.
    val versionName = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "" }
    val versionCode = remember { AppUtils.getVersionCode(context) }
    // Settings.Secure.getString may return null, in which case the device id passed to the body is
    // empty.
    val deviceId = remember { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "" }

    // Keyed on the login state, so the effect restarts on each new value, and only Success acts.
    LaunchedEffect(loginState.value) {
        if (loginState.value is LoginUiState.Success) {
            viewModel.themeState.value = EmptyState.INSTANCE
            onLoginSuccess()
        }
    }
    LaunchedEffect(sessionState.value) {
        if (sessionState.value is LoginUiState.Success) {
            viewModel.brandingState.value = EmptyState.INSTANCE
            onLoginSuccess()
        }
    }

    Scaffold { innerPadding ->
        remember(viewModel, versionName, versionCode, focusManager, deviceId) {
            ComposeScreenLambda(onRegister, viewModel, versionName, versionCode, focusManager, companyTheme, logoTaps, nic, loginState, deviceId)
        }(innerPadding)
    }

    val state = loginState.value
    if (state is LoginUiState.Error) {
        CommonAlertDialog(
            onDismiss = { viewModel.themeState.value = EmptyState.INSTANCE },
            type = MessageType.ERROR,
            title = state.message
        )
    }
    if (syncing.value == true) {
        val total = (syncSteps.value as Int?) ?: 0
        val step = (syncStep.value as Int?) ?: 0
        // Step over total gives the bar's fraction; for example, step 3 of 12 gives 0.25. A total
        // of 0 gives 0 instead of a NaN or infinite value.
        SyncProgressDialog(if (total > 0) step.toFloat() / total else 0f, step, total, syncMessage.value?.toString() ?: "")
    }
}

/** The master-data sync's progress after a login: the step message, a bar and "step of total". */
@Composable
fun SyncProgressDialog(progress: Float, current: Int, total: Int, message: String) {
    // With empty dismiss and confirm handlers, the user cannot close the dialog; it disappears
    // only when LoginScreen stops composing it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = { Text(text = "Syncing") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = message)
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.padding(vertical = 4.dp))
                Text(text = "$current / $total")
            }
        }
    )
}
