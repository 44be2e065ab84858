/*
 * Extension helpers that call a view model's load method only when roleId and targetId are
 * non-zero and date is non-empty, and otherwise do nothing. The two date-based helpers first
 * replace a whitespace-only date with today's date. The last helper emits a navigation action to
 * the pending deposits route for a week and branch.
 */
package sales.dashboard

import app.background.DailyTasksViewModel
import torrario.DailyEntriesViewModel
import app.audit2.DailySummaryViewModel
import app.di.TransactionRoutes
import app.checklist5.DateTasksViewModel
import actionplan.DateEntriesViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Moved out of DownloadProgressPoller.kt: load helpers of view models that are not in the build yet.

fun DateTasksViewModel.loadTasksForDateIfValid(roleId: Int, date: String, targetId: Long) {
    // A zero id or an empty date skips the load silently. Because "" is rejected here, only a
    // whitespace-only date such as "  " reaches the fallback.
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        // A blank date falls back to today
        val day = date.ifBlank {
            // Each call builds a new formatter, giving a four-digit year and two-digit month and
            // day in the device's default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.format(Date())
        }
        loadTasksForDate(roleId, day, targetId)
    }
}

fun DateEntriesViewModel.loadEntriesForDateIfValid(roleId: Int, date: String, targetId: Long) {
    if (roleId != 0 && targetId != 0L && date.isNotEmpty()) {
        // A blank date falls back to today
        val day = date.ifBlank {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.format(Date())
        }
        loadEntriesForDate(roleId, day, targetId)
    }
}

/**
 * Unlike the date-based helpers, this passes the date on unchanged, whitespace included.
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
 * Wraps the route built from weekId, a null middle argument and branchName in NavigateToAction,
 * then emits it on _refreshEvents.
 */
suspend fun DepositSummaryViewModel.navigateToPendingDeposits(weekId: Long, branchName: String) {
    _refreshEvents.emit(
        NavigateToAction(
            TransactionRoutes.pendingDepositsRoute(weekId, null, branchName)
        )
    )
}
