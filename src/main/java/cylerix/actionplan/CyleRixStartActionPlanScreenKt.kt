/*
 * Builds the action plan screen by collecting state from StartActionPlanViewModel, ListViewModel
 * and the network state holder and handing it, with callbacks back into the view models, to
 * CyleRixListContent. Tasks load when the item, branch or user changes, and the same load call
 * doubles as the retry callback. A submit result from the view model opens a success or error
 * dialog whose dismissal clears tasks. An expired session token opens a dialog whose dismissal
 * logs out. Small helpers at the end build SQL-style placeholder lists and convert between audio
 * bytes, frames and nanoseconds.
 */
package cylerix.actionplan

import app.analytics.MessageType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.checklist3.CyleRixListContent
import androidx.core.util.Preconditions as Checks
import ui.components.CommonAlertDialog
import app.sync.ApiResult
import app.sync.NetworkStateHolder
import androidx.navigation.NavController as Navigator
import app.checklist2.ListViewModel
import app.checklist5.StartActionPlanViewModel

@Composable
fun CyleRixStartActionPlanScreen(
    navigator: Navigator,
    item: Int,
    todaysTaskText: String? = null,
    branchName: String? = null,
    vm: StartActionPlanViewModel = viewModel(),
    listViewModel: ListViewModel,
    branchId: Long,
    userId: String,
    networkStateHolder: NetworkStateHolder
) {

    val taskItems by vm.taskItemsFlow.collectAsState()

    val isLoading by vm.isLoadingFlow.collectAsState()

    val errorMessage by vm.errorMessageFlow.collectAsState()

    val getdate by vm.dateFlow.collectAsState()

    val userDetail by listViewModel.repository.collectAsState()

    // Name of the user's branch matching branchId, or empty when there is none
    val branchNamee = userDetail?.branches?.find { it.branchId == branchId.toInt() }?.branchName ?: ""

    val isOnline by networkStateHolder.stateFlow.collectAsState()

    val stateSerarchQuery by listViewModel.searchQueryState.collectAsState()

    val selectedStatus by vm.selectedStatusFlow.collectAsState()
    val sortOrder by vm.sortOrderFlow.collectAsState()

    // Local flag that is set once the token expiry has passed and reset only when the expiry
    // dialog is dismissed.
    var tokenExpired by remember { mutableStateOf(value = false) }

    val tokenExpiry by collectFlowAsState(listViewModel.tokenExpiryFlow)

    val submitResult by vm.lastActionFlow.collectAsState()

    val stateFormergnumc by collectFlowAsState(vm.screenStateFlow)
    collectFlowAsState(vm.selectedItemIdFlow)

    var showDialog by remember { mutableStateOf(false) }
    var tokenErrorMessage by remember { mutableStateOf<String?>(null) }
    var search by remember { mutableStateOf("") }
    var showOptions by remember { mutableStateOf(false) }
    var selectedOption by remember { mutableStateOf<String?>(null) }

    val isSyncing by vm.completionProgress.collectAsState()


    // Restarts whenever item, branchId or userId changes, so a new key triggers a fresh load.
    LaunchedEffect(item, branchId, userId) {

        vm.loadTodaysTasks(item, branchId, userId)

    }

    // Each change of the shared search query is handed, with the navigator, to handleNavigation.
    LaunchedEffect(stateSerarchQuery) {
        listViewModel.handleNavigation(navigator, stateSerarchQuery)
    }

    // Shows the login-again dialog once the session token has expired
    LaunchedEffect(tokenExpiry, userDetail) {
        // Copied to a local val because a delegated property cannot be smart-cast after the null
        // check.
        val expiry = tokenExpiry
        if (userDetail != null && expiry != null && expiry <= System.currentTimeMillis()) {
            tokenExpired = true
        }
    }

    // The arguments are positional, so their order must match CyleRixListContent's parameters.
    // Both the caller's branchName (empty when null) and the branchNamee derived from userDetail
    // are passed, each in its own slot.
    CyleRixListContent(
        navigator,
        branchName.orEmpty(),
        taskItems,
        isLoading,
        errorMessage,
        getdate,
        userDetail,
        isOnline,
        selectedStatus,
        sortOrder,
        { task, checked -> vm.onTaskChecked(task, checked) },
        null,
        {},
        {},
        { task, comment -> vm.onCommentChanged(task, comment) },
        { showOptions = it },
        {},
        showDialog,
        { showDialog = it },
        tokenErrorMessage,
        { tokenErrorMessage = it },
        search,
        { search = it },
        { task, status -> vm.onStatusSelected(task, status) },
        showOptions,
        { showOptions = false },
        selectedOption,
        { selectedOption = it },
        "Action Plan",
        userId,
        branchNamee,
        stateFormergnumc,
        { vm.onSearchQueryChanged(it) },
        { vm.loadTodaysTasks(item, branchId, userId) },
        isSyncing,
        { vm.submitActionPlan() },
        { task, image -> vm.onImageSelected(task, image) }
    )

    val lifecycleOwner = LocalLifecycleOwner.current

    // Clears the tasks when the lifecycle reaches ON_DESTROY. The observer is removed on dispose
    // and registered again if lifecycleOwner or navigator changes.
    DisposableEffect(lifecycleOwner, navigator) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                vm.clearTasks()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs again for each new submit result and hands it to the view model.
    LaunchedEffect(submitResult) {
        vm.onSubmitResult(submitResult)
    }

    // Handle the result of the submission
    when (submitResult) {
        is ApiResult.ApiSuccess -> {
            // Dismissing the success dialog clears the tasks held by the view model.
            CommonAlertDialog(
                onDismiss = {
                    vm.clearTasks()
                },
                type = MessageType.SUCCESS,
                title = "Task submitted successfully!"
            )
        }

        is ApiResult.ApiError -> {
            // An explicit cast is needed because the delegated submitResult cannot be smart-cast
            // inside the when branch.
            val errorMessage = (submitResult as ApiResult.ApiError).message

            CommonAlertDialog(
                onDismiss = {
                    vm.clearTasks()
                },
                type = MessageType.ERROR,
                title = "${errorMessage ?: "An unknown error occurred."}"
            )
        }

        else -> {
            // Do nothing
        }
    }

    // The dialog is passed dismissible = false. Its dismiss action logs out first and then drops
    // the flag.
    if (tokenExpired) {

        CommonAlertDialog(

            onDismiss = {
                listViewModel.logout()
                tokenExpired = false
            },

            type = MessageType.ATTENTION,

            title = "Token expired. Please login again",

            isSingleButton = true,

            dismissible = false
        )
    }
}

/**
 * Appends count question marks separated by commas, so a count of 3 gives "?,?,?". A zero or
 * negative count appends nothing.
 */
fun appendQueryPlaceholders(builder: StringBuilder, count: Int) {
    for (index in 0 until count) {
        builder.append("?")
        if (index < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * The frame count is multiplied before dividing so that precision is kept; 22050 frames at 44100
 * gives 500000000 ns. The product fits a Long only while frameCount stays below about 9.2 billion.
 */
fun framesToNanos(sampleRate: Int, frameCount: Long): Long {
    val rate = sampleRate.toLong()
    // Throws IllegalArgumentException for a zero or negative rate, which also rules out dividing
    // by zero.
    Checks.checkArgument(rate > 0L, "sampleRate must be greater than 0.")
    return 1000000000L * frameCount / rate
}

fun bytesToFrames(bytesPerFrame: Int, byteCount: Long): Long {
    val frameSize = bytesPerFrame.toLong()
    // Throws IllegalArgumentException for a zero or negative frame size before the division.
    Checks.checkArgument(frameSize > 0L, "bytesPerFrame must be greater than 0.")
    // Integer division drops a partial frame, so 10 bytes at 4 bytes per frame gives 2 frames.
    return byteCount / frameSize
}
