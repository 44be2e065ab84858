package app.userselect

import android.content.Intent
import android.os.Build
import android.util.Log
import app.checklist.hasEntryMatching
import app.checklist.insert
import app.model.LocalOutgoingLogEntrySubmission as PendingCompletion
import app.model.LogEntrySubmissionEntity as TaskLogEntry
import app.analytics.SelectionMode as SubmissionSource
import app.analytics.SyncStatus2 as SyncStatus
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import app.sync.TaggedValueFirst as UiFailure
import app.sync.TaggedValueSecond as UiLoading
import app.sync.TaggedValueThird as UiSuccess
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Saves every open sub-task of the user with the given NIC as a pending completion,
 * writes a log entry where none exists yet for the target employee and starts the sync service.
 */
suspend fun UserSelectViewModel.consolidatedSubmit(targetName: String) {
    val ctx = context
    errorState.value = UiLoading(null, null)

    // 1. Get data snapshot
    val currentTasksMap = combinedTasksFlow.value
    val userData = currentTasksMap.keys.find { it.nic == targetName }
    val tasks = currentTasksMap[userData]
    // An unknown NIC gives a null list here, so it stops like an empty one before anything is
    // written.
    if (tasks.isNullOrEmpty()) {
        errorState.value = UiFailure(null, "No tasks found for user $targetName")
        return
    }

    // 2. Get Target Name (New Item Logic)
    val targetEmployeeName = if (targetName == "NEW_ITEM_NIC") {
        newItemEmployeeName.value
    } else {
        userData?.firstName ?: targetName
    }
    if (targetEmployeeName.isBlank()) {
        errorState.value = UiFailure(null, "Target employee name cannot be blank")
        return
    }

    // 3. Get Chosen Outlets for this user
    val outletOverrides = outletNamesState.value[targetName] ?: emptyMap()
    // Only the last sub-task carries the chosen outlet
    val chosenOutletCode: String? = completedIdsState.value[targetName]

    Log.d("UserSelectViewModel", "Starting consolidated submission for $targetEmployeeName - Tasks: ${tasks.size}")

    var hasError = false

    // 4. Submit Sub-Tasks & Save to Local DB
    tasks.filter { !it.isCompleted }.forEachIndexed { index, task ->
        val isLast = index == tasks.filter { !it.isCompleted }.size - 1
        // Each task has its own try, so one failed insert doesn't stop the rest; the failure is
        // only reported after the loop.
        try {
            val taskItem = task.taskItem
            val payload = SubmissionPayload(
                employeeName = targetEmployeeName,
                chosenOutlet = if (isLast) chosenOutletCode else null
            ).toPayloadMap(outletOverrides)
            val payloadJson = gson.toJson(payload)

            val pendingCompletion = PendingCompletion(
                0L,
                null,
                taskItem.taskInstanceId,
                payloadJson,
                SyncStatus.PENDING_SYNC,
                0,
                System.currentTimeMillis(),
                targetEmployeeName,
                gson.toJson(outletOverrides),
                SubmissionSource.USER_SELECT
            )
            pendingCompletionDao.insert(pendingCompletion)

            // Skip the log entry when one already exists for this task and target employee
            val pattern = "%\"target_employee\":\"$targetEmployeeName\"%"
            val alreadyLogged = checklistLogDao.hasEntryMatching(taskItem.taskInstanceId, pattern)
            // A repeated submit for the same task and employee adds a pending completion again but
            // no second log entry.
            if (!alreadyLogged) {
                val logEntry = TaskLogEntry(
                    0L, null,
                    taskItem.taskInstanceId,
                    "LOG_ENTRY",
                    "",
                    OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    targetEmployeeName,
                    payloadJson
                )
                checklistLogDao.insert(logEntry)
            }
            Log.d("UserSelectViewModel", "Sub-task submission saved for task: ${taskItem.taskInstanceId}")
        } catch (e: Exception) {
            Log.e("UserSelectViewModel", "Error submitting sub-task ${task.taskItem.taskInstanceId}: ${e.message}")
            hasError = true // Track error
        }
    }

    // This is cleared after the loop so the next new item starts with a blank name.
    if (targetName == "NEW_ITEM_NIC") {
        newItemEmployeeName.value = ""
    }

    // 5. Hand the current task instance ids to the view model
    val ids = checklistItems.value.map { it.taskInstanceId }
    submitTaskIds(ids)

    // 6. Clear Data for Finished User
    outletNamesState.value = outletNamesState.value.toMutableMap().apply { remove(targetName) }
    completedIdsState.value = completedIdsState.value.toMutableMap().apply { remove(targetName) }

    // 7. Report the result and start the sync service
    if (hasError) {
        errorState.value = UiFailure(null, "Some tasks failed to submit. Please check and try again.")
    } else {
        errorState.value = UiSuccess(Unit, null)
    }

    // The service starts even after errors, so rows that were saved still sync.
    val serviceIntent = Intent(ctx, ChecklistSyncForegroundService::class.java)
    serviceIntent.action = "ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC"
    // From API 26 a background start needs startForegroundService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(serviceIntent) else ctx.startService(serviceIntent)
}
