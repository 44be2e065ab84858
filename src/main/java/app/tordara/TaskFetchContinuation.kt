/*
 * Queries the view model's task cache for one branch's task instances over a single start/end
 * window and writes the outcome into the view model's observable state. Both methods build the
 * same request and branch on the result type. A successful response with data hands the list to
 * saveGeneratedTasks. The error variant or a failed response sets an error message, and a thrown
 * exception is caught and turned into one. loadTodayTasks also drives the loading flag and reports
 * an empty list separately, while fetchGeneratedTasks writes errors to errorMessageState and saves
 * even an empty list.
 */
package app.tordara

import android.util.Log
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest

class TaskFetchContinuation(private val startMillis: Long, private val endTime: Int, private val branchId: String, private val viewModel: StartTordaRaViewModel) {
    suspend fun loadTodayTasks() {
        // Loading is raised and the previous error cleared before the call; the finally block
        // lowers the flag on every exit path, exceptions included.
        viewModel.isLoading.value = true
        viewModel.errorMessage.value = null
        try {
            // Start and end go in as one-element lists, with the Int end widened to Long; branchId
            // fills both of the last two fields.
            val request = GetTaskInstancesByBranchRequest(
                listOf(startMillis),
                listOf(endTime.toLong()),
                branchId,
                branchId,
            )
            Log.d("StartTordaRaViewModel", "Request: $request")
            val result = viewModel.taskCache.getTaskInstancesByBranch(request)
            when (result) {
                is TaggedValueThird -> {
                    val apiResponse: ApiResponse<out Any?>? = result.value
                    if (apiResponse?.success == true && apiResponse.data != null) {
                        // An unchecked cast: data that is not a List throws ClassCastException,
                        // which the catch block reports as an error message.
                        val tasks = apiResponse.data as List<Any?>
                        Log.d("StartTordaRaViewModel", "Found ${tasks.size} tasks for today")
                        // An empty list sets noTasksForToday instead of calling
                        // saveGeneratedTasks, so nothing is saved in that case.
                        if (tasks.isEmpty()) {
                            viewModel.noTasksForToday.value = true
                        } else {
                            viewModel.saveGeneratedTasks(tasks)
                        }
                    } else {
                        viewModel.errorMessage.value = apiResponse?.message ?: "Failed to check today's tasks"
                    }
                }
                is TaggedValueFirst -> {
                    viewModel.errorMessage.value = result.error
                    Log.e("StartTordaRaViewModel", "Error checking today's tasks: ${result.error}")
                }
                else -> Unit
            }
        } catch (e: Exception) {
            Log.e("StartTordaRaViewModel", "Exception checking today's tasks: ${e.message}", e)
            viewModel.errorMessage.value = "An error occurred while checking today's tasks: ${e.message}"
        } finally {
            viewModel.isLoading.value = false
        }
    }
    
    suspend fun fetchGeneratedTasks() {
        try {
            val formattedStartDate = startMillis
            val formattedEndDate = endTime.toLong()
            
            val request = GetTaskInstancesByBranchRequest(
                listOf(formattedStartDate),
                listOf(formattedEndDate),
                branchId,
                branchId,
            )
            
            Log.d("StartTordaRaViewModel", "Calling getTaskInstanceByDateRange API...")
            val result = viewModel.taskCache.getTaskInstancesByBranch(request)
            Log.d("StartTordaRaViewModel", "getTaskInstanceByDateRange API call completed with result: ${result::class.java.simpleName}")
            when (result) {
                is TaggedValueThird -> {
                    val apiResponse: ApiResponse<out Any?>? = result.value
                    val success = apiResponse?.success
                    // This cast runs before the success check, so a non-list payload throws here
                    // even on a failed response and ends in the catch block.
                    val data = apiResponse?.data as List<Any?>?
                    Log.d("StartTordaRaViewModel", "Received API response. Success: $success, Data size: ${data?.size}")
                    if (apiResponse?.success == true && apiResponse.data != null) {
                        val tasks = apiResponse.data as List<Any?>
                        Log.d("StartTordaRaViewModel", "Fetched ${tasks.size} generated tasks")
                        // Unlike loadTodayTasks, an empty list still goes to saveGeneratedTasks.
                        viewModel.saveGeneratedTasks(tasks)
                    } else {
                        Log.e("StartTordaRaViewModel", "API response indicates failure. Success: ${apiResponse?.success}, Message: ${apiResponse?.message}")
                        viewModel.errorMessageState.value = apiResponse?.message ?: "Failed to fetch generated tasks"
                    }
                }
                is TaggedValueFirst -> {
                    Log.e("StartTordaRaViewModel", "Error fetching generated tasks: ${result.error}")
                    viewModel.errorMessageState.value = result.error
                }
                else -> {
                    Log.w("StartTordaRaViewModel", "Unexpected resource type when fetching tasks: ${result::class.java.simpleName}")
                }
            }
        } catch (e: Exception) {
            Log.e("StartTordaRaViewModel", "Exception fetching generated tasks: ${e.message}", e)
            viewModel.errorMessageState.value = "An error occurred while fetching generated tasks: ${e.message}"
        }
    }
}
