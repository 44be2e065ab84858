/*
 * Loads branch category completion stats into HomeViewModel's states. fetchTasks starts
 * submitBranchStatus in the view model's scope. That function raises the loading flag, builds a
 * BranchStatusRequestDto and asks companyRepository for the stats. It then routes the tagged
 * result into itemsState, errorState or the auth repository's unauthorized handling.
 * setSelectedDate only writes dateState, which the screen watches to reload. The private getters
 * cast the view model's states to mutable flows, so those states must be MutableStateFlow of the
 * stated types.
 */
package branchstatus

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BranchCategoryStats
import ixnozo.worknestbarista.data.dto.BranchStatusRequestDto

/**
 * The branch status screen's load (BranchStatusScreen's LaunchedEffect): the category completion
 * stats of the layer's branches on the date, into itemsState.
 */
fun HomeViewModel.fetchTasks(branchIds: List<Int>, layerId: Int, category: String, date: String?) {
    // Arguments are passed by position: date becomes branchCode, category becomes branchStatusId,
    // layerId becomes statusId and branchIds becomes triggeredTasks.
    viewModelScope.launch { submitBranchStatus(this@fetchTasks, date, category, layerId, branchIds) }
}

/** The date picker's choice, as yyyy-MM-dd; the screen reloads on it. */
fun HomeViewModel.setSelectedDate(date: String) {
    dateState.value = date
}

// HomeViewModel's fields under the names the load below uses.
@Suppress("UNCHECKED_CAST")
private val HomeViewModel.isLoading get() = loadingState as MutableStateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
private val HomeViewModel.errorMessage get() = errorState as MutableStateFlow<String?>
@Suppress("UNCHECKED_CAST")
private val HomeViewModel.branchStatuses get() = itemsState as MutableStateFlow<List<BranchCategoryStats>>
private val HomeViewModel.branchRepository get() = companyRepository
private val HomeViewModel.sessionManager get() = authRepository

        suspend fun CoroutineScope.submitBranchStatus(
            scope: HomeViewModel,
            branchCode: String?,
            branchStatusId: String,
            statusId: Int,
            triggeredTasks: List<Int>
        ) {
            // Loading goes up and any earlier error is cleared before the request, so a stale
            // message does not stay beside a new load.
            scope.isLoading.value = true
            scope.errorMessage.value = null

            // A blank category or any casing of NONE is sent as "NONE"; for example "" and "none"
            // both become "NONE", while "PENDING" passes unchanged.
            val actualBranchStatusId = if (branchStatusId.isBlank() || branchStatusId.equals("NONE", ignoreCase = true)) {
                "NONE"
            } else {
                branchStatusId
            }

            val requestDto = BranchStatusRequestDto(
                branchCode,
                actualBranchStatusId,
                statusId,
                triggeredTasks
            )
            Log.d("Branch Status", "Branch Status Request ${requestDto}")
            try {
                when (val result = scope.branchRepository.fetchBranchCompletionStats(requestDto)) {
                    is TaggedValueThird -> {
                        // The payload is cast unchecked to the expected wrapper; a null payload
                        // takes the null-wrapper branch below.
                        val apiResponseWrapper = result.data as ApiResponse<List<BranchCategoryStats>>?
                        if (apiResponseWrapper != null) {
                            // Only a success with data replaces the list; on any failure the
                            // previous list stays in itemsState while errorState gets the message.
                            if (apiResponseWrapper.success == true && apiResponseWrapper.data != null) {
                                Log.d("Branch Status", "Branch Status Request ${apiResponseWrapper.data}")
                                scope.branchStatuses.value = apiResponseWrapper.data
                            } else if (apiResponseWrapper.success != true) {
                                scope.errorMessage.value = apiResponseWrapper.message ?: "An API error occurred."
                                scope.isLoading.value = false
                            } else { // success was true, but data was null when it should exist
                                scope.errorMessage.value = apiResponseWrapper.message ?: "Received invalid data from server (data was null)."
                                scope.isLoading.value = false
                            }
                        } else {
                            scope.errorMessage.value = "Received null API response wrapper."
                            scope.isLoading.value = false
                        }
                    }
                    is TaggedValueFirst -> {
                        // An error whose message contains "Unauthorized" goes to the session's
                        // unauthorized handling instead of setting errorState.
                        if (result.message?.contains("Unauthorized") == true) {
                            scope.sessionManager.onUnauthorized()
                            scope.isLoading.value = false
                        } else {
                            scope.errorMessage.value = result.message ?: "An unknown error occurred."
                            scope.isLoading.value = false
                        }
                    }
                    is TaggedValueSecond -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown during the request or the result handling ends as an error
                // message carrying its text.
                scope.errorMessage.value = "Submission failed: ${e.message}"
                scope.isLoading.value = false
            } finally {
                // The finally block lowers the loading flag on every path, including a
                // TaggedValueSecond result, which otherwise changes nothing.
                scope.isLoading.value = false
            }
        }


