/*
 * Tracks one DownloadManager download by querying its row every 500 ms and pushing the byte counts
 * and fraction into the update view model's progress flow. The loop runs while the coroutine is
 * active and the view model's downloading flag stays true. It ends on a successful or failed
 * status, on a missing row or on missing columns; the last two cases also call cancelPolling.
 * DownloadProgressPoller wraps the function as a suspend lambda so it can be handed over as a
 * launch block.
 */
package sales.dashboard

import android.app.DownloadManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import app.update.DownloadProgressState
import app.update.MainAppUpdateViewModel

/**
 * Poll DownloadManager periodically to get progress for the active download.
 */
suspend fun CoroutineScope.pollDownloadProgress(
    viewModel: MainAppUpdateViewModel,
    downloadId: Long,
) {
    // The casts let this function write to flows the view model exposes; they throw
    // ClassCastException at runtime if those objects are not MutableStateFlow instances.
    @Suppress("UNCHECKED_CAST")
    val downloadingState = viewModel.downloadingState as MutableStateFlow<Boolean>
    @Suppress("UNCHECKED_CAST")
    val progressState = viewModel.progressState as MutableStateFlow<DownloadProgressState>
    // Both conditions are rechecked on each pass, so clearing downloadingState elsewhere ends the
    // loop at the next check; cancelling the scope during delay throws CancellationException out
    // of this function instead.
    while (isActive && downloadingState.value) {
        // A fresh query is made on each pass, and the cursor is closed on every path below before
        // the next query or the exit.
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = viewModel.downloadManager.query(query)
        if (cursor != null && cursor.moveToFirst()) {
            val bytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            if (bytesIndex != -1 && totalIndex != -1 && statusIndex != -1) {
                val bytesDownloaded = cursor.getLong(bytesIndex)
                val totalBytes = cursor.getLong(totalIndex)
                val status = cursor.getInt(statusIndex)

                // Fraction of bytes received, e.g. 250 of 1000 gives 0.25; a total of 0 or below,
                // as when the size is not yet known, gives 0, and the clamp keeps the value within
                // 0..1 if the counts disagree.
                val percentage = if (totalBytes > 0) {
                    (bytesDownloaded.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f)
                } else {
                    0f
                }

                // Progress is published before the status check, so the final byte counts reach
                // the UI even on the pass that ends the loop.
                progressState.value = DownloadProgressState(
                    percentage,
                    bytesDownloaded,
                    totalBytes,
                    true // Still polling means downloading is true
                )

                // If DownloadManager reports success/failure, stop polling
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    Log.d("MainAppUpdateVM", "DownloadManager status indicates completion/failure ($status). Stopping local poll loop.")
                    cursor.close()
                    break
                }

                cursor.close()
                // Wait before polling again
                delay(500) // Poll every 500ms
            } else {
                Log.e("MainAppUpdateVM", "Required columns not found in DownloadManager cursor for ID $downloadId.")
                progressState.value = DownloadProgressState.copy(progressState.value, 1) // Stop UI indication
                viewModel.cancelPolling() // Stop polling due to error
                cursor.close()
                break
            }
        } else {
            // Cursor null or empty - the download is no longer known to DownloadManager
            Log.w("MainAppUpdateVM", "Download ID $downloadId not found or cursor null. Stopping poll.")
            // A null cursor or one with no rows ends the loop without reading any status, so the
            // final outcome is left to whatever else updates downloadingState.
            progressState.value = DownloadProgressState.copy(progressState.value, 1) // Stop UI indication
            if (downloadingState.value) {
                Log.w("MainAppUpdateVM", "Polling for $downloadId, but cursor invalid. Awaiting broadcast for final status.")
            }
            viewModel.cancelPolling() // Stop polling
            cursor?.close()
            break
        }
    }
    // Reached only after the loop exits normally; a cancellation thrown from delay leaves the
    // function before this check.
    if (!isActive) {
        Log.d("MainAppUpdateVM", "Progress polling job was cancelled.")
    }
    // Ensure polling is stopped if the download was stopped externally
    if (!downloadingState.value && viewModel.pollingJob != null) {
        Log.d("MainAppUpdateVM", "Download was stopped externally, ensuring poll is stopped.")
        viewModel.cancelPolling()
    }
}

/** The launch block UpdateDownloadAction starts for a download: it runs [pollDownloadProgress]. */
class DownloadProgressPoller(
    private val viewModel: MainAppUpdateViewModel,
    private val downloadId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to pollDownloadProgress in the scope it is given, so an instance can be used
     * wherever a suspend (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.pollDownloadProgress(viewModel, downloadId)
}
