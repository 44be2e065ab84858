/*
 * Marks a batch of checklist items completed. It builds one completion request per item, then
 * saves the outgoing submissions and the local submission rows in one database transaction. After
 * that it updates the in-memory items and starts background sync. The pending-retry state is set
 * before any work and set again after success or failure. The item list changes only after the
 * transaction returns, so a failed save leaves item statuses as they were.
 */
package lantalio

import android.util.Log
import androidx.room.withTransaction
import app.checklist.loadLayersRepositoryCoroutine
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import lantalio.ChecklistViewModel as ChecklistItemDetailViewModel

internal suspend fun ChecklistItemDetailViewModel.submitCompletions(items: ArrayList<ChecklistItemDetailData>) {
    pendingRetryState.value = TaggedValueSecond(null, null)
    // One UTC timestamp is taken before the loop, so every local row in the batch shares the same
    // time.
    val timestamp = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    val outgoingSubmissions = ArrayList<LocalOutgoingSubmission>()
    val localSubmissions = ArrayList<SubmissionEntity>()

    for (item in items) {
        // Every item gets the same request body, so the JSON differs only by which task instance
        // it is paired with.
        val body = TaskCompletionRequest(true, null, emptyList(), emptyList(), null, null, null, null)
        val requestBodyJson = gson.toJson(body)
        outgoingSubmissions.add(
            LocalOutgoingSubmission(taskInstanceOwnerId = item.taskInstanceId, submissionData = requestBodyJson)
        )
        localSubmissions.add(
            SubmissionEntity(
                0L, null, item.taskInstanceId, "COMPLETION",
                "true", timestamp, null, requestBodyJson
            )
        )
    }

    try {
        // Both lists are filled in the same order, so each index pairs an outgoing request with
        // its own local row.
        checklistUseCase.database.withTransaction {
            // Queue the outgoing requests and record the local answers together
            outgoingSubmissions.indices.forEach { loadLayersRepositoryCoroutine(checklistUseCase, outgoingSubmissions[it], localSubmissions[it], null, null) }
        }
        pendingRetryState.value = TaggedValueThird(Unit, null)
        retryCountState.value += items.size
        for (item in items) {
            updateItem(item.taskInstanceId) { it.copy(status = ChecklistItemStatus.completed) }
        }
        ChecklistSyncForegroundService.startDefinitionSync(appContext)
    } catch (e: Exception) {
        val msg = "Failed to save submission locally. Please try again."
        errorState.value = msg
        pendingRetryState.value = TaggedValueFirst(null, error = msg)
        Log.e("ChecklistItemDetailViewModel", "Error submitting consent tasks", e)
    }
}
