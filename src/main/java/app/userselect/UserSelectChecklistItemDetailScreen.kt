/*
 * Renders a checklist screen for one branch and time slot. The composable collects many view-model
 * flows as Compose state and starts loading the time slots and that slot's checklist whenever the
 * branch, slot, selected branches or the navigator's selected time change. It then draws a
 * timeline and a task list inside a transparent scaffold over a themed background. Tapping a task
 * copies it into the view model and opens a bottom sheet, which shares the notes and error-message
 * state holders with the list. Submission outcomes posted to the view model's error flow appear as
 * a dismissable alert, and dismissing it clears that result.
 */
package app.userselect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.room.y0_2
import app.analytics.MessageType
import app.checklist2.ListViewModel
import app.di.RouteBase
import app.sync.NetworkStateHolder
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import kotlin.coroutines.cancellation.CancellationException
import ui.components.BackgroundImage
import ui.components.CommonAlertDialog

/**
 * Route arguments arrive with spaces written as '+', and these are turned back into spaces before
 * the user name and slot id are used.
 */
@Composable
fun UserSelectChecklistItemDetailScreen(
    navigator: Navigator,
    branchId: Int,
    encodedUserName: String,
    encodedSlotId: String?,
    viewModel: UserSelectViewModel = hiltViewModel(),
    listViewModel: ListViewModel,
    selectedBranchIds: List<Int>,
    screenTitle: String,
    networkStateHolder: NetworkStateHolder
) {
    val theme by viewModel.themeFlow.collectAsState()

    val selectedTask by viewModel.selectedTaskFlow.collectAsState()

    val combinedTasks by viewModel.combinedTasksFlow.collectAsState()

    val statusMap by viewModel.slotStatusFlow.collectAsState()
    val activeMap by viewModel.slotActiveFlow.collectAsState()
    val timeSlots by viewModel.timeSlotsFlow.collectAsState()
    val selectedSlot by viewModel.selectedSlotFlow.collectAsState()
    var initialLoad = remember { mutableStateOf(true) }
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    val submissionResult by viewModel.errorFlow.collectAsState()
    val user by listViewModel.routeFlow.collectAsState()
    val userDetails by listViewModel.userFlow.collectAsState()
    val currentRoute by listViewModel.searchQuery.observeAsState()

    val showDropdown = remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    val timeSlotListState = rememberLazyListState()

    val networkState by networkStateHolder.stateFlow.collectAsState()

    val slotProgressMap by viewModel.slotProgressFlow.collectAsState()

    val slotDurationMap by viewModel.slotDurationFlow.collectAsState()

    val selectedSlotStartTime by viewModel.selectedStartTimeFlow.collectAsState()

    val isOldSlot by viewModel.isOldSlotFlow.collectAsState()

    val isFutureSlot by viewModel.isFutureSlotFlow.collectAsState()

    // Keyed by task id as an Int, it is used to count completed tasks and is passed to both the
    // list and the detail dialog.
    val currentSlotStateMap = viewModel.slotStateMapAlias

    var showDetailDialog by remember { mutableStateOf(false) }

    // Notes, the error message and the sheet flag are held as MutableState objects so the bottom
    // sheet can read and write the same values the task list sets.
    val notes = remember { mutableStateOf("") }

    val errorMessage = remember { mutableStateOf<String?>(null) }

    var showBottomSheet = remember { mutableStateOf(false) }

    val userName = encodedUserName.replace('+', ' ')

    // Takes the branch whose id equals the first selected branch id. It is null when nothing is
    // selected, the user details are absent or no branch matches.
    val branchName = userDetails?.branches?.firstOrNull { it.branchId == selectedBranchIds.firstOrNull() }?.branchName

    // Remembered per encodedSlotId, so decoding reruns only when that argument changes.
    val slotId = remember(encodedSlotId) { encodedSlotId?.replace('+', ' ') }

    // A change to any key cancels the running effect and starts a new one. joinToString turns the
    // id list into a string key, so ids 3 and 7 become "3, 7" and a new list with the same ids
    // does not restart loading.
    LaunchedEffect(branchId, slotId, selectedBranchIds.joinToString(), navigator.content.current()?.selectedTime?.id) {
        // The view model is reset only when a slot id is given. With a null or empty slotId, its
        // earlier state stays while the loads run.
        if (!slotId.isNullOrEmpty()) {
            viewModel.reset()
        }
        // Time slots are requested first and the checklist for the slot second, in this order.
        try {
            viewModel.loadTimeSlots(
                branchId = branchId,
                slotId = slotId.toString()
            )
            viewModel.loadChecklistForSlot(
                branchId = branchId,
                slotId = slotId,
                branchIds = selectedBranchIds
            )
        } catch (e: CancellationException) {
            // Cancelled together with the effect's scope
            println("🔌 LaunchedEffect cancelled: ${e.message}")
        } catch (e: Exception) {
            // Other failures are only printed, so the screen keeps whatever state the view model
            // already holds.
            println("🔥 Error in LaunchedEffect for checklist load: ${e.message}")
        }
    }
    // Runs on every recomposition with the collected route value cast to RouteBase?.
    FilterMapper.applyRoute(
        navigator = navigator,
        selectedRoute = user as RouteBase?,
        listViewModel = listViewModel
    )
    // The dismiss callback closes the dropdown by clearing showDropdown.
    LogoutEffect(
        user = userDetails,
        branchId = currentRoute,
        onDismissDropdown = { showDropdown.value = false }
    )

    y0_2.c(selectedSlot, timeSlots, timeSlotListState)

    // Shows an alert for the latest submission result, if there is one, before the main UI is laid
    // out.
    SubmissionStatusEffect(submissionResult, viewModel)

    // --- MAIN UI ---
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        BackgroundImage(
            theme = theme
        )
        // The bottom sheet is placed after the column in the scaffold content, so it draws over
        // the list. A slot missing from the maps gives a duration of -1 and a progress of 0.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ScreenTopBar(title = "Checklist", navigator) },
            containerColor = Color.Transparent,
            content = { padding ->
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(top = 56.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // While loading during the initial load, the spinner fills the column in place
                    // of the timeline and tasks.
                    if (isLoading && initialLoad.value) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("BranchLoader"),
                            color = Purple40
                        )
                    }else {
                        // Selecting a slot only informs the view model; the new slot and its tasks
                        // come back through the collected flows.
                        InteractiveTimeline(
                            slots = timeSlots,
                            initialSlotId = selectedSlot,
                            onSlotSelected = { slot ->
                                viewModel.selectSlot(slot.slotId)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp)
                        )
                        // --- MAIN CONTENT ---
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp)
                                .padding(bottom = 16.dp)
                        ) {
                            // Counts tasks whose state entry is marked completed. A null taskId is
                            // looked up under -1, so it counts only if the map holds that key.
                            val completedCount4 = (combinedTasks.count { currentSlotStateMap[it.taskId?.toInt() ?: -1]?.isCompleted == true })
                            val totalCount4 = combinedTasks.count()
                            when {
                                // The empty-slot message appears only when not loading. While a
                                // load runs with an empty list, the list view is drawn instead.
                                combinedTasks.isEmpty() && !isLoading -> {
                                    GenericMessageView(message = "No tasks for this time slot.")
                                }

                                else -> {
                                    // Progress avoids division by zero: a total of 0 gives 0f,
                                    // while 3 completed out of 4 gives 0.75f. Inside the click
                                    // handler, the task is matched by taskName, so with duplicate
                                    // names the first one wins. The sheet still opens when no
                                    // match is found.
                                    ChecklistItemsView(
                                        viewModel = viewModel,
                                        combinedTasks,
                                        "Tasks",
                                        currentSlotStateMap,
                                        listState,
                                        progress = if (totalCount4 == 0) 0f else completedCount4.toFloat()/totalCount4,
                                        completedCount = completedCount4,
                                        totalCount = totalCount4,
                                        isActive = true,
                                        allTaskItems = emptyList<TaskItem2>(),
                                        onItemClick = { task, startTime ->
                                            val selectedTask = combinedTasks.find { it.taskName == task.taskName }
                                            errorMessage.value = null
                                            if(selectedTask!=null){
                                                // Hands both the matched combined task and the
                                                // clicked item to the view model.
                                                viewModel.setSelectedTask(selectedTask,task)
                                                // Notes are prefilled with saved comments only for
                                                // completed tasks that have comments. Otherwise the
                                                // notes keep their previous text.
                                                if(selectedTask.isCompleted==true && selectedTask.comments!=null){
                                                    notes.value = selectedTask.comments.toString()
                                                }
                                                // Each newly opened task starts with its notes
                                                // section collapsed.
                                                viewModel.setNotesExpanded(false)

                                                viewModel.setSelectedStartTime(startTime)
                                            }


                                            showBottomSheet.value = true
                                            showDetailDialog = false

                                        }
                                    )
                                }
                            }
                        }
                        // --- DETAIL DIALOG ---
                        if (showDetailDialog) {
                            // On submit, the dialog closes and the error clears before the
                            // selected task is checked. The response is then sent with the task
                            // marked completed and the typed text as notes.
                            LantaLioDialog(
                                task = selectedTask,
                                slotStartTime = selectedSlot, // Pass the start time
                                errorText = errorMessage.value,
                                onDismiss = { showDetailDialog = false },
                                onSubmit = { responseText ->
                                    showDetailDialog = false
                                    errorMessage.value = null

                                    if (selectedTask == null) return@LantaLioDialog

                                    viewModel.submitTaskResponseOnline(
                                        taskItemsId = selectedTask!!.taskItemsId,
                                        checklistId = selectedTask!!.checkListId,
                                        taskId = selectedTask!!.taskId,
                                        isTaskCompleted = true,
                                        notes = responseText
                                    )
                                }
                                ,
                                slotStateMap = currentSlotStateMap,
                                viewModel = viewModel
                            )
                        }
                    }
                }

                TaskBottomSheetAlias(
                    viewModel = viewModel,
                    selectedTask = selectedTask,
                    currentSlot = selectedSlot,
                    slotDuration = slotDurationMap[selectedSlot] ?: -1,
                    slotProgress = slotProgressMap[selectedSlot] ?: 0,
                    showBottomSheet = showBottomSheet,
                    notes = notes,
                    errorMessage = errorMessage,
                    selectedSlotStartTime = selectedSlotStartTime, isOldSlot = isOldSlot == true, isFutureSlot = isFutureSlot == true)
            }
        )
    }
}

/**
 * Maps the view model's submission result to an alert dialog. Any other value, including null,
 * shows nothing.
 */
@Composable
fun SubmissionStatusEffect(
    submissionResult: TaggedValue?,
    viewModel: UserSelectViewModel
) {
    when (submissionResult) {
        is TaggedValueThird -> {
            // The success case shows a fixed message and ignores any payload.
            CommonAlertDialog(
                onDismiss = { viewModel.clearTaskSubmissionResult() },
                message = "Task submitted successfully!",
                messageType = MessageType.SUCCESS
            )

        }
        is TaggedValueFirst -> {
            // Uses a generic text when the error carries no message.
            CommonAlertDialog(
                onDismiss = { viewModel.clearTaskSubmissionResult() },
                message = submissionResult.message ?: "An unknown error occurred.",
                messageType = MessageType.ERROR
            )

        }
        else -> {

        }
    }
}
