package branchstatus

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import background.ActionPlanTasksViewModel
import checklist.StartActionPlanViewModel
import kotlinx.coroutines.CoroutineScope
import repository.NetworkResult
import ixnozo.worknestbarista.data.dto.BranchStatusRequestDto
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

class CoroutineBlock {

        /**
         * Submits one branch status and drives the view model's isLoading, errorMessage and
         * branchStatuses states.
         */
        suspend fun CoroutineScope.submitBranchStatus(
            scope: HomeViewModel,
            branchCode: String,
            branchStatusId: String,
            statusId: Int,
            triggeredTasks: List<String>
        ) {
            scope.isLoading.value = true
            scope.errorMessage.value = null

            // Blank input and any casing of "none" both become "NONE", so "" and "None" send
            // "NONE" while "42" passes through unchanged.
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
                when (val result = scope.branchRepository.submitBranchStatus(requestDto)) {
                    is NetworkResult.Success -> {
                        val apiResponseWrapper = result.data
                        if (apiResponseWrapper != null) {
                            // branchStatuses is replaced only when the wrapper reports success and
                            // carries data; every other outcome leaves it untouched.
                            if (apiResponseWrapper.success == true && apiResponseWrapper.data != null) {
                                Log.d("Branch Status", "Branch Status Request ${apiResponseWrapper.data}")
                                scope.branchStatuses.value = apiResponseWrapper.data
                            } else if (!apiResponseWrapper.success!!) {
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
                    is NetworkResult.Error -> {
                        // An error whose message contains "Unauthorized" (case-sensitive) ends the
                        // session instead of showing errorMessage.
                        if (result.message.contains("Unauthorized")) {
                            scope.sessionManager.logout()
                            scope.isLoading.value = false
                        } else {
                            scope.errorMessage.value = result.message ?: "An unknown error occurred."
                            scope.isLoading.value = false
                        }
                    }
                    is NetworkResult.Loading -> {
                    }
                }
            } catch (e: Exception) {
                scope.errorMessage.value = "Submission failed: ${e.message}"
                scope.isLoading.value = false
            } finally {
                // Every exit clears isLoading, including the success path and the Loading branch,
                // which set nothing themselves.
                scope.isLoading.value = false
            }
        }


        suspend fun CoroutineScope.removePhotoFromTask(scope: StartActionPlanViewModel, taskId: String, photoIndex: Int) {
            val allTasksValue = scope.allTasks.value.toMutableList()
            val taskIndex = allTasksValue.indexOfFirst { it.taskInstanceId == taskId }

            if (taskIndex == -1) {
                Log.w("StartActionPlanViewModel", "removePhoto: Task $taskId not found in _allTasks.")
                return
            }

            val taskToUpdate = allTasksValue[taskIndex]
            val currentPhotos = taskToUpdate.photoUrls.toMutableList()

            // Valid indices run from 0 to size - 1, so with 3 photos only 0, 1 and 2 pass.
            if (photoIndex < 0 || photoIndex >= currentPhotos.size) {
                Log.w("StartActionPlanViewModel", "Photo index $photoIndex out of bounds for task $taskId.")
                return
            }

            val photoUrlToRemove = currentPhotos[photoIndex]

            // Optimistic UI update
            currentPhotos.removeAt(photoIndex)
            // The photo leaves local state before the repository call, so the list updates at once
            // even if removal then fails.
            allTasksValue[taskIndex] = taskToUpdate.copy(photoUrls = currentPhotos)
            scope.allTasks.value = allTasksValue

            val result = scope.repository.removePhotoFromTask(photoUrlToRemove)
            if (result.isFailure) {
                scope.errorMessage.value = "Failed to remove photo metadata: ${result.exceptionOrNull()?.message}"
            }
            // The trimmed list is reapplied whether or not the repository call succeeded; a
            // failure only shows up in errorMessage.
            scope.updateTask(taskId) { it.copy(photoUrls = currentPhotos) }
        }

        suspend fun CoroutineScope.scrollToSelectedTimeSlot(
            selectedTime: State<String?>,
            listState: LazyListState,
            timeSlots: State<List<TimeSlotDisplayInfo>>
        ) {
            val selected = selectedTime.value
            if (selected != null) {
                // Scrolls to the first slot whose startTime equals the selection; a null selection
                // or no match leaves the list where it is.
                val index = timeSlots.value.indexOfFirst { it.startTime == selected }
                if (index != -1) {
                    listState.animateScrollToItem(index)
                    Log.d("ChecklistItemDetail", "Scrolled to selected time slot: $selected at index $index")
                }
            }
        }

        /**
         * Same steps as the StartActionPlanViewModel overload, applied to ActionPlanTasksViewModel
         * state.
         */
        suspend fun CoroutineScope.removePhotoFromTask(scope: ActionPlanTasksViewModel, taskId: String, photoIndex: Int) {
            val allTasksValue = scope.allTasks.value.toMutableList()
            val taskIndex = allTasksValue.indexOfFirst { it.taskInstanceId == taskId }

            if (taskIndex == -1) {
                Log.w("StartActionPlanViewModel", "removePhoto: Task $taskId not found in _allTasks.")
                return
            }

            val taskToUpdate = allTasksValue[taskIndex]
            val currentPhotos = taskToUpdate.photoUrls.toMutableList()

            if (photoIndex < 0 || photoIndex >= currentPhotos.size) {
                Log.w("StartActionPlanViewModel", "Photo index $photoIndex out of bounds for task $taskId.")
                return
            }

            val photoUrlToRemove = currentPhotos[photoIndex]

            // Optimistic UI update
            currentPhotos.removeAt(photoIndex)
            allTasksValue[taskIndex] = taskToUpdate.copy(photoUrls = currentPhotos)
            scope.allTasks.value = allTasksValue

            val result = scope.repository.removePhotoFromTask(photoUrlToRemove)
            if (result.isFailure) {
                scope.errorMessage.value = "Failed to remove photo metadata: ${result.exceptionOrNull()?.message}"
            }
            scope.updateTask(taskId) { it.copy(photoUrls = currentPhotos) }
        }

    }
