/*
 * Removes a photo from a task in a view model's task list, and scrolls a lazy list to a chosen
 * time slot, as suspend extensions on CoroutineScope. Photo removal has two matching overloads,
 * one per view model type. Each copies the task list and finds the task and photo, publishes the
 * shortened list at once, asks the repository to remove the photo, and reports any failure through
 * the view model's error message.
 */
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
         * Returns early with a warning and changes nothing if the task id is absent or the index
         * is out of range; otherwise local state loses the photo before the repository is called.
         */
        suspend fun CoroutineScope.removePhotoFromTask(scope: StartActionPlanViewModel, taskId: String, photoIndex: Int) {
            val allTasksValue = scope.allTasks.value.toMutableList()
            val taskIndex = allTasksValue.indexOfFirst { it.taskInstanceId == taskId }

            if (taskIndex == -1) {
                Log.w("StartActionPlanViewModel", "removePhoto: Task $taskId not found in _allTasks.")
                return
            }

            val taskToUpdate = allTasksValue[taskIndex]
            val currentPhotos = taskToUpdate.photoUrls.toMutableList()

            // With three photos, valid indexes are 0 to 2, so index 3 or -1 logs a warning and
            // returns.
            if (photoIndex < 0 || photoIndex >= currentPhotos.size) {
                Log.w("StartActionPlanViewModel", "Photo index $photoIndex out of bounds for task $taskId.")
                return
            }

            // Read before removeAt, which shifts every later photo down one place.
            val photoUrlToRemove = currentPhotos[photoIndex]

            // Optimistic UI update
            currentPhotos.removeAt(photoIndex)
            allTasksValue[taskIndex] = taskToUpdate.copy(photoUrls = currentPhotos)
            // Set before the repository call, so the shortened list is already in allTasks while
            // that call runs.
            scope.allTasks.value = allTasksValue

            val result = scope.repository.removePhotoFromTask(photoUrlToRemove)
            if (result.isFailure) {
                scope.errorMessage.value = "Failed to remove photo metadata: ${result.exceptionOrNull()?.message}"
            }
            // Runs whether or not the repository call failed, and passes the same shortened photo
            // list to updateTask.
            scope.updateTask(taskId) { it.copy(photoUrls = currentPhotos) }
        }

        suspend fun CoroutineScope.scrollToSelectedTimeSlot(
            selectedTime: State<String?>,
            listState: LazyListState,
            timeSlots: State<List<TimeSlotDisplayInfo>>
        ) {
            // Does nothing when no time is selected or no slot's startTime equals it; otherwise
            // scrolls to the first match, e.g. a selection equal to the third slot's start scrolls
            // to index 2.
            val selected = selectedTime.value
            if (selected != null) {
                val index = timeSlots.value.indexOfFirst { it.startTime == selected }
                if (index != -1) {
                    listState.animateScrollToItem(index)
                    Log.d("ChecklistItemDetail", "Scrolled to selected time slot: $selected at index $index")
                }
            }
        }

        /**
         * Same steps as the StartActionPlanViewModel overload, applied to an
         * ActionPlanTasksViewModel.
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
