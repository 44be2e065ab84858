/*
 * Renders a checklist screen with Review and Action Plan modes. It derives tab counts, progress
 * and per-category chart values from the item list, then hands them to CyleRixLayoutContainer
 * together with the caller's callbacks. Camera capture goes from onCameraClick to
 * launchCameraForItem. That function either starts the TakePicture launcher with a fresh URI, or
 * stores the pending item id and asks for permission. An effect keyed on the permission status
 * launches the camera once the permission is granted, and the launcher result clears both camera
 * state holders. A single LazyListState is shared by scroll restoring, mode switching and the list
 * itself.
 */
package app.checklist3

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.AuditType
import app.camera2.CommentInputDialog
import app.config.CompanyConfig
import ui.components.FullScreenImageDialog
import androidx.navigation.NavController as Navigator
import app.sync.TaggedValue
import app.tabs.TabBg
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * Lays out a themed background under a transparent Scaffold whose content is a pull-to-refresh
 * column of tabs and the shared layout container. Two dialogs are drawn on top, each controlled by
 * a flag and a nullable value from the caller. The derived values are cached with remember and
 * recomputed only when items or auditType change.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CyleRixListContent(
    navigator: Navigator, itemId: String, items: List<ChecklistItemDetailData>,
    showHeader: Boolean, title: String?,
    taggedValue: TaggedValue?, user: UserDto?,
    enabled: Boolean,
    subtitle: String,
    pair: Pair<Int, Int>?,
    onRowSwipe: (String, Boolean) -> Unit,
    onDismiss: ((String) -> Unit)?,
    onRefresh: (String) -> Unit,
    onOpen: (String) -> Unit,
    onRowCollapse: ((String, String) -> Unit)?,
    onSelect: (Boolean) -> Unit,
    onClear: (String) -> Unit,
    showDialog: Boolean,
    onConfirm: (Boolean) -> Unit,
    dialogTitle: String?,
    onDismissDialog: (String?) -> Unit,
    dialogMessage: String,
    onDialogAction: (String) -> Unit,
    onRowBadge: (String, String) -> Unit,
    showInfo: Boolean,
    onInfo: (Boolean) -> Unit, infoText: String?, onInfoDismiss: (String?) -> Unit,
    searchQuery: String?,
    filterLabel: String?, defaultLabel: String?, auditType: AuditType, onModeChange: (AuditType) -> Unit,
    content: () -> Unit, scope: Pair<Int, Int>?, onBack: (() -> Unit)?, onLaunch: ((Int, Int) -> Unit)?
) {
    // Holds the Context, not a view model; launchCameraForItem uses it for createPhotoUri and the
    // failure Toast.
    val hiltViewModel = LocalContext.current

    // Initialize LazyListState for scroll position tracking
    val lazyListState = rememberLazyListState()
    // Pulling down calls the content callback; this composable does not set the refreshing flag
    // itself.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    // Shown as the Review tab count.
    val apiTotalItems = remember(items) { items.size }
    // Shown as the Action Plan tab count; it uses the same predicate as the ACTION_PLAN filter
    // below, so the tab count matches the list length in that mode.
    val completedItems = remember(items) { items.count { it.responsibleBy != null } }
    // Keyed on auditType as well, so switching tabs refilters: REVIEW keeps every item,
    // ACTION_PLAN keeps only items with a responsibleBy.
    val filteredItems = remember(items, auditType) {
        when (auditType) {
            AuditType.REVIEW -> items
            AuditType.ACTION_PLAN -> items.filter { it.responsibleBy != null }
        }
    }
    // Non-null only while a capture is in flight; the result callback resets it, so
    // capturedPhotoUri is null again once the camera returns.
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    // Marks a pending photo request; the permission effect launches the camera only while this is
    // set.
    val currentItemIdForPhoto = remember { mutableStateOf<String?>(null) }
    val cameraPermissionState =
        rememberPermissionState("android.permission.CAMERA")
    // The result lambda only logs on success; what happens to the saved photo is left to the
    // layout container via capturedPhotoUri.
    val cameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success: Boolean ->
            if (success && cameraUri.value != null && currentItemIdForPhoto.value != null) {
                Log.d(
                    "Camera",
                    "Photo captured successfully, processing: ${cameraUri.value}"
                )
            }

            // Both holders are cleared on success and on failure, so a later permission status
            // change cannot relaunch the camera for an old item.
            currentItemIdForPhoto.value = null
            cameraUri.value = null
        }

    // Launch the camera once the camera permission has been granted
    LaunchedEffect(cameraPermissionState.status) {
        // Example: tapping the camera on item "A" without permission stores "A" and shows the
        // request; granting changes the status, this effect re-runs and launches for "A". If the
        // user denies, the id stays set.
        val pendingItemId = currentItemIdForPhoto.value
        if (cameraPermissionState.status.isGranted && pendingItemId != null) {
            // Camera permission granted - proceed with launching camera
            launchCameraForItem(
                cameraPermissionState,
                hiltViewModel,
                cameraLauncher,
                cameraUri,
                currentItemIdForPhoto,
                pendingItemId,
            )
        }
    }

    // Theme for the configured company
    val theme = remember { getThemeForCompany(CompanyConfig.currentCompany) }
    // Shadows the parameter; '+' becomes a space before the id reaches the container, e.g. "a+b"
    // becomes "a b".
    val itemId = itemId.replace('+', ' ')

    // Restore the requested scroll position in the visible list
    val lastScrollRestoreTime = remember { mutableStateOf(0L) }
    // The scope pair is (index, offset) into the visible list. Example: with three filtered items,
    // (5, 0) is out of range and skipped. onBack runs for any non-null scope, even when no scroll
    // happened.
    LaunchedEffect(scope) {
        if (scope != null) {
            val (index, offset) = scope
            if (index in filteredItems.indices) {
                lazyListState.scrollToItem(index, offset)
                lastScrollRestoreTime.value = System.currentTimeMillis()
            }
            onBack?.invoke()
        }
    }

    // Scroll to top when switching modes
    LaunchedEffect(auditType) {
        // Also runs on first composition, and on each mode change puts the list back at the first
        // item.
        lazyListState.scrollToItem(0)
    }

    // Review counts every item that is not pending as done, e.g. 4 items with 1 pending gives 3, 4
    // and 75f. Action Plan counts completed items among those with a responsibleBy, e.g. 1 of 2
    // gives 50f. An empty list gives 0f instead of the NaN that 0f/0 would produce.
    val (completedCount, totalItemCount, progressPercent) = remember(auditType, items) {
        when (auditType) {
            AuditType.ACTION_PLAN -> {
                val apItems = items.filter { it.responsibleBy != null }
                val apTotal = apItems.size
                val apCompleted =
                    apItems.count { it.status == ChecklistItemStatus.Companion.completed && it.responsibleBy != null }
                val apProgress = if (apTotal > 0) (apCompleted.toFloat() / apTotal) * 100f else 0f
                Triple(apCompleted, apTotal, apProgress)
            }

            AuditType.REVIEW -> {
                val reviewCompleted =
                    items.count { it.status != ChecklistItemStatus.Companion.pending }
                val reviewTotal = items.size
                val reviewProgress =
                    if (reviewTotal > 0) (reviewCompleted.toFloat() / reviewTotal) * 100f else 0f
                Triple(reviewCompleted, reviewTotal, reviewProgress)
            }
        }
    }

    // Maps each category (null categories share the key "NONE") to the share of exact "YES"
    // answers scaled to 0–25. Example: 4 items with 2 "YES" gives 12.5.
    val chartData = remember(items) {
        items.groupBy { it.category ?: "NONE" }
            .mapValues { (_, categoryItems) ->
                val totalCount = categoryItems.size
                val yesCount = categoryItems.count { it.yesNoSelection == "YES" }
                if (totalCount > 0) (yesCount.toDouble() / totalCount) * 25 else 0.0
            }
    }

    // --- RENDER ---
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Drawn first in the Box so the transparent Scaffold and dialogs sit over the cropped
        // theme background.
        Image(
            painter = painterResource(id = theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The content padding is applied to SwipeRefresh so the list starts below TopHeader.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopHeader(navigator = navigator)
            },
            containerColor = Color.Transparent,
            content = {
                SwipeRefresh(
                    state = swipeRefreshState,
                    onRefresh = content,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                ) {
                    // The container gets both the full items and filteredItems; several callbacks
                    // are passed under different names. Camera clicks are routed through
                    // launchCameraForItem with this composable's shared state.
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Review / Action Plan tabs
                        CyleRixReviewTabButtons(
                            auditType = auditType,
                            reviewItemCount = apiTotalItems,
                            actionPlanItemCount = completedItems,
                            onModeChange = onModeChange
                        )

                        // Use shared layout container
                        CyleRixLayoutContainer(
                            title = title,
                            reportGenerationTime = subtitle,
                            showHeader = showHeader,
                            enabled = enabled,
                            taggedValue = taggedValue,
                            user = user,
                            items = items,
                            filteredItems = filteredItems,
                            listState = lazyListState,
                            currentMode = auditType,
                            itemId = itemId,
                            defaultLabel = defaultLabel,
                            filterLabel = filterLabel,
                            searchQuery = searchQuery,
                            completedCount = completedCount,
                            totalCount = totalItemCount,
                            progress = progressPercent,
                            chartData = chartData,
                            onFilterSearch = onRowSwipe,
                            // Data & callbacks
                            onVisitRetry = onDismiss,
                            onSubmitComment = onRowCollapse,

                            // Dialog parameters
                            onConfirmRetry = onConfirm,
                            onDismissRetryDialog = onDismissDialog,
                            onSendNotificationProp = onDialogAction,

                            // Info tooltip parameters
                            onInfoIconClick = onInfo,
                            onDismissInfoTooltip = onInfoDismiss,

                            onHomeReloadClick = onLaunch,
                            onCameraClick = { photoItemId: String ->
                                launchCameraForItem(
                                    cameraPermissionState,
                                    hiltViewModel,
                                    cameraLauncher,
                                    cameraUri,
                                    currentItemIdForPhoto,
                                    photoItemId
                                )
                            },
                            capturedPhotoUri = cameraUri.value,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        )
        // infoText is used as the image URL; dismissing reports false through onInfo and clears
        // the text through onInfoDismiss.
        if (showInfo && infoText != null) {
            FullScreenImageDialog(
                imageUrl = infoText,
                onDismiss = {
                    onInfo(false)
                    onInfoDismiss(null)
                }
            )
        }
        // dialogTitle is required because it is passed as the first argument of onRowBadge,
        // together with the entered comment.
        if (showDialog && dialogTitle != null) {
            // Arguments: visibility, dismiss action, submit action, message
            CommentInputDialog(
                true,
                {
                    // Cancelling closes the dialog the same way submitting does, but reports no
                    // comment.
                    onConfirm(false)
                    onDismissDialog(null)
                },
                { comment: String ->
                    onRowBadge(dialogTitle, comment)
                    // The comment is reported before the dialog flags are reset, while dialogTitle
                    // is still the captured value.
                    onConfirm(false)
                    onDismissDialog(null)
                },
                dialogMessage
            )
        }
    }

}

/**
 * Launches the camera for the given item, or requests the camera permission
 * when it has not been granted yet.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun launchCameraForItem(
    cameraPermissionState: PermissionState,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraUri: MutableState<Uri?>,
    currentItemIdForPhoto: MutableState<String?>,
    itemId: String
) {
    // With the permission granted, the URI and item id are stored before launching, so the result
    // callback can read them.
    if (cameraPermissionState.status.isGranted) {
        try {
            // If URI creation throws, neither state holder is changed and the user sees a Toast
            // instead.
            val photoUri = createPhotoUri(context)
            cameraUri.value = photoUri
            currentItemIdForPhoto.value = itemId

            // Launch camera
            cameraLauncher.launch(photoUri)

            android.util.Log.d(
                "Camera",
                "Launching camera for item: $itemId with URI: $photoUri"
            )
        } catch (e: Exception) {
            android.util.Log.e("Camera", "Failed to create image URI: ${e.message}")
            android.widget.Toast.makeText(
                context,
                "Failed to prepare camera. Please try again.",
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
    } else {
        // No camera permission yet - remember the item and request it
        currentItemIdForPhoto.value = itemId
        // The stored id lets the permission effect in CyleRixListContent start the camera once the
        // status turns to granted.
        cameraPermissionState.launchPermissionRequest()
    }
}

/**
 * Draws one equal-width tab per AuditType, each showing a label and an item count; tapping a tab
 * reports its mode.
 */
@Composable
fun CyleRixReviewTabButtons(
    auditType: AuditType,
    reviewItemCount: Int,
    actionPlanItemCount: Int,
    onModeChange: (AuditType) -> Unit
) {

    // Tabs row with a transparent rounded background
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(50))
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The tabs follow the declaration order of AuditType.entries, and weight(1f) gives each
        // the same width.
        AuditType.entries.forEach { auditModeType ->
            val isSelected = auditModeType == auditType
            val displayText = when (auditModeType) {
                AuditType.REVIEW -> "Review"
                AuditType.ACTION_PLAN -> "Action Plan"
            }
            // The counts come from the caller; CyleRixListContent passes the total for Review and
            // the assigned count for Action Plan.
            val itemCount = when (auditModeType) {
                AuditType.REVIEW -> reviewItemCount
                AuditType.ACTION_PLAN -> actionPlanItemCount
            }


            // Counts are left-padded to two digits: 7 becomes "07", while 12 and 123 are
            // unchanged. A tap calls onModeChange even when the tab is already selected.
            TabBg(
                countText = itemCount.toString().padStart(2, '0'),
                label = displayText,
                selected = isSelected,
                content = { onModeChange(auditModeType) },
                filter = Modifier.weight(1f)
            )
        }
    }
}
