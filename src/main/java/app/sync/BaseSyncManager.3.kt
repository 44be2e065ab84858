package app.sync

import android.content.Context
import android.net.Uri
import android.util.Log
import app.checklist.TaskLocalDataSource
import app.model.LocalOutgoingSubmission
import app.preferences.UserPreferencesSource
import app.repository.UserPreferencesHolder
import app.repository.UserPreferencesRepository
import app.repository.BranchDataRepository
import app.repository.S3UploadService
import app.repository.LogRepository
import app.repository.DataStoreHolder
import app.dispatch.DaoActionFunction
import app.checklist.LocalQueryFunction
import app.checklist.LambdaDispatch
import app.checklist.DaoIdAction
import app.database.CoroutineBuilders
import app.repository.TaskRepository
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.format.DateTimeFormatter

open class BaseSyncManager(
    val context: Context,
    val checklistRepository: TaskLocalDataSource,
    val database: BranchDataRepository,
    val taskRepository: TaskRepository,
    val s3Uploader: S3UploadService,
    val apiClient: UserPreferencesHolder,
    val apiClient2: UserPreferencesSource,
    val appPreferences: LogRepository,
    val branchStore: DataStoreHolder
) {

    // Uploads pending videos task by task, then sends the collected video URLs with each synced submission.
    open suspend fun syncPendingVideoUploads() {
        Log.i(getLogTag(), "Starting to process all pending video uploads and final submission sync.")
        // The cast throws ClassCastException if apiClient2 is any other UserPreferencesSource
        // implementation. Only the first emitted value is read, so this is a one-off snapshot.
        val user = (apiClient2 as UserPreferencesRepository).branchesFlow.first()
        // Only the first branch is used, with spaces turned into underscores for the S3 key (e.g.
        // "North Hub" becomes "North_Hub"). It falls back to "unknown_branch" when there is no
        // user or no branch.
        val branchName = user?.branches?.firstOrNull()?.branchName?.replace(" ", "_") ?: "unknown_branch"
        // Computed once per run, so every video in this run shares one date folder, even if the
        // run crosses midnight.
        val formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val videoDao = apiClient.videoDao
        val pendingVideos = CoroutineBuilders.runInDatabase(videoDao.db, true, false, DaoActionFunction(videoDao, 14))
        if (pendingVideos.isEmpty()) {
            Log.i(getLogTag(), "No videos pending S3 upload.")
            return
        }
        // Grouping by task lets each parent submission get a single final sync carrying all of its
        // URLs.
        val videosByTask = pendingVideos.groupBy { it.taskId }
        for ((taskId, videos) in videosByTask) {
            val taskDao = taskRepository.submissionDao
            val parentSub = CoroutineBuilders.runInDatabase(taskDao.db, true, false, LocalQueryFunction(taskId, 4, taskDao)) as LocalOutgoingSubmission?
            val apiSubmissionId = parentSub?.apiId
            // Videos whose task has no submission with an API id are left untouched here.
            if (parentSub == null || apiSubmissionId == null) {
                Log.w(getLogTag(), "Skipping video sync for task $taskId. No synced submission with an API ID found.")
                continue
            }
            val s3Urls = mutableListOf<String>()
            // Cleared by any failed request or exception; the final sync only runs while it stays set.
            var allUploadsSucceeded = true
            // Each video has its own try, so one exception does not stop the remaining uploads for
            // the task.
            for (video in videos) {
                try {
                    // The timestamp suffix keeps keys for the same task distinct from one upload
                    // to the next.
                    val s3Key = "videos/$formattedDate/$branchName/${video.taskId}_${System.currentTimeMillis()}.mp4"
                    val localUri = Uri.parse(video.localUri)
                    when (val presignedUrlResult = s3Uploader.generateUploadUrl(s3Key)) {
                        is ApiSuccess -> {
                            val uploadInfo = presignedUrlResult.data
                            val uploadUrl = uploadInfo?.signedUrl
                            val publicUrl = uploadInfo?.publicUrl
                            // A response missing either URL counts as a failure, and no upload is
                            // attempted.
                            if (uploadUrl != null && publicUrl != null) {
                                when (val uploadResult = s3Uploader.uploadFile(context, uploadUrl, localUri)) {
                                    is ApiSuccess -> {
                                        Log.i(getLogTag(), "Video ID ${video.id} successfully uploaded to S3: $publicUrl")
                                        s3Urls.add(publicUrl)
                                        val updatedVideo = video.copy(submissionApiId = apiSubmissionId, s3Url = publicUrl)
                                        val videoDao2 = apiClient.videoDao
                                        CoroutineBuilders.runInDatabase(videoDao2.db, false, true, LambdaDispatch(9, videoDao2, updatedVideo))
                                        val videoDao3 = apiClient.videoDao
                                        CoroutineBuilders.runInDatabase(videoDao3.db, false, true, DaoIdAction(videoDao3, 2, video.id))
                                    }
                                    is ApiError -> {
                                        Log.e(getLogTag(), "S3 Upload FAILED for video ID ${video.id}: ${uploadResult.message}")
                                        val videoDao2 = apiClient.videoDao
                                        // retryCount only rises on an upload error, not on
                                        // pre-signed URL failures or exceptions.
                                        val failedVideo = video.copy(retryCount = video.retryCount + 1)
                                        allUploadsSucceeded = false
                                        CoroutineBuilders.runInDatabase(videoDao2.db, false, true, LambdaDispatch(9, videoDao2, failedVideo))
                                    }
                                    is ApiFailure -> {}
                                }
                            } else {
                                Log.e(getLogTag(), "Failed to get pre-signed URL for video ID ${video.id}.")
                                allUploadsSucceeded = false
                            }
                        }
                        is ApiError -> {
                            Log.e(getLogTag(), "Get Pre-signed URL FAILED for video ID ${video.id}: ${presignedUrlResult.message}")
                            allUploadsSucceeded = false
                        }
                        is ApiFailure -> {}
                    }
                } catch (e: Exception) {
                    Log.e(getLogTag(), "Exception during S3 upload for video ID ${video.id}: ${e.message}", e)
                    allUploadsSucceeded = false
                }
            }
            if (allUploadsSucceeded) {
                Log.i(getLogTag(), "All S3 uploads for task $taskId completed. Now updating backend submission with all video URLs.")
                // s3Urls holds only the URLs uploaded in this run for this task.
                syncSubmissionVideos(apiSubmissionId, s3Urls, parentSub)
            } else {
                Log.w(getLogTag(), "Skipping final submission sync for task $taskId due to S3 upload failures.")
            }
        }
    }
}
