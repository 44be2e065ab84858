/*
 * Maps a numeric kind to one of many small behaviours behind a single function type, so one class
 * serves for navigation clicks, list-item callbacks, state updates and cancelling a call. Most
 * kinds take an index, look it up in the captured list and pass the element to the receiver
 * function, sometimes with the index. The same object also implements OkHttp's Callback and
 * resumes the captured continuation with the response or the failure. That path works only when
 * captured holds a CancellableContinuation<Response>.
 */
package app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.sync.AppUtils
import java.io.IOException
import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.flow.MainMenuViewModel
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserGroupDto

/**
 * Shared implementation of several small callbacks; [kind] selects which one runs.
 * Also serves as the OkHttp callback that resumes a waiting continuation.
 */
class CallbackDispatcher(
    val kind: Int,
    val receiver: Any?,
    val captured: Any?
) : (Any?) -> Any?, Callback {

    /**
     * Each branch reinterprets receiver and captured by casting, so the constructor arguments must
     * match the kind. A mismatch shows up as a ClassCastException on the first call, not at
     * construction. Branches that perform an action return Unit, and the index-forwarding branches
     * return whatever the receiver returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The branch id arrives boxed and is read through Number, so any numeric type works.
            // For id 7 and a null date the route is dashboard_sales_screen/7, and a non-null date
            // is appended as the date query parameter.
            val salesBranchId = (value as Number).toInt()
            val navController = receiver as androidx.navigation.NavController
            val selectedDate = captured as String?
            val route = if (selectedDate != null) {
                // URLEncoder applies form encoding, so reserved characters are escaped and a space
                // becomes +, which keeps the date from breaking the route's query string.
                val encodedDate = URLEncoder.encode(selectedDate, "UTF-8")
                "dashboard_sales_screen/$salesBranchId?date=$encodedDate"
            } else {
                "dashboard_sales_screen/$salesBranchId"
            }
            navController.navigate(route)
            Unit
        }
        1 -> {
            // An index outside the captured list throws IndexOutOfBoundsException. The list is
            // read when the callback runs, not when it is built.
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        2 -> {
            // The cast only checks the argument's type. The cause itself is not used.
            value as Throwable?
            // Failures while cancelling the call are ignored.
            try {
                (receiver as Call).cancel()
            } catch (e: Throwable) {
            }
            Unit
        }
        3 -> {
            // The flag is type-checked but not used, and a null or non-Boolean argument makes the
            // cast throw before the receiver runs.
            value as Boolean
            (receiver as (UserGroupDto) -> Any?)(captured as UserGroupDto)
            Unit
        }
        4 -> {
            // The receiver gets both the index and the element. Kinds 4 to 9, 12, 13, 15, 23 and
            // 24 all work this way and differ only in whether captured must be an ArrayList or may
            // be any List.
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as ArrayList<*>)[index])
        }
        5 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as ArrayList<*>)[index])
        }
        6 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        7 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        8 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as ArrayList<*>)[index])
        }
        9 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as ArrayList<*>)[index])
        }
        10 -> {
            // Kinds 1, 10, 11, 17, 19 to 22 and any unlisted kind pass only the element, not its
            // index.
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        11 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        12 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        13 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        14 -> {
            // The message state is written before the flag, so by the time the flag turns true the
            // new message is already set. A non-String value throws before either state changes.
            val message = value as String
            (receiver as MutableState<String>).value = message
            (captured as MutableState<Boolean>).value = true
            Unit
        }
        15 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        16 -> {
            val navController = receiver as androidx.navigation.NavController
            val item = value as HomeItemData
            // Only the titles Checklists, Sales and Operations navigate, and the comparison is
            // exact and case-sensitive. Any other title is logged and ignored.
            Log.d("HomeScreen", "Clicked on: " + item.title)
            if (item.title == "Checklists") {
                navController.navigate("main_menu/" + item.title)
            } else if (item.title == "Sales") {
                // Sales opens the dashboard for today's date in the device's default time zone,
                // formatted with AppUtils.ISO_DATE_FORMAT and URL-encoded the same way as kind 0.
                val todayDate = LocalDate.now().format(AppUtils.ISO_DATE_FORMAT)
                val salesBranchId = captured as Int?
                val route = if (todayDate != null) {
                    val encodedDate = URLEncoder.encode(todayDate, "UTF-8")
                    "dashboard_sales_screen/$salesBranchId?date=$encodedDate"
                } else {
                    "dashboard_sales_screen/$salesBranchId"
                }
                navController.navigate(route)
            } else if (item.title == "Operations") {
                navController.navigate("main_menu/" + item.title)
            }
            Unit
        }
        17 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        18 -> {
            val item = value as MainMenuUiItem
            // Maintenance only raises the dialog flag and never reaches the view model, while
            // every other item is handed to it.
            if (item.title == "Maintenance") {
                val isMaintenanceDialogShown = captured as MutableState<Boolean>
                isMaintenanceDialogShown.value = true
            } else {
                val mainMenuViewModel = receiver as MainMenuViewModel
                // The work is launched in viewModelScope, so it continues after this click returns
                // and is cancelled when the view model is cleared.
                mainMenuViewModel.viewModelScope.launch {
                    mainMenuViewModel.onMenuItemClick(item)
                }
            }
            Unit
        }
        19 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as ArrayList<*>)[index])
        }
        20 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        21 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        22 -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
        23 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        24 -> {
            val index = (value as Number).toInt()
            (receiver as (Int, Any?) -> Any?)(index, (captured as List<*>)[index])
        }
        else -> {
            val index = (value as Number).toInt()
            (receiver as (Any?) -> Any?)((captured as List<*>)[index])
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A call cancelled through Call.cancel, as kind 2 does, also ends in onFailure. That case
        // is skipped so the cancellation error is not delivered to the waiting coroutine as the
        // call's result.
        if (!call.isCanceled()) {
            @Suppress("UNCHECKED_CAST")
            val cont = captured as CancellableContinuation<Response>
            cont.resumeWith(Result.failure(e))
        }
    }

    /**
     * OkHttp delivers every completed HTTP exchange here, including error status codes, so the
     * resumed code must check the status itself.
     */
    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        val cont = captured as CancellableContinuation<Response>
        // The Response is handed to the resumed coroutine, which then owns closing it; if the
        // coroutine was cancelled first, the Response is closed here.
        cont.resume(response) { response.close() }
    }
}
