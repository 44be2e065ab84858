package app.home

import android.util.Log
import app.sync.ConnectivityChecker
import app.sync.PermissionService
import ixnozo.worknestbarista.data.dto.SyncState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Launched by HomeViewModel and its callbacks: mode 0 collects the signed-in user, mode 1 checks
 * the internet connection, mode 3 runs the master-data sync, any other mode sets up the signage
 * alarms.
 */
class HomeInternetCheckCoroutine(
    private val viewModel: HomeViewModel,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> collectBranches()
            1 -> checkInternet()
            3 -> syncMasterData()
            else -> checkAlarmGroups()
        }
    }

    suspend fun checkInternet() {
        viewModel.apply {
            try {
                // errorState holds the connectivity result, not an error. It is cleared before the
                // loader shows so an earlier result is not displayed during the check.
                errorState.value = null // Reset error state
                alarmState.value = true // Show loader
                Log.d("HomeViewModel", "📱 Loading state set to true")
                Log.d("HomeViewModel", "🌐 Calling InternetChecker.hasFullInternetAccess()...")
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { ConnectivityChecker.checkConnectivity(context, it) }
                Log.d("HomeViewModel", "📡 Internet check result: $result")

                alarmState.value = false // Hide loader
                errorState.value = result
                Log.d("HomeViewModel", "✅ Internet check completed. Final result: $result")
            } catch (e: Exception) {
                Log.e("HomeViewModel", "❌ Error during internet check: ${e.message}", e)
                alarmState.value = false // Hide loader on error
                // A thrown exception is reported the same way as a failed connectivity check.
                errorState.value = false
            }
        }
    }

    suspend fun checkAlarmGroups() {
        val userState = viewModel.repository.branchesFlow.first()
        // With no user, the group list is empty and the permission check gets no groups.
        val userGroups = userState?.groups?.map { it.groupName } ?: emptyList()

        val permissionService = PermissionService(userGroups)

        if (permissionService.hasPermission("TRIGGER_SIGNAGE_ALARM")) {
            // alarmSet is only ever set to true here and is left unchanged without the permission.
            listOf(77, 205).forEach { HomeViewModel.scheduleAlarm(viewModel, viewModel.context, it) }
            viewModel.alarmSet = true
        }
    }

    suspend fun collectBranches() {
        // collect suspends until the flow completes and forwards every emitted state.
        viewModel.repository.branchesFlow.collect { userState ->
            viewModel.onUserState(userState)
        }
    }

    /** Loading and syncing until the syncer ends, then its result (Success or Error). */
    suspend fun syncMasterData() {
        viewModel.syncState.value = SyncState.Loading
        viewModel.syncingState.value = true
        viewModel.syncer.syncMasterData()
        viewModel.updateProgress()
    }
}
