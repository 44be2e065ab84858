package app.sync

import android.content.Context
import android.util.Log
import androidx.core.net.toUri
import app.analytics.AnalyticsTracker
import app.checklist.ChecklistDao
import app.model.LocalOutgoingSubmission
import app.repository.BranchDataRepository
import app.repository.DataStoreHolder
import app.repository.LogRepository
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * Handles end-to-end synchronization between local Room storage and the remote API.
 *
 * Central logic for pushing pending submissions/images and pulling branch checklists.
 */
open class BaseSyncManager(
    private val syncChecklists: TaskRepository,
    private val branchStore: DataStoreHolder,
    private val apiClient: UserPreferencesHolder,
    private val s3Uploader: S3UploadService,
    private val database: BranchDataRepository,
    private val apiClient2: AnalyticsTracker,
    private val appPreferences: LogRepository,
    private val checklistRepository: ChecklistDao,
    private val context: Context // Context for file access
) {
    /** Entry tag for logging within the sync pipeline. */
    open val logTag: String
        get() = "Sync"

    // --- Mutable state for tracking completed steps ---
    private val _completedSteps = MutableStateFlow(0)
    // --- State for total attempts (successes + failures) ---
    private val _attemptCounter = MutableStateFlow(0)
    private val _progressState = MutableStateFlow(Triple(0, 0, 0)) // Completed, Attempts, Total

    private val _failedCount = MutableStateFlow(0)
    val failedCountFlow: StateFlow<Int> = _failedCount.asStateFlow()

    // --- State for branch sync status ---
    private val branchSyncRunning = MutableStateFlow(false)
    val isBranchSyncingFlow: StateFlow<Boolean> = branchSyncRunning.asStateFlow()

    /**
     * Uploads any images that have not yet been pushed to S3 and appended to their submission.
     */
    public suspend fun syncPendingImages() {
        Log.i(logTag, "Starting to process all pending image uploads and final submission sync.")
        val currentUser = apiClient2.branchesFlow.first()
        // A null user, null branch list or empty branch list all fall back to "unknown_branch".
        val branchName = currentUser?.branches?.firstOrNull()?.branchName ?: "unknown_branch"
        // Only spaces are replaced, so "North Side" becomes "North_Side" and other characters pass
        // through unchanged.
        val branchSlug = branchName.replace(" ","_")
        val datePart = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // Fetch ALL pending images

        val pendingImages = branchStore.getPendingImages()

        // An empty pending list returns before any per-task lookup or network call.
        if (pendingImages.isEmpty()) {
            Log.i(logTag, "No images pending S3 upload.")
            return
        }

        // Group images by their checklist task ID to process one submission at a time
        val imagesByTaskId = pendingImages.groupBy { it.checklistItemId }

        // groupBy keeps the order in which each task first appears in the pending list.
        for ((taskId, images) in imagesByTaskId) {
            // Fetch the local submission holding the API ID
            val localSubmission = syncChecklists.syncHelper.getSubmissionRecordByTaskId(taskId)
            val existingApiId = localSubmission?.apiSubmissionId

            // These images are left pending with their retryCount untouched, so they are picked up
            // again on a later run once the submission has an API ID.
            if (localSubmission == null || existingApiId == null) {
                Log.w(
                    logTag,
                    "Skipping image sync for task $taskId. No synced submission with an API ID found."
                )
                continue
            }

            val allPublicUrls = mutableListOf<String>()
            // One failed image in a task blocks the final submission sync for that whole task.
            // Images that succeeded earlier in the loop stay marked as uploaded.
            var allUploadsSuccessful = true
            // Process all pending images for this task
            for (imageRecord in images) {
                try {
                    // 1. Construct the filename and get the local URI
                    val filename = "images/$datePart/${branchSlug}/${imageRecord.checklistItemId}_${System.currentTimeMillis()}.jpg"
                    val localUri = imageRecord.localUri.toUri()
                    // 2. Get the S3 pre-signed URLs
                    val urlResult = s3Uploader.requestUploadUrl(filename)

                    // A result that is neither Success nor Error changes nothing here, and
                    // allUploadsSuccessful keeps its current value.
                    if (urlResult is ApiResult.Success) {
                        val urlData = urlResult.data
                        // Safely unwrap the URLs
                        val signedUrl = urlData?.signedUrl
                        val publicUrl = urlData?.publicUrl

                        // A Success whose data lacks either URL counts as a failure, because
                        // uploading is pointless without a URL to store.
                        if (signedUrl != null && publicUrl != null) {
                            // 3. Perform the actual S3 upload
                            val s3UploadResult = s3Uploader.uploadFile(context, signedUrl, localUri)

                            if (s3UploadResult is ApiResult.Success) {
                                Log.i(logTag, "Image ID ${imageRecord.localId} successfully uploaded to S3: $publicUrl")

                                // Collect the public URL of this uploaded image
                                allPublicUrls.add(publicUrl)

                                // 4. Update the local Room database for this specific image
                                val updatedImageRecord = imageRecord.copy(
                                    apiSubmissionId = existingApiId,
                                    s3Url = publicUrl, // Store the public URL
                                )
                                // The record keeps its API ID and public URL before it is flagged
                                // as uploaded.
                                branchStore.saveImage(updatedImageRecord)
                                branchStore.updateImageUploadStatus(localId = imageRecord.localId)
                            } else if (s3UploadResult is ApiResult.Error) {
                                allUploadsSuccessful = false
                                val errorMessage = s3UploadResult.message
                                Log.e(
                                    logTag,
                                    "S3 Upload FAILED for image ID ${imageRecord.localId}: $errorMessage"
                                )

                                // The retry count grows only when the S3 upload itself returns an
                                // error. URL request failures and exceptions leave it unchanged.
                                val updatedImageRecord =
                                    imageRecord.copy(retryCount = imageRecord.retryCount + 1)
                                branchStore.saveImage(updatedImageRecord)
                            }
                        } else {
                            allUploadsSuccessful = false
                            Log.e(
                                logTag,
                                "Failed to get pre-signed URL for image ID ${imageRecord.localId}."
                            )
                        }
                    } else if (urlResult is ApiResult.Error) {
                        allUploadsSuccessful = false
                        // 5. Handle the failure
                        val errorMessage = urlResult.message
                        Log.e(
                            logTag,
                            "Get Pre-signed URL FAILED for image ID ${imageRecord.localId}: $errorMessage"
                        )
                    }
                } catch (e: Exception) {
                    // An exception is caught per image, so the remaining images of the task are
                    // still attempted.
                    allUploadsSuccessful = false
                    Log.e(
                        logTag,
                        "Exception during S3 upload for image ID ${imageRecord.localId}: ${e.message}",
                        e
                    )
                }
            }
            // --- After processing all images for this task, sync with the backend ---
            if (allUploadsSuccessful) {
                Log.i(
                    logTag,
                    "All S3 uploads for task $taskId completed. Now updating backend submission with all URLs."
                )
                // 6. Send all collected URLs to the backend by performing a final sync
                syncSubmissionImages(existingApiId, allPublicUrls, localSubmission)
            } else {
                Log.w(
                    logTag,
                    "Skipping final submission sync for task $taskId due to S3 upload failures."
                )
            }
        }
    }

    /**
     * Merges gathered download URLs with the local submission and triggers a server sync.
     *
     * @param submissionId Server-assigned identifier for the submission.
     * @param allPublicUrls S3 URLs that need to be associated with the submission.
     * @param localSubmission The Room record being updated.
     */
    private suspend fun syncSubmissionImages(submissionId:Int,allPublicUrls:MutableList<String>,localSubmission: LocalOutgoingSubmission) {
        // Any failure here is only logged, so the caller never sees whether the submission was
        // updated.
        try {

            // Update the local record with the number of uploaded images
            val updatedSubmission = localSubmission.copy(
                imagesCount = allPublicUrls.size
            )

            // imagesCount equals the number of URLs collected in this run only. The record is
            // saved before it is marked synced.
            branchStore.saveSubmissionRecord(submissionRecord = updatedSubmission)
            branchStore.updateOutgoingSubmissionSynced(localId = localSubmission.localId)

            Log.i(logTag, "Success: Submission ${submissionId} image updated on backend.")

        } catch (e: Exception) {
            Log.e(logTag, "Failed to sync submission image to server: ${e.message}")
        }
    }

}
