/*
 * Loads the task instances for one branch, one store layer and one day through the view model's
 * layer repository, and writes the outcome into that view model's flows. invoke picks one of two
 * paths by mode. The today check drives the loading flag and _errorMessage, and raises
 * _isSubmitting when the day has no tasks. The generated-task fetch reports only through
 * _lastError and leaves the loading flag alone. Both paths pass successful data to
 * saveAndDisplayTasks, but the today check does so only when the list is non-empty.
 */
package app.audit2

import android.util.Log
import app.sync.TaggedValueFirst as ApiError
import app.sync.TaggedValueThird as ApiSuccess
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.Task as TaskDto
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest

/**
 * Holds only the request inputs. Every outcome is written into the given view model's flows, so
 * callers watch those flows rather than a return value.
 */
class CheckTodayTasksCoroutine(
    private val mode: Int,
    private val branchId: Long,
    private val storeId: Int,
    private val date: String,
    private val viewModel: StartTordaRaViewModel
) {

    // Mode 0 checks today's tasks, any other mode fetches the generated tasks
    suspend fun invoke() {
        if (mode == 0) checkTodayTasks() else fetchGeneratedTasks()
    }


    /**
     * Loading is turned on and the previous message cleared before the call. The finally block
     * turns loading off on every exit, whether the call succeeds, reports an error or throws.
     */
    private suspend fun checkTodayTasks() {
        viewModel._isLoading.value = true
        viewModel._errorMessage.value = null
    
        try {
            // Both lists hold one element and the range is a single day: branchId 7 and storeId 3
            // give branchIds [7], layerIds [3] and startDate equal to endDate.
            val todayRequest = GetTaskInstancesByBranchRequest(
                branchIds = listOf(branchId),
                layerIds = listOf(storeId.toLong()),
                startDate = date,
                endDate = date
            )
    
            when (val result = viewModel.layerRepository.getTaskInstancesByBranch(todayRequest)) {
                is ApiSuccess -> {
                    // Only success true with non-null data counts as a result; a success flag with
                    // null data falls to the else branch and shows the server message or the
                    // fallback text.
                    if ((result.value as ApiResponse<*>?)?.success == true && (result.value as ApiResponse<*>?)?.data != null) {
                        var todayTasks = (result.value as ApiResponse<*>?)?.data as List<TaskDto>
                        android.util.Log.d("StartTordaRaViewModel", "Found ${todayTasks.size} tasks for today")
                        
                        // An empty list skips saveAndDisplayTasks and sets _isSubmitting to true
                        // instead.
                        if (todayTasks.isNotEmpty()) {
                            viewModel.saveAndDisplayTasks(todayTasks)
                        } else {
                            viewModel._isSubmitting.value = true
                        }
                    } else {
                        val errorMsg = (result.value as ApiResponse<*>?)?.message ?: "Failed to check today's tasks"
                        viewModel._errorMessage.value = errorMsg
                    }
                }

                is ApiError -> {
                    // The error variant carries its message in tag, which is shown as is.
                    viewModel._errorMessage.value = result.tag
                    Log.e("StartTordaRaViewModel", "Error checking today's tasks: ${result.tag}")
                }
    
            }
        } catch (e: Exception) {
            // Any exception from building the request or from the repository call lands here and
            // is reported through _errorMessage with its message appended.
            Log.e("StartTordaRaViewModel", "Exception checking today's tasks: ${e.message}", e)
            val errorMsg = "An error occurred while checking today's tasks: ${e.message}"
            viewModel._errorMessage.value = errorMsg
        } finally {
            viewModel._isLoading.value = false
        }
    }
    

    /**
     * Sends the same request as the today check but reports differently: there is no loading flag,
     * failures go to _lastError instead of _errorMessage, and an empty successful list is still
     * saved.
     */
    private suspend fun fetchGeneratedTasks() {
        try {
            val getTasksRequest = GetTaskInstancesByBranchRequest(
                branchIds = listOf(branchId),
                layerIds = listOf(storeId.toLong()),
                startDate = date,
                endDate = date
            )
            
            Log.d("StartTordaRaViewModel", "Calling getTaskInstanceByDateRange API...")
            val getTasksResult = viewModel.layerRepository.getTaskInstancesByBranch(getTasksRequest)
            Log.d("StartTordaRaViewModel", "getTaskInstanceByDateRange API call completed with result: ${getTasksResult::class.java.simpleName}")
            
            when (getTasksResult) {
                is ApiSuccess -> {
                    // Data size is read through a List<*> cast before the success check, so a null
                    // data field logs null here.
                    Log.d("StartTordaRaViewModel", "Received API response. Success: ${(getTasksResult.value as ApiResponse<*>?)?.success}, Data size: ${((getTasksResult.value as ApiResponse<*>?)?.data as List<*>?)?.size}")
                    if ((getTasksResult.value as ApiResponse<*>?)?.success == true && (getTasksResult.value as ApiResponse<*>?)?.data != null) {
                        val tasks = (getTasksResult.value as ApiResponse<*>?)?.data as List<TaskDto>
                        Log.d("StartTordaRaViewModel", "Fetched ${tasks.size} generated tasks")
                        
                        viewModel.saveAndDisplayTasks(tasks)
                    } else {
                        Log.e("StartTordaRaViewModel", "API response indicates failure. Success: ${(getTasksResult.value as ApiResponse<*>?)?.success}, Message: ${(getTasksResult.value as ApiResponse<*>?)?.message}")
                        viewModel._lastError.value =
                            (getTasksResult.value as ApiResponse<*>?)?.message ?: "Failed to fetch generated tasks"
                    }
                }
                is ApiError -> {
                    Log.e("StartTordaRaViewModel", "Error fetching generated tasks: ${getTasksResult.tag}")
                    viewModel._lastError.value = getTasksResult.tag
                    
                }

                
                else -> {
                    // Result variants other than success and error are only logged, and _lastError
                    // is left unchanged.
                    Log.w("StartTordaRaViewModel", "Unexpected resource type when fetching tasks: ${getTasksResult::class.java.simpleName}")
               
                }
            }
        } catch (e: Exception) {
            // The text is built from e.message, so an exception without a message ends the shown
            // text with null.
            Log.e("StartTordaRaViewModel", "Exception fetching generated tasks: ${e.message}", e)
            viewModel._lastError.value =
                "An error occurred while fetching generated tasks: ${e.message}"
        }
    }

    

}
