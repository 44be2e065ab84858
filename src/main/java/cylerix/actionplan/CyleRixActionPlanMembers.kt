package cylerix.actionplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.analytics.AuditType
import app.checklist2.ListViewModel
import app.checklist5.StartActionPlanViewModel
import app.checklist5.onActionSelected
import app.checklist5.onCommentSaved
import app.checklist5.onImageCountChanged
import app.di.RouteBase
import app.sync.TaggedValue
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The marshall action plan screen (CyleRixStartActionPlanScreen) reads app/checklist5's
// StartActionPlanViewModel under these names, typed as its list body (CyleRixListContent) takes them.
val StartActionPlanViewModel.taskItemsFlow: StateFlow<List<ChecklistItemDetailData>> get() = taskItems
val StartActionPlanViewModel.isLoadingFlow: StateFlow<Boolean> get() = isLoading
val StartActionPlanViewModel.errorMessageFlow: StateFlow<String?> get() = errorMessage
/** The last submission's result (the body's upload state and the screen's dialogs). */
val StartActionPlanViewModel.dateFlow: StateFlow<TaggedValue?> get() = _submissionResult
val StartActionPlanViewModel.lastActionFlow: StateFlow<TaggedValue?> get() = _submissionResult
/** The branch's name, the body's subtitle. */
val StartActionPlanViewModel.selectedStatusFlow: StateFlow<String> get() = branchName
/** Review or action plan, the body's tab. */
val StartActionPlanViewModel.screenStateFlow: StateFlow<AuditType> get() = screenStateMutable
val StartActionPlanViewModel.selectedItemIdFlow: StateFlow<AuditType?> get() = selectedItemId

private val noPosition = MutableStateFlow<Pair<Int, Int>?>(null)
/** A list position to restore (index, offset): none is ever asked for here. */
val StartActionPlanViewModel.sortOrderFlow: StateFlow<Pair<Int, Int>?> get() = noPosition
val StartActionPlanViewModel.completionProgress: StateFlow<Pair<Int, Int>?> get() = noPosition

/** The screen's (layer, branch, date) load: the branch's action plan items of the layer on that date. */
fun StartActionPlanViewModel.loadTodaysTasks(layer: Int, branchId: Long, date: String) = loadTodaysTasks(layer, date, branchId)

/** A row handed on as done: the item is submitted as its action plan (awaiting approval). */
fun StartActionPlanViewModel.onTaskChecked(taskInstanceId: String, checked: Boolean) {
    if (!checked) return
    val item = allTasks.value.firstOrNull { it.taskInstanceId == taskInstanceId } ?: return
    onActionSelected(item, AuditType.ACTION_PLAN)
}

fun StartActionPlanViewModel.onCommentChanged(taskInstanceId: String, comment: String) = onCommentSaved(taskInstanceId, comment)

/** The comment dialog's text for an item. */
fun StartActionPlanViewModel.onStatusSelected(taskInstanceId: String, comment: String) = onCommentSaved(taskInstanceId, comment)

/** A tab picked: review or action plan. */
fun StartActionPlanViewModel.onSearchQueryChanged(mode: AuditType) {
    screenStateMutable.value = mode
}

/** The plan's submit: every item awaiting its action (sent back as a pending action) is submitted for approval. */
fun StartActionPlanViewModel.submitActionPlan() {
    allTasks.value.filter { it.status == ChecklistItemStatus.pendingAction }.forEach { onActionSelected(it, AuditType.ACTION_PLAN) }
}

fun StartActionPlanViewModel.onImageSelected(taskInstanceId: Int, count: Int) = onImageCountChanged(taskInstanceId.toString(), count)

/** A successful submission brings the plan's completion up to date. */
fun StartActionPlanViewModel.onSubmitResult(result: TaggedValue?) {
    if (result is TaggedValueThird) updateProgress()
}

/** The signed-in user (rawState). */
@Suppress("UNCHECKED_CAST")
val ListViewModel.repository: StateFlow<UserDto?> get() = rawState as StateFlow<UserDto?>

/** The session's logout time (the stored LOGOUT_TIME_KEY). */
val ListViewModel.tokenExpiryFlow: Flow<Long?> get() = analyticsTracker.localeFlow

/** A route event (RouteBase) sent to the screen: back to a route, a new route, or back one. */
fun ListViewModel.handleNavigation(navigator: NavController, event: Any?) {
    when (event) {
        is RouteBase.BackTo -> navigator.popBackStack(event.route, event.inclusive)
        is RouteBase.Push -> navigator.navigate(event.route)
        is RouteBase.Pop -> navigator.popBackStack()
    }
}

@Composable
fun <T> collectFlowAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()

@Composable
fun <T> collectFlowAsState(flow: Flow<T?>): State<T?> = flow.collectAsState(null)
