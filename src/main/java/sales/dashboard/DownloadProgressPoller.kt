package sales.dashboard

import android.app.DownloadManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.background.DailyTasksViewModel
import torrario.DailyEntriesViewModel
import app.audit2.DailySummaryViewModel
import app.di.TransactionRoutes
import app.checklist5.DateTasksViewModel
import actionplan.DateEntriesViewModel
import app.update.DownloadProgressState
import app.update.MainAppUpdateViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Poll DownloadManager periodically to get progress for the active download.
 */
suspend fun CoroutineScope.pollDownloadProgress(
    viewModel: MainAppUpdateViewModel,
    downloadId: Long,
) {
    // The loop re-reads downloadingState every pass, so an external stop ends polling within one
    // 500 ms delay.
    val downloadingState = viewModel.downloadingState
    val progressState = viewModel.progressState
    while (isActive && downloadingState.value) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = viewModel.downloadManager.query(query)
        // A cursor with no first row is treated like a null cursor, meaning the id is unknown to
        // DownloadManager.
        if (cursor != null && cursor.moveToFirst()) {
            val bytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            if (bytesIndex != -1 && totalIndex != -1 && statusIndex != -1) {
                val bytesDownloaded = cursor.getLong(bytesIndex)
                val totalBytes = cursor.getLong(totalIndex)
                val status = cursor.getInt(statusIndex)

                // DownloadManager reports a total of -1 while the size is unknown, so this stays
                // at 0 until a size arrives. For example, 512 of 1024 bytes gives 0.5. The clamp
                // keeps the value at 1 even if the bytes read exceed the total.
                val percentage = if (totalBytes > 0) {
                    (bytesDownloaded.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f)
                } else {
                    0f
                }

                progressState.value = DownloadProgressState(
                    percentage = percentage,
                    bytesDownloaded = bytesDownloaded,
                    totalBytes = totalBytes,
                    isDownloading = true // Still polling means downloading is true
                )

                // If DownloadManager reports success/failure, stop polling
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    Log.d("MainAppUpdateVM", "DownloadManager status indicates completion/failure ($status). Stopping local poll loop.")
                    cursor.close()
                    break
                }

                // The cursor is closed before the delay so it is not held open across the wait.
                cursor.close()
                // Wait before polling again
                delay(500) // Poll every 500ms
            } else {
                Log.e("MainAppUpdateVM", "Required columns not found in DownloadManager cursor for ID $downloadId.")
                progressState.value = progressState.value.copy(isDownloading = false) // Stop UI indication
                viewModel.cancelPolling() // Stop polling due to error
                cursor.close()
                break
            }
        } else {
            // Cursor null or empty - the download is no longer known to DownloadManager
            Log.w("MainAppUpdateVM", "Download ID $downloadId not found or cursor null. Stopping poll.")
            progressState.value = progressState.value.copy(isDownloading = false) // Stop UI indication
            if (downloadingState.value) {
                Log.w("MainAppUpdateVM", "Polling for $downloadId, but cursor invalid. Awaiting broadcast for final status.")
            }
            viewModel.cancelPolling() // Stop polling
            cursor?.close()
            break
        }
    }
    // isActive is false here only when the enclosing scope was cancelled, not when the loop ended
    // by break.
    if (!isActive) {
        Log.d("MainAppUpdateVM", "Progress polling job was cancelled.")
    }
    // Ensure polling is stopped if the download was stopped externally
    if (!downloadingState.value && viewModel.pollingJob != null) {
        Log.d("MainAppUpdateVM", "Download was stopped externally, ensuring poll is stopped.")
        viewModel.cancelPolling()
    }
}

fun DateTasksViewModel.loadTasksForDateIfValid(roleId: Int, date: String, targetId: Long) {
    // An empty date, a zero roleId or a zero targetId skips the load without any log.
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        // A blank date falls back to today
        val day = date.ifBlank {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.format(Date())
        }
        loadTasksForDate(roleId, day, targetId)
    }
}

fun DateEntriesViewModel.loadEntriesForDateIfValid(roleId: Int, date: String, targetId: Long) {
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        // A blank date falls back to today
        val day = date.ifBlank {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.format(Date())
        }
        loadEntriesForDate(roleId, day, targetId)
    }
}

/**
 * Zero ids or an empty date skip the load. Callers get no signal that nothing happened.
 */
fun DailyTasksViewModel.loadTodaysTasksIfValid(roleId: Int, date: String, targetId: Long) {
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        loadTodaysTasks(roleId, date, targetId)
    }
}

fun DailyEntriesViewModel.loadEntriesIfValid(roleId: Int, date: String, targetId: Long) {
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        loadEntries(roleId, date, targetId)
    }
}

fun DailySummaryViewModel.loadSummaryIfValid(roleId: Int, date: String, targetId: Long) {
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        loadSummary(roleId, date, targetId)
    }
}

/**
 * Navigation goes out as an event, so this suspends until the event is emitted.
 */
suspend fun DepositSummaryViewModel.navigateToPendingDeposits(weekId: Long, branchName: String) {
    _refreshEvents.emit(
        NavigateToAction(
            TransactionRoutes.pendingDepositsRoute(weekId, null, branchName)
        )
    )
}
