package app.sync

import android.content.Context
import android.util.Log
import app.repository.BranchDataRepository
import app.repository.TaskRepository
import app.analytics.SyncStatus2
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

// This excerpt shows part of the FranCredViewModel class: the coroutine that works through
// the pending task completions, sends each one to the backend and records the outcome.
// Members used here, declared in other parts of the class:
//   val logTag: String
//   fun updateProgress()
class FranCredViewModel(
    private val context: Context,
    private val branchDataRepository: BranchDataRepository
) {
    private val _attemptCounter = MutableStateFlow(0)
    private val taskRepository = TaskRepository(context)
    private val gson = Gson()


    /**
     * A suspend function to process pending task completion submissions.
     */
    suspend fun processPendingCompletions2() {
        val tasksToProcess = taskRepository.getAll()

        // An empty queue returns before any attempt is counted or progress is updated.
        if(tasksToProcess.isEmpty()){
            Log.i(logTag, "No pending task completions to process.")
            return
        }

        Log.i(logTag, "Found ${tasksToProcess.size} COMPLETION submissions to process.")

        // Entries are sent one after another. Each completeTask call suspends before the next
        // entry starts.
        tasksToProcess.forEach { queueEntry ->
            val taskId = queueEntry.taskInstanceOwnerId
            val submissionJson = queueEntry.submissionData
            Log.d(logTag, "Processing LOG_ENTRY submission for task: $taskId")

            if (submissionJson == null) {
                // Mark as failed if submission data is missing
                taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.SYNC_FAILED, queueEntry.retryCount + 1)
                // This return leaves before the try, so entries with no submission data are not
                // added to the attempt counter and do not trigger updateProgress.
                return@forEach
            }

            try {
                // Parsing into a plain Map is only to inspect keys. Malformed JSON throws here and
                // is handled by the catch below as a retryable failure.
                val jsonMap = gson.fromJson(submissionJson, Map::class.java)
                Log.d(logTag,jsonMap.toString())

                when (jsonMap) {
                    // Check if it's a LOG_ENTRY submission
                    else -> {
                        // Entries with a "target_employee" key get no status change and no retry
                        // increment here, but the finally block still counts them as an attempt.
                        if (!jsonMap.containsKey("target_employee")) {
                            val completionRequest = gson.fromJson(submissionJson, TaskCompletionRequest::class.java)
                            val apiResponse = taskRepository.completeTask(taskId, completionRequest)

                            when (apiResponse) {
                                is ApiSuccess -> {
                                    // A success with a null body records nothing, so the entry
                                    // keeps its current status and retry count.
                                    apiResponse.value?.let { responseBody ->
                                        Log.i(logTag, "Task $taskId (local ID: ${queueEntry.localId}) completed successfully on backend. API ID: ${responseBody.id}")
                                        // Store the API ID returned by the backend
                                        taskRepository.updateStatus(queueEntry.localId, queueEntry.retryCount, responseBody.id)
                                    }
                                }
                                is ApiError -> {
                                    Log.e(logTag, "Failed to complete task $taskId (local ID: ${queueEntry.localId}) on backend: ${apiResponse.message}")
                                    // Increment retry count and set status back to PENDING_SYNC to be retried later
                                    taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
                                }
                                else -> {}
                            }
                        }else{
                            Log.d(logTag,"Found LOG_ENTRY submission, forwarding to log entry processor")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(logTag, "Exception while processing completeTask for task $taskId: ${e.message}", e)
                // Leave the entry pending so it is retried later
                taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
            } finally {
                // Count the attempt whatever the outcome
                _attemptCounter.value++
                updateProgress()
            }
        }
    }
}
