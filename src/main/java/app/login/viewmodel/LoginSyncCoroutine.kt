package app.login.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sync.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.analytics.SyncStatus

/** Marks the session as logged in when a non-blank token is already stored. */
suspend fun ThemeViewModel.loginSync() {
    // first() reads a single stored value; a null or blank token leaves sessionState unchanged.
    val token = authRepository.userPreferences.authToken.first()
    if (!token.isNullOrBlank()) {
        sessionState.value = SessionState.LoggedIn
    }
}

/**
 * Clears data only when localDataDao has no records and nothing is pending sync, so items awaiting
 * sync are not wiped here.
 */
suspend fun ThemeViewModel.clearLocalDataIfNeeded() {
    if (localDataDao.hasRecords()) return

    // Queried only after the record check, so it is skipped whenever records exist.
    val hasUnsynced = syncRepository.hasItemsWithStatus(SyncStatus.PENDING_SYNC)

    val shouldClear = !hasUnsynced

    if (shouldClear) {
        Log.d("LoginViewModel", "Clear Local Data")
        database.clearAllData()
    }
}

suspend fun ThemeViewModel.loadBranchesAndUpdate() {
    loginStatus.value = LoginStatus.Loading
    try {
        val result = branchRemoteRepository.getAssociatedBranchesTemp()

        when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response == null) {
                    loginStatus.value = LoginStatus.Error("Branch data not found. Received null API response wrapper.")
                    return
                }
                if (response.success == true && response.data != null) {
                    val data = response.data
                    // updateBranches runs after this function returns, so loginStatus stays
                    // Loading here and its exceptions escape the catch below.
                    viewModelScope.launch { updateBranches(data) }
                    return
                }
                val errorMessage = if (!response.success!!) {
                    response.message ?: "An API error occurred."
                } else {
                    response.message ?: "Received invalid data from server (data was null)."
                }
                loginStatus.value = LoginStatus.Error("Branch data not found. $errorMessage")
            }

            is Resource.Error -> {
                // Case-sensitive: only the exact "Unauthorized" message gets the login-user error
                // instead of the branch error.
                if (result.message.equals("Unauthorized", ignoreCase = false)) {
                    loginStatus.value = LoginStatus.Error("Login user data not found.")
                    return
                }
                val errorMessage = result.message ?: "An unknown error occurred."
                loginStatus.value = LoginStatus.Error("Branch data not found. $errorMessage")
            }

            is Resource.Loading -> { /* No action */ }
        }
    } catch (e: Exception) {
        loginStatus.value = LoginStatus.Error(e.message ?: "An unexpected error occurred.")
    }
}
