/*
 * Runs one action or lookup on payload, selected by kind. The actions include returning payload,
 * running a Runnable or Callable, opening a file stream, making iterators, flipping an int state,
 * clearing or resetting view-model state, launching coroutines and finishing an activity. Each
 * branch casts payload to the type it needs, so a mismatched payload throws ClassCastException.
 * Kinds 0, 7, 10, 12 and 13 return a value, and the rest return Unit.
 */
package app.dispatch

import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import register.CoroutineContinuation
import app.ui.sales2.FranCredViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.util.Objects
import java.util.concurrent.Callable
import sales.dashboard.SalesDashboardViewModel
import app.support.SyncStatusViewModel
import app.monthlytarget.MonthlyTargetViewModel
import ixnozo.worknestbarista.ui.main.MainActivity
import app.login.viewmodel.LoginSyncCoroutine
import app.login.viewmodel.ThemeViewModel as ThemeViewModelHolder

/**
 * Runs one of several no-argument bodies on [payload], chosen by [kind].
 */
class SwitchThunk(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Kinds with no branch of their own, including gaps such as 1 to 5, fall into the final else
     * and need a MainActivity payload.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> payload
        6 -> {
            (payload as Runnable).run()
            Unit
        }
        7 -> (payload as Callable<*>).call()
        // The opened stream is handed to the caller, who becomes responsible for closing it.
        10 -> FileInputStream(payload as File)
        11 -> {
            (payload as SalesDashboardViewModel).refresh()
            Unit
        }
        12 -> (payload as Array<*>).iterator()
        13 -> (payload as Iterable<*>).iterator()
        14 -> {
            val state = payload as MutableIntState
            // 2 becomes 1, and any other value, such as 0 or 1, becomes 2.
            state.intValue = if (state.intValue != 2) 2 else 1
            Unit
        }
        15 -> {
            (payload as MonthlyTargetViewModel).errorState.value = null
            Unit
        }
        17 -> {
            (payload as FranCredViewModel)._loading.value = false
            Unit
        }
        // A null payload is allowed here and does nothing.
        19 -> {
            (payload as Activity?)?.finish()
            Unit
        }
        20 -> {
            val model = payload as ThemeViewModelHolder
            // Launches the coroutine in the view model's scope and returns at once without waiting
            // for it to finish.
            model.viewModelScope.launch(block = LoginSyncCoroutine(model, null, 2))
            Unit
        }
        26 -> {
            val model = payload as SyncStatusViewModel
            model.viewModelScope.launch(block = CoroutineContinuation(model, null, 19) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        else -> {
            // The pending error is cleared after finish() is requested. finish() does not end the
            // activity immediately, so the assignment still runs.
            val activity = payload as MainActivity
            activity.finish()
            activity.pendingErrorMessage.value = null
            Unit
        }
    }
}
