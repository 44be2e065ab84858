/*
 * Marks each not-yet-completed task in the filtered list as done. For each task it queues an
 * outgoing network submission and a local log row, then updates the item's status. After the loop,
 * the in-memory task list and the selected task are set to completed. errorState moves from
 * ApiFailure to ApiSuccess, and the checklist sync service is started to send the queued rows. If
 * any exception is thrown, the service is still started and errorState becomes ApiError.
 */
package app.userselect

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.room.withTransaction
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.sync.ApiError
import app.sync.ApiSuccess
import app.sync.ApiFailure
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

internal suspend fun UserSelectViewModel.completeSelectedTasks() {
    try {
        // Only tasks that are not already completed are processed. An empty result returns before
        // any state change or service start.
        val pendingTasks = filteredTasksState.value.filter { it.status != ChecklistItemStatus.completed }
        if (pendingTasks.isEmpty()) {
            Log.d("UserSelectViewModel", "No pending tasks found to complete")
            return
        }
        // errorState holds ApiFailure while the loop runs. Every path past the empty check later
        // replaces it with ApiSuccess or ApiError.
        errorState.value = ApiFailure()
        Log.d("UserSelectViewModel", "=== STARTING BULK TASK COMPLETION PROCESS - Count: ${pendingTasks.size} ===")
        for (task in pendingTasks) {
            Log.d("UserSelectViewModel", "Completing Task: ${task.taskInstanceId} - ${task.description}")
            // Tasks that already have a queued completion are skipped, so no duplicate outgoing
            // row is written. They are still marked completed by the map after the loop.
            if (hasPendingCompletion(task.taskInstanceId)) {
                Log.d("UserSelectViewModel", "Task ${task.taskInstanceId} already has completion. Skipping...")
                continue
            }
            val completionRequest = TaskCompletionRequest(completed = true)
            // The same JSON body goes to both the outgoing queue and the log. The log timestamp is
            // UTC ISO-8601 with its offset written as Z, while the queue row uses epoch
            // milliseconds.
            val submissionJson = gson.toJson(completionRequest)
            val isoTimestamp = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val networkWork = LocalOutgoingSubmission(
                taskInstanceId = task.taskInstanceId,
                submissionData = submissionJson,
                retryCount = 1,
                timestamp = System.currentTimeMillis()
            )
            val dbEntity = SubmissionEntity(
                taskItemId = task.taskInstanceId,
                submissionType = "COMPLETION",
                submissionValue = "true",
                submittedAt = isoTimestamp,
                submissionData = submissionJson
            )
            // Both inserts share one transaction, so a task never has a queue row without its log
            // row or the reverse. Each task commits on its own, so if a later task throws, the
            // earlier tasks stay queued.
            checklistRepository.database.withTransaction {
                checklistRepository.addOutgoingSubmission(networkWork)
                checklistRepository.addSubmissionToLog(dbEntity)
            }
            updateChecklistItemStatus(task.taskInstanceId, ChecklistItemStatus.completed)
        }
        Log.d("UserSelectViewModel", "Bulk task completion successful.")
        // Every item in the filtered list is set to completed, including skipped ones, without
        // re-reading the database.
        filteredTasksState.value = filteredTasksState.value.map { it.copy(status = ChecklistItemStatus.completed) }
        (selectedTaskState.value)?.let { selectedTaskState.value = it.copy(status = ChecklistItemStatus.completed) }
        errorState.value = ApiSuccess(Unit)
        Log.d("UserSelectViewModel", "Triggering sync service...")
        val serviceIntent = Intent(context, ChecklistSyncForegroundService::class.java).apply {
            action = "ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC"
        }
        // startForegroundService exists only from API 26 (O), so older devices use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
        Log.d("UserSelectViewModel", "=== TASK COMPLETION PROCESS FINISHED ===")
    } catch (e: Exception) {
        Log.e("UserSelectViewModel", "Error completing main task: ${e.message}", e)
        Log.e("UserSelectViewModel", "Stack trace:", e)
        // The sync service is started even after a failure, so rows committed before the exception
        // are still sent.
        val serviceIntent = Intent(context, ChecklistSyncForegroundService::class.java).apply {
            action = "ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
        errorState.value = ApiError(message = "Error completing task")
    }
}
