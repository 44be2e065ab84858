/*
 * Records the completion of one checklist item on the device and then starts a sync. `run` refuses
 * to proceed while the item still has uploads in progress. It then builds a completion request
 * that holds only remote media and serializes it to JSON. That JSON, a submission row and queued
 * uploads for local media are saved in one Room transaction. The outcome is reported through
 * `pendingRetryState` as `TaggedValueFirst` with an error, or `TaggedValueThird` on success.
 * `handlePostSuccess` runs after both success and failure.
 */
package lantalio

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import androidx.room.withTransaction
import app.analytics.SyncStatus2 as VideoSyncStatus
import app.checklist.loadLayersRepositoryCoroutine
import app.model.ImageUpload
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.model.VideoUpload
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

class ValviVikItemJob(
    private val viewModel: ChecklistViewModel,
    private val item: ChecklistItemDetailData,
) {
    suspend fun run() {
        val errorLiveData = viewModel.pendingRetryState
        // The upload check uses the copy of the item in `allTasksState`, not the passed item; if
        // its id is not in the list, the check is skipped.
        val currentItemInList =
            viewModel.allTasksState.value.find { it.taskInstanceId == item.taskInstanceId }
        if (currentItemInList != null &&
            (currentItemInList.pendingUploadsCount > 0 || currentItemInList.localUrisBeingUploaded.isNotEmpty())
        ) {
            errorLiveData.value =
                TaggedValueFirst(
                    null,
                    error = "Please wait for all image uploads to complete for this item.",
                )
            return
        }
        // Set once the upload check passes, before any saving begins.
        errorLiveData.value = TaggedValueSecond(null, null)

        val taskInstanceId = item.taskInstanceId
        // Formatted in UTC with ISO_OFFSET_DATE_TIME, so the offset is written as "Z".
        val completionTimestamp =
            OffsetDateTime
                .now(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val hasYesNoInput = item.inputTypeDefinition.any { it.type == "YES_NO" }
        val yesNoValue = if (hasYesNoInput) item.yesNoSelection else null
        // Videos are listed before photos, and `distinct` drops a path that appears in both lists
        // before `splitMediaPaths` sorts them by kind.
        val allMediaPaths = (item.videoUrls + item.photoUrls).distinct()
        val (photoPaths, videoPaths) = viewModel.splitMediaPaths(allMediaPaths)
        // Only already-uploaded media goes into the API request; local files are queued for upload.
        val remotePhotos = photoPaths.filter { !viewModel.isContentUri(it) }
        val remoteVideos = videoPaths.filter { !viewModel.isContentUri(it) }
        val apiCompletionRequest =
            TaskCompletionRequest(
                completed = true,
                comment = item.comment,
                images = remotePhotos,
                videos = remoteVideos,
                qrValue = item.qrCodeScannedValue,
                null,
                null,
                if (hasYesNoInput) yesNoValue else null,
            )
        val completionDataJson = viewModel.gson.toJson(apiCompletionRequest)
        val outgoingSubmission =
            LocalOutgoingSubmission(
                taskInstanceOwnerId = taskInstanceId,
                submissionData = completionDataJson,
            )
        // With a YES_NO input, the submission type is "YES_NO" and its value is the selection;
        // otherwise the type is "COMPLETION" and the value is "true". The same JSON as the
        // outgoing submission is stored with it.
        val submissionEntity =
            SubmissionEntity(
                0L,
                null,
                taskInstanceId,
                if (hasYesNoInput) "YES_NO" else "COMPLETION",
                if (hasYesNoInput) yesNoValue else "true",
                completionTimestamp,
                null,
                completionDataJson,
            )
        // Only content URIs become uploads. "http" paths are skipped because they are already in
        // the request. Any other path is logged and dropped here, even though it was already put
        // into `images` above.
        val localImageUploads =
            photoPaths.mapNotNull { uriString ->
                when {
                    uriString.isNotBlank() && viewModel.isContentUri(uriString) ->
                        ImageUpload(
                            checklistItemId = item.taskInstanceId,
                            localUri = uriString,
                        )
                    uriString.startsWith("http") -> null
                    else -> {
                        Log.w(
                            "ChecklistItemDetailViewModel",
                            "Skipping URI for ImageUpload: $uriString (not local, not HTTP)",
                        )
                        null
                    }
                }
            }
        // Same rule as for images. Each queued video starts with status PENDING_SYNC.
        val localVideoUploads =
            videoPaths.mapNotNull { uriString ->
                when {
                    uriString.isNotBlank() && viewModel.isContentUri(uriString) ->
                        VideoUpload(
                            0L,
                            null,
                            item.taskInstanceId,
                            uriString,
                            null,
                            false,
                            false,
                            VideoSyncStatus.PENDING_SYNC,
                            0,
                        )
                    uriString.startsWith("http") -> null
                    else -> {
                        Log.w(
                            "ChecklistItemDetailViewModel",
                            "Skipping URI for VideoUpload: $uriString (not local, not HTTP)",
                        )
                        null
                    }
                }
            }
        try {
            val checklistUseCase = viewModel.checklistUseCase
            val checklistDatabase = checklistUseCase.database
            // The submission, entity and upload rows are committed together, or none of them are
            // if the block throws.
            checklistDatabase.withTransaction {
                loadLayersRepositoryCoroutine(
                    checklistUseCase,
                    outgoingSubmission,
                    submissionEntity,
                    localImageUploads,
                    localVideoUploads,
                )
            }
            // Success is reported before the retry counter and the item status change.
            errorLiveData.value = TaggedValueThird(Unit, null)
            val currentRetryCount = viewModel.retryCountState
            currentRetryCount.value = currentRetryCount.value + 1
            // Only the in-memory list is changed to completed; the saved rows keep the data built
            // above.
            viewModel.updateItem(item.taskInstanceId) { it.copy(status = ChecklistItemStatus.completed) }
            handlePostSuccess()
        } catch (e: Exception) {
            // A constraint failure gets a message that asks the user to sync first; any other
            // exception gets a generic retry message.
            val errorMessage =
                when (e is SQLiteConstraintException) {
                    true ->
                        "Failed to save submission. Data is out of sync. Please try again after syncing."
                    else -> "Failed to save submission locally. Please try again."
                }
            viewModel.errorState.value = errorMessage
            errorLiveData.value = TaggedValueFirst(null, error = errorMessage)
            Log.i(
                "ChecklistItemDetailViewModel",
                "Triggering data sync to fix potential missing records.",
            )
            // Sync is started on failure too, as the log line above notes, so that missing records
            // can be fetched.
            handlePostSuccess()
        }
    }

    private suspend fun handlePostSuccess() {
        // Items with a VIDEO input sync master data through the company config; all other items
        // start the foreground definition sync.
        val hasVideoInput = item.inputTypeDefinition.any { it.type == "VIDEO" }
        when {
            hasVideoInput ->
                viewModel.companyConfig.syncMasterData()
            else ->
                ChecklistSyncForegroundService.startDefinitionSync(viewModel.appContext)
        }
    }
}
