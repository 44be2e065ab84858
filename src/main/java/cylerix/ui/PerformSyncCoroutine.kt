package cylerix.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Clears any old error before syncing; isLoading ends false on success and on failure alike.
 */
suspend fun AuditMenuViewModel.performSync(outletId: Int, searchQuery: String) {
    try {
        _doneSyncErrorMessage.value = null
        outletRepository.runBranchSync(outletId, searchQuery)
        _showOutlets.value = true
    } catch (e: Exception) {
        _doneSyncErrorMessage.value = "Sync failed: ${e.message}"

        Log.e("CyleRixBranchesVM", "Error in performSync", e)
    } finally {
        _isLoading.value = false
    }
}

/** The marshall menu's Start (SelectionHandler): the tapped branch's checklists of that day sync in the view model's scope. */
fun AuditMenuViewModel.startBranchSync(outletId: Int, date: String) {
    viewModelScope.launch { performSync(outletId, date) }
}

// The branch sync's error text, the flag that hands the outlet on (CyleRixSender) and the loading flag.
internal val AuditMenuViewModel._doneSyncErrorMessage get() = selectedSource
internal val AuditMenuViewModel._showOutlets get() = themeState
internal val AuditMenuViewModel._isLoading get() = loadingSource
