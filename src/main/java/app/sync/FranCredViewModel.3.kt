package app.sync

import android.util.Log
import app.model.LocalOutgoingSubmission
import app.repository.BranchDataRepository
import app.repository.TaskRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.SyncProgress
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

class FranCredViewModel(
    private val taskRepository: TaskRepository,
    private val branchRepository: BranchDataRepository,
    private val gson: Gson
) {

    private val completedSteps = MutableStateFlow(0)

    private val attemptCounter = MutableStateFlow(0)
    private val progressState = MutableStateFlow<SyncProgress?>(null)

    val syncProgress: StateFlow<SyncProgress?> = progressState.asStateFlow()

    /**
     * Performs the final sync of an OutgoingSubmission, sending all images
     * that were part of the latest submission update, and deletes the local copy on success.
     */
    private suspend fun syncSubmissionImages(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            // This is reached both when the stored JSON is null and when Gson yields null for it.
            // Returning here leaves the local copy in place.
            if (submissionData == null) {
                Log.e(logTag, "Failed to parse submission data for task $apiId.")
                return
            }

            // Stored images come first and the new paths are appended after them, with no
            // de-duplication. For example, stored [a, b] plus new [c] gives [a, b, c].
            val allImagePaths = (submissionData.images ?: emptyList()).toMutableList()
            allImagePaths.addAll(paths)

            val completionRequest = TaskCompletionRequest(
                completed = submissionData.completed,
                comment = submissionData.comment,
                images = allImagePaths.toList(),
                videos = submissionData.videos ?: emptyList(),
                responsibleGroupIds = submissionData.responsibleGroupIds,
                qrValue = submissionData.qrValue,
                actionDeadlineDate = submissionData.actionDeadlineDate,
                value = submissionData.value
            )
            Log.d(logTag, "TaskCompletionRequest: $completionRequest")

            val updateResult = taskRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is Resource.Success -> {
                    // A success with null data counts as a failure, so the local copy is not
                    // deleted.
                    val apiResponse = updateResult.data ?: run {
                        Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(logTag, "Successfully updated submission (API ID: $apiId) on backend with all new images.")
                    // The local copy is removed only once the backend has accepted the full
                    // request. Every failure path keeps it.
                    taskRepository.outgoingSubmissionDao.deleteById(
                        id = localCopy.localId
                    )
                    Log.i(logTag, "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is Resource.Error -> {
                    // The local copy is kept here.
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is Resource.Loading -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so callers see no failure. A throw from
            // deleteById also lands here.
            Log.e(logTag, "Error syncing final submission to backend for API ID $apiId: ${e.message}", e)
        }

    }

    /**
     * Performs the final sync of an OutgoingSubmission, sending all videos
     * that were part of the latest submission update, and deletes the local copy on success.
     */
    private suspend fun syncSubmissionVideos(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            if (submissionData == null) {
                Log.e(logTag, "Failed to parse submission data for task $apiId.")
                return
            }

            // Stored videos come first and the new paths are appended after them, with no
            // de-duplication. For example, stored [v1] plus new [v2] gives [v1, v2].
            val allVideoPaths = (submissionData.videos ?: emptyList()).toMutableList()
            allVideoPaths.addAll(paths)

            val completionRequest = TaskCompletionRequest(
                completed = submissionData.completed,
                comment = submissionData.comment,
                images = submissionData.images ?: emptyList(),
                videos = allVideoPaths.toList(),
                responsibleGroupIds = submissionData.responsibleGroupIds,
                qrValue = submissionData.qrValue,
                actionDeadlineDate = submissionData.actionDeadlineDate,
                value = submissionData.value
            )
            Log.d(logTag, "TaskCompletionRequest: $completionRequest")

            val updateResult = taskRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is Resource.Success -> {
                    val apiResponse = updateResult.data ?: run {
                        Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(logTag, "Successfully updated submission (API ID: $apiId) on backend with all new videos.")
                    
                    // Deletion happens only on this success branch.
                    taskRepository.outgoingSubmissionDao.deleteById(localCopy.localId)
                    Log.i(logTag, "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is Resource.Error -> {
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is Resource.Loading -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "Error syncing final video submission to backend for API ID $apiId: ${e.message}", e)
        }
    }

    /**
     * totalSteps is filled from completedSteps. Activity is true only while attempts stay below
     * completed and completed is positive. For example, 2 attempts with 5 completed is active, 5
     * with 5 is not, and 0 completed is never active.
     */
    private fun updateProgress() {
        val attempts = attemptCounter.value
        val completed = completedSteps.value
        val progress = SyncProgress(
            currentAttempt = attempts,
            totalSteps = completed,
            isActive = attempts < completed && completed > 0
        )
        progressState.value = progress
    }

}
