/*
 * Runs one of thirteen numbered click behaviours, or a fallback, chosen by mode. The fields first
 * and second hold that behaviour's two inputs, and invoke casts them to the types the chosen
 * branch expects. Most modes only forward second to a callback held in first. The others write
 * Compose state, pass view model work to helper calls, or force a logout. If mode and the stored
 * values do not match, a ClassCastException is thrown only when the action is invoked, not when it
 * is built.
 */
package branchstatus

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import app.analytics.Lead
import app.checklist2.ListViewModel
import app.sync.CrashReporter
import app.sync.PermissionService
import auditsections.SectionOrdering
import lantalio.ChecklistViewModel
import lantalio.SubmitCompletions
import cylerix.ui.MarshallManagerAuditStats
import register.CoroutineContinuation
import app.tordara.StartTordaRaViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.ui.main.MainActivity
import ui.loyalty.SalesViewModel
import ui.userlist.DashboardCallback

/** Parameterless click action shared by several screens; [mode] selects which one runs. */
class ActionLambda(
    val mode: Int,
    val first: Any?,
    val second: Any?
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Mode 0 reads the current role from a State. It grants the filter only if
                // PermissionService allows the branch filter click for that single role. A null
                // role or a refusal leaves the flag untouched, and this branch never sets it back
                // to false.
                val state: State<*> = first as State<*>
                val canViewBranchStatusFilter: MutableState<Boolean> = second as MutableState<Boolean>

                val currentRole = state.value as String?
                if (currentRole != null && PermissionService(listOf(currentRole)).hasPermission("BRANCH_FILTER_BUTTON_CLICK")) {
                    canViewBranchStatusFilter.value = true
                }
            }
            1 -> {
                val onOptionClick: (BranchStatusOption) -> Unit = first as (BranchStatusOption) -> Unit
                val option: BranchStatusOption = second as BranchStatusOption
                onOptionClick(option)
            }
            2 -> {
                val onItemClick: (Any?) -> Unit = first as (Any?) -> Unit
                val item: DisplayableBranchStatus2 = second as DisplayableBranchStatus2
                onItemClick(item.id)
            }
            3 -> {
                // The flag is cleared before finish, so it is reset even when activity is null and
                // nothing is finished.
                val activity: Activity? = first as Activity?
                val autoFill = second as MutableState<Boolean>
                autoFill.value = false
                if (activity != null) {
                    activity.finish()
                }
            }
            4 -> {
                val function1: (HomeItemData) -> Unit = first as (HomeItemData) -> Unit
                val homeItemData: HomeItemData = second as HomeItemData
                function1.invoke(homeItemData)
            }
            5 -> {
                val salesViewModel: SalesViewModel = first as SalesViewModel
                val focusManager: FocusManager = second as FocusManager
                // A blank number such as "   " stops here with an error message. Otherwise the
                // view model's scope and a CoroutineContinuation are passed to db.e0.A. Focus is
                // cleared on both paths.
                if (salesViewModel.mobileNumber.value.isBlank()) {
                    salesViewModel.errorMessage.value = "Please enter a mobile number"
                } else {
                    db.e0.A(salesViewModel.viewModelScope, null, null, CoroutineContinuation(salesViewModel, null, 14), 3)
                }
                focusManager.clearFocus()
            }
            6 -> {
                val function1: (MainMenuUiItem) -> Unit = first as (MainMenuUiItem) -> Unit
                val mainMenuUiItem: MainMenuUiItem = second as MainMenuUiItem
                function1.invoke(mainMenuUiItem)
            }
            7 -> {
                val items: List<*> = first as List<*>
                val vm: ChecklistViewModel = second as ChecklistViewModel
                // Each element is cast to ChecklistItemDetailData, and only entries not yet
                // completed are passed on. Nothing is submitted when the list is empty or every
                // item is already completed.
                items.filter { (it as ChecklistItemDetailData).status != ChecklistItemStatus.Companion.completed }.let { pending ->
                    if (pending.isNotEmpty()) {
                        db.e0.A(vm.viewModelScope, null, null, SubmitCompletions(vm, pending, null), 3)
                    }
                }
            }
            8 -> {
                val onCellClick = first as (Any?) -> Unit
                val stat = second as MarshallManagerAuditStats
                onCellClick(stat.id)
            }
            9 -> {
                val onUserClick = first as (UserDto) -> Unit
                val user = second as UserDto
                onUserClick(user)
            }
            10 -> {
                val onNavigateToCompletedLead = first as (Lead) -> Unit
                val lead = second as Lead
                onNavigateToCompletedLead(lead)
            }
            11 -> {
                val dashboardCallback = first as DashboardCallback
                val selection = second as MutableState<Any?>
                // Both the callback's selected item and the local selection are reset to null, so
                // neither keeps the old choice.
                dashboardCallback.selectedItem.value = null
                selection.value = null
            }
            12 -> {
                val viewModel = first as StartTordaRaViewModel
                val sectionList = second as ArrayList<*>
                // The list goes through fa.r_2.E0 with SectionOrdering(2), then through fa.r_2.J0,
                // before it is stored. onSectionsChanged runs after the store, so it sees the new
                // value.
                val sections = fa.r_2.J0(fa.r_2.E0(sectionList, SectionOrdering(2)))
                viewModel.sections.value = sections
                viewModel.onSectionsChanged()
            }
            else -> {
                // Any mode outside 0 to 12 lands here. Two events are logged before logout runs,
                // and the time change dialog is hidden last.
                val listViewModel = first as ListViewModel
                val activity = second as MainActivity
                CrashReporter.logEvent("Forced Logout", "Device time change detected")
                CrashReporter.crashlytics().log("Forcing logout due to device time change")
                listViewModel.logout()
                activity.showTimeChangeDialog.value = false
            }
        }
        // Every branch returns Unit, so callers rely only on the side effects.
        return Unit
    }
}
