package app.login.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import app.checklist.hasItemsWithStatus
import app.checklist.hasRecords
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BranchDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.analytics.SyncStatus2

/**
 * The view model's launched blocks, by mode: 0 (launched by the constructor) is loginSync, any
 * other (2 is launched by SwitchThunk 20) is loadBranchesAndUpdate.
 */
class LoginSyncCoroutine(
    private val viewModel: ThemeViewModel,
    continuation: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (mode == 0) viewModel.loginSync() else viewModel.loadBranchesAndUpdate()
}

// The view model's two LoginUiState flows under the names this package gives them.
internal val ThemeViewModel.loginState get() = themeState as MutableStateFlow<LoginUiState>
internal val ThemeViewModel.sessionState get() = brandingState as MutableStateFlow<LoginUiState>

/** Marks the session as logged in when a non-blank token is already stored. */
suspend fun ThemeViewModel.loginSync() {
    // first() reads a single stored value; a null or blank token leaves sessionState unchanged.
    val token = settingsRepository.loginFlow.first()
    if (!token.isNullOrBlank()) {
        sessionState.value = LoginUiState.Success
    }
}

/**
 * Clears data only when sessionStore (local_outgoing_submissions) has no records and no image
 * upload is pending sync, so items awaiting sync are not wiped here.
 */
suspend fun ThemeViewModel.clearLocalDataIfNeeded() {
    if (sessionStore.hasRecords()) return

    // Queried only after the record check, so it is skipped whenever records exist.
    val hasUnsynced = authRepository.hasItemsWithStatus(SyncStatus2.PENDING_SYNC)

    val shouldClear = !hasUnsynced

    if (shouldClear) {
        Log.d("LoginViewModel", "Clear Local Data")
        database.clearAllTablesSuspend()
    }
}

suspend fun ThemeViewModel.loadBranchesAndUpdate() {
    loginState.value = LoadingState.INSTANCE
    try {
        val result = branchRepository.fetchBranches()

        when (result) {
            is TaggedValueThird -> {
                val response = result.data as ApiResponse<List<BranchDto>>?
                if (response == null) {
                    loginState.value = LoginUiState.Error("Branch data not found. Received null API response wrapper.")
                    return
                }
                if (response.success == true && response.data != null) {
                    val data = response.data
                    // saveBranches completes before loginState goes back to idle, and its
                    // exceptions reach the catch below.
                    settingsRepository.saveBranches(data)
                    loginState.value = EmptyState.INSTANCE
                    return
                }
                val errorMessage = if (response.success != true) {
                    response.message ?: "An API error occurred."
                } else {
                    response.message ?: "Received invalid data from server (data was null)."
                }
                loginState.value = LoginUiState.Error("Branch data not found. $errorMessage")
            }

            is TaggedValueFirst -> {
                // Case-sensitive: only the exact "Unauthorized" message gets the login-user error
                // instead of the branch error.
                if (result.message.equals("Unauthorized", ignoreCase = false)) {
                    loginState.value = LoginUiState.Error("Login user data not found.")
                    return
                }
                val errorMessage = result.message ?: "An unknown error occurred."
                loginState.value = LoginUiState.Error("Branch data not found. $errorMessage")
            }

            is TaggedValueSecond -> { /* No action */ }
        }
    } catch (e: Exception) {
        loginState.value = LoginUiState.Error(e.message ?: "An unexpected error occurred.")
    }
}
