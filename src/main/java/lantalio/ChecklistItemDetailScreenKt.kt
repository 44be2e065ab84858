/*
 * Renders the detail screen for one checklist item and wires its view models to a stack of dialogs
 * and overlays. Flows from the view models, the list view model and the network holder are
 * collected into Compose state and handed, still as State objects, to ItemDetailScreenContent.
 * Remembered MutableState flags decide which dialogs are shown, and the callbacks passed to those
 * dialogs reset the flags. Small effect composables run the side work: navigation, the logout
 * prompt, time-slot scrolling, photo results, the first load, QR scans and submission results.
 * Children of the root Box are drawn in order, so dialogs and overlays sit above the scaffold.
 */
package lantalio

import android.Manifest
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.MessageType
import app.camera2.CameraDialog
import app.camera2.CommentInputDialog
import app.camera2.CustomVideoCameraDialog
import app.camera2.GuideImageDialog
import app.camera2.SyncProgressDialog
import app.camera2.VideoPlayerDialog
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import app.checklist2.addSubmissionToPendingQueue
import app.checklist2.routeFlow
import app.checklist2.toggleOne
import app.ui.sales2.userFlow
import app.checklist4.ToggleStateAction
import app.dailysales.VisibilityAction
import app.di.RouteBase
import app.sync.NetworkStateHolder
import app.sync.TaggedValue
import app.sync.TaggedValueFirst as TaggedValueFifth
import app.sync.TaggedValueThird
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import commentdialog.CommentDismissAction
import dialogactions.ClearSelectionAction
import app.audit2.OpenAppSettingsAction
import flowstate.rememberFlowState
import imagepreview.ImagePreviewDialog
import itemactions.ContextAction
import app.checklist3.CameraResultCallback as PhotoCapturedAction
import androidx.navigation.NavController as Navigator
import lantalio.ChecklistViewModel as ChecklistItemDetailViewModel
import app.ui.audit.TordaRaTopBar
import app.checklist2.QrScanResult
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentComposer
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import sessiondialogs.LogoutDialog
import valvivik.components.BackgroundImage
import valvivik.components.FileUploadOverlay
import valvivik.components.NetworkStatusOverlay
import ui.components.CommonAlertDialog
import ui.components.ScrollToTimeSlotEffect
import ui.components.StateUpdateLambda
import java.time.LocalTime
import java.time.ZoneId
import ixnozo.worknestbarista.data.dto.SyncState
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * rawDate and rawFilter arrive with '+' in place of spaces and are cleaned below. viewModel falls
 * back to the Hilt-scoped instance when none is passed, while the list view model, sections and
 * network holder must always be supplied.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChecklistItemDetailScreen(
    navigator: Navigator,
    itemId: Int,
    checklistName: String,
    rawDate: String,
    rawFilter: String?,
    sharedScan: SharedScanViewModel?,
    onAction: (String) -> Unit,
    viewModel: ChecklistItemDetailViewModel = hiltViewModel(),
    listViewModel: ListViewModel,
    sections: List<Any>,
    categoryName: String,
    networkStateHolder: NetworkStateHolder
) {
    // Each collectAsState keeps its State object, not the value, so the content lambda reads the
    // value itself and only readers recompose on a new emission.
    val themeState = viewModel.themeState.collectAsState()
    val context = LocalContext.current
    val isSubmitting = viewModel.isSubmitting.collectAsState()
    // Plain remember keeps these flags across recompositions, but unlike rememberSaveable they
    // reset when the activity is recreated.
    val showCamera = remember { mutableStateOf(false) }
    val showVideoCamera = remember { mutableStateOf(false) }

    val groupedItems = viewModel.groupedItems.collectAsState()
    val categories = viewModel.categories.collectAsState()
    val slotsFromBackend = viewModel.timeSlots.collectAsState()
    val current = viewModel.selectedTime.collectAsState()
    val afterSlot = viewModel.isAfterSlot.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val progress = viewModel.progress.collectAsState()
    val error = viewModel.errorMessage.collectAsState()
    val errorDetailCollect = viewModel.errorDetailState.collectAsState()
    val user = listViewModel.userFlow.collectAsState()
    val isEditableSlot = viewModel.isCurrentSlot.collectAsState()
    val isOnline = networkStateHolder.stateFlow.collectAsState()
    val route = listViewModel.routeFlow.collectAsState()
    val searchQuery = rememberFlowState(listViewModel.searchQuery)
    val isBeforeSlot = viewModel.isPastSlot.collectAsState()
    val slotStatus = viewModel.slotStatusState.collectAsState()
    val label = viewModel.progressLabel.collectAsState()
    val pendingRetry = viewModel.pendingRetry.collectAsState()
    val scratchItems = viewModel.scratchItems.collectAsState()
    val syncState = viewModel.syncState.collectAsState()
    val syncProgress = viewModel.syncProgress.collectAsState()
    val expandedSections = viewModel.expandedSectionsView
    val retryCount by viewModel.retryCount.collectAsState()

    // Dialog state lives here because the dialogs below and the content callbacks share the same
    // MutableState objects. Writing to one of them in either place opens or closes the matching
    // dialog.
    val currentImagePath = remember { mutableStateOf<String?>(null) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showCommentDialog = remember { mutableStateOf(false) }
    val commentTargetItemId = remember { mutableStateOf<String?>(null) }
    val commentText = remember { mutableStateOf("") }
    val commentTargetUniqueKey = remember { mutableStateOf<String?>(null) }
    val slotTime = remember { mutableStateOf<String?>(null) }
    val showImagePreview = remember { mutableStateOf(false) }
    val showGuideImageDialog = remember { mutableStateOf(false) }
    val guideImages = remember { mutableStateOf<List<Any>?>(null) }
    val selectedImageIndex = remember { mutableIntStateOf(0) }
    val previewImagePath = remember { mutableStateOf<String?>(null) }
    val showVideoPlayer = remember { mutableStateOf(false) }
    val videoPath = remember { mutableStateOf<String?>(null) }
    val showPermissionAlert = remember { mutableStateOf(false) }
    val alertText = remember { mutableStateOf("") }

    // Only the float value of the header height, 52f, is passed to the content, not a Dp.
    val headerHeight = 52.dp
    val lazyRowState = rememberLazyListState()
    // lazyListState is also handed to TimeSlotScrollEffect, which scrolls it to the selected slot.
    // lazyRowState goes only to the content.
    val lazyListState = rememberLazyListState()

    // The permission result callbacks are remembered once, so both permission states keep the same
    // lambda across recompositions. They are built around alertText and showPermissionAlert, the
    // same states that gate the alert at the bottom.
    val permissionState = rememberPermissionState(
        Manifest.permission.CAMERA,
        remember { StateUpdateLambda(alertText, showPermissionAlert, 7) as (Boolean) -> Unit }
    )
    val recordCallback = remember { StateUpdateLambda(alertText, showPermissionAlert, 5) as (Map<String, Boolean>) -> Unit }
    val permissionsState = rememberMultiplePermissionsState(
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        recordCallback
    )

    // Blank or missing filter falls back to "NONE"
    val slot =
        rawFilter
            ?.replace('+', ' ')
            ?.takeIf { it.isNotBlank() } ?: "NONE"
    // Same '+' to space cleaning as the filter, so "Morning+Shift" becomes "Morning Shift". There
    // is no blank fallback here.
    val selectedDate = rawDate.replace('+', ' ')
    // Recomputed only when the user changes. The result is null when there is no user, no branch,
    // or the first branch has no name.
    val safeBranchName = remember(user.value) {
        user.value?.branches?.firstOrNull()?.branchName
    }
    // Captured once on first composition in the Asia/Colombo zone. The value does not move forward
    // on later recompositions.
    val currentTime = remember {
        LocalTime.now(ZoneId.of("Asia/Colombo"))
    }
    val contextAction = remember(context) { ContextAction(context, 6) }

    NavigationEffects(
        navigator = navigator,
        route = route.value,
        listViewModel = listViewModel
    )

    // The collected search-query value is passed in the token slot. The logout dialog opens once
    // that value is non-null while the user is null.
    LogoutEffect(
        user = user.value,
        token = searchQuery.value,
        onLogout = remember { { show: Boolean -> showLogoutDialog.value = show } }
    )

    TimeSlotScrollEffect(
        selectedSlot = current.value,
        slotsFromBackend = slotsFromBackend.value,
        lazyListState = lazyListState
    )

    PhotoResultEffect(
        navigator = navigator,
        viewModel = viewModel
    )

    FileUploadEffect(
        followFlowVM = errorDetailCollect.value
    )

    // Keyed on itemId and the cleaned filter only. A change to checklistName or sections alone
    // does not reload.
    InitialLoadEffect(
        itemId = itemId,
        filter = slot,
        checklistName = checklistName,
        sections = sections,
        viewModel = viewModel
    )

    // All grouped item lists are flattened into one new ArrayList on every recomposition. The
    // items are passed in map iteration order.
    QrScanEffect(
        sharedScan = sharedScan,
        sections = ArrayList(groupedItems.value.values.flatten()),
        viewModel = viewModel
    )

    SubmissionStatusEffect(
        jobstate = pendingRetry.value,
        viewModel = viewModel
    )

    // Paint order matters here: background first, then the transparent scaffold, then the dialogs,
    // the upload overlay, the network overlay, the sync and logout dialogs, and last the
    // permission alert.
    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage(themeState.value)

        // containerColor is transparent so BackgroundImage shows through. The content receives the
        // scaffold's padding values as `it`.
        Scaffold(modifier = Modifier
            .fillMaxSize(), topBar = { TordaRaTopBar(navigator) }, containerColor = Color.Transparent, content = { ItemDetailScreenContent(currentTime, viewModel, itemId, selectedDate, safeBranchName, categoryName, lazyListState, headerHeight.value, lazyRowState, categories, context, permissionState, permissionsState, sharedScan, onAction, contextAction, expandedSections, themeState, user, label, progress, afterSlot, slotsFromBackend, current, groupedItems, isEditableSlot, isBeforeSlot, slotStatus, isSubmitting, isLoading, error, isOnline, scratchItems, showCommentDialog, commentTargetItemId, commentText, currentImagePath, showCamera, showVideoCamera, videoPath, showVideoPlayer, previewImagePath, showImagePreview, selectedImageIndex, guideImages, showGuideImageDialog).invoke(it, currentComposer, 0) })

        GuideImageDialog(
            showGuideImageDialog.value,
            remember { ToggleStateAction(showGuideImageDialog, 18) },
            remember { StateUpdateLambda(previewImagePath, showImagePreview, 6) },
            selectedImageIndex.intValue,
            guideImages.value
        )

        ImagePreviewDialog(
            showImagePreview.value,
            previewImagePath.value,
            remember { ClearSelectionAction(showImagePreview, previewImagePath, 4) }
        )

        // The dialog appears only when the flag is set and a target item id exists. The submit
        // callback is rebuilt only when the view model changes.
        CommentInputDialog(
            showCommentDialog.value && commentTargetItemId.value != null,
            remember { CommentDismissAction(showCommentDialog, commentTargetItemId, commentText) },
            remember(viewModel) {
                androidx.compose.foundation.lazy.layout.j_2(commentTargetItemId, viewModel, showCommentDialog, commentText, 13) as (String) -> Unit
            },
            commentText.value
        )

        // Both camera dialogs are composed only while their flags are true, so they leave
        // composition as soon as the flag is cleared.
        if (showCamera.value) {
            CameraDialog(
                remember { ToggleStateAction(showCamera, 19) },
                remember(navigator) { PhotoCapturedAction(navigator, showCamera, currentImagePath, 3) }
            )
        }

        if (showVideoCamera.value) {
            CustomVideoCameraDialog(
                remember { ToggleStateAction(showVideoCamera, 20) },
                remember(viewModel) { androidx.compose.foundation.n_2(showVideoCamera, currentImagePath, viewModel, 14) as (android.net.Uri) -> Unit }
            )
        }

        // videoPath is checked for null in the same condition, before the !! dereference.
        if (showVideoPlayer.value && videoPath.value != null) {
            VideoPlayerDialog(
                videoPath.value!!,
                remember { ClearSelectionAction(showVideoPlayer, videoPath, 5) }
            )
        }

        FileUploadOverlay(errorDetailCollect.value)

        NetworkStatusOverlay(isOnline.value)

        // The sync progress dialog stays up only while the sync state is Loading and disappears on
        // any other state.
        if (syncState.value is SyncState.Loading) {
            SyncProgressDialog(syncProgress.value)
        }

        LogoutDialog(
            showLogoutDialog.value,
            listViewModel,
            remember { ToggleStateAction(showLogoutDialog, 21) }
        )

        // The text shown is whatever the permission callbacks above left in alertText.
        if (showPermissionAlert.value) {
            CommonAlertDialog(
                remember { ToggleStateAction(showPermissionAlert, 16) },
                MessageType.ATTENTION,
                alertText.value,
                "OK",
                "Cancel",
                remember(context) { OpenAppSettingsAction(context, showPermissionAlert, 1) as () -> Unit },
                remember { ToggleStateAction(showPermissionAlert, 17) }
            )
        }
    }
}

/**
 * Logs on first composition and again whenever the tagged value changes, null included. Equal
 * values do not relaunch.
 */
@Composable
fun FileUploadEffect(
    followFlowVM: TaggedValue?
) {
    LaunchedEffect(followFlowVM) {
        Log.d("FileUploadEffect", "Upload state: $followFlowVM")
    }
}

/**
 * Calls fetchRoutineItems once per distinct itemId and filter pair, passing the item id as
 * categoryKey and the checklist name as roleKey.
 */
@Composable
fun InitialLoadEffect(
    itemId: Int,
    filter: String,
    checklistName: String,
    sections: List<Any>,
    viewModel: ChecklistItemDetailViewModel
) {
    LaunchedEffect(itemId, filter) {
        viewModel.fetchRoutineItems(
            categoryKey = itemId,
            roleKey = checklistName,
            allFilters = filter,
            sections = sections
        )
    }
}

/**
 * Only ever calls onLogout(true), never false. Closing the dialog is left to the dialog's own
 * callback. The check runs again whenever either token or user changes.
 */
@Composable
fun LogoutEffect(
    user: UserDto?,
    token: Any?,
    onLogout: (Boolean) -> Unit
) {
    LaunchedEffect(token, user) {

        if (token != null && user == null) {

            onLogout(true)

        }
    }
}

/**
 * Relaunches only when the route value changes, so emitting an equal route twice runs nothing the
 * second time. A null route does nothing.
 */
@Composable
fun NavigationEffects(
    navigator: Navigator,
    route: RouteBase?,
    listViewModel: ListViewModel
) {
    LaunchedEffect(route) {
        route?.let { target ->
            when (target) {
                is RouteBase.BackTo -> {
                    // For BackTo, the list view model's toggle is cleared and the
                    // pending-submission call runs before the back stack is popped. Both calls get
                    // empty callbacks.
                    listViewModel.toggleOne(isChecked = false) { }
                    listViewModel.addSubmissionToPendingQueue {  }
                    // Pops up to target.route. The inclusive flag decides whether that destination
                    // is removed as well.
                    navigator.popBackStack(
                            target.route,
                            target.inclusive
                    )
                }

                is RouteBase.Push -> {
                    navigator.navigate(target.route)
                }

                is RouteBase.Pop -> {
                    navigator.popBackStack()
                }
            }
        }
    }
}

/**
 * The effect lambda is remembered with the same keys as DisposableEffect. A new lifecycle owner,
 * navigator or view model therefore disposes the old registration before a new one is made.
 */
@Composable
fun PhotoResultEffect(
    navigator: Navigator,
    viewModel: ChecklistItemDetailViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Observes the lifecycle to pick up a photo returned through the navigator
    val effect = remember(navigator, viewModel, lifecycleOwner) {
        androidx.compose.foundation.n_2(lifecycleOwner, navigator, viewModel, 13) as DisposableEffectScope.() -> DisposableEffectResult
    }
    DisposableEffect(lifecycleOwner, navigator, effect)
}

/**
 * Nothing is collected when sharedScan is null. If it later becomes null, the collector and the
 * effect leave composition.
 */
@Composable
fun QrScanEffect(
    sharedScan: SharedScanViewModel?,
    sections: ArrayList<Any>,
    viewModel: ChecklistItemDetailViewModel
) {
    sharedScan?.let { vm ->
        val lastScanStateFlow by vm.scanResultFlow.collectAsState()
        // Relaunches on each distinct scan result. Repeating the same result does not run again.
        LaunchedEffect(lastScanStateFlow) {
            ComposableSwitchLambda(vm, lastScanStateFlow as QrScanResult?, viewModel, sections)

        }
    }
}

/**
 * Success and error alerts are driven only by the job state type. Any other value, null included,
 * shows nothing. The alert stays while the state keeps that type.
 */
@Composable
fun SubmissionStatusEffect(
    jobstate: Any?,
    viewModel: ChecklistItemDetailViewModel
) {
    if (jobstate is TaggedValueThird) {
        CommonAlertDialog(remember(viewModel) { ChecklistDoneAction(viewModel, 0) }, MessageType.SUCCESS, "Task submitted successfully!")
    } else if (jobstate is TaggedValueFifth) {
        CommonAlertDialog(
            onDismiss = remember(viewModel) { ChecklistDoneAction(viewModel, 1) },
            messageType = MessageType.ERROR,
            message = jobstate.tag ?: "An unknown error occurred."
        )
    }
}

/**
 * The selected slot is passed in the parameter named checklistName. The returned action is invoked
 * inside the coroutine, and it runs again when the selection or the slot list changes.
 */
@Composable
fun TimeSlotScrollEffect(
    selectedSlot: String?,
    slotsFromBackend: List<TimeSlotDisplayInfo>,
    lazyListState: LazyListState
) {
    LaunchedEffect(selectedSlot, slotsFromBackend) {
        ScrollToTimeSlotEffect(
            checklistName = selectedSlot,
            slotsFromBackend = slotsFromBackend,
            lazyListState = lazyListState
        )()
    }
}
