/*
 * Composes the audit list screen content: a pull-to-refresh container that wraps the list body
 * and, only while uploadState is UploadInProgress, a dimmed full-screen layer with a spinner and
 * label over it. It holds no state of its own. Every value and callback, including the mutable
 * lastInteractionTime and initialScrollDone holders, goes straight through to AuditListBody, so
 * the caller owns all state. The overlay depends only on uploadState, so recomposition removes it
 * as soon as the upload state changes to anything else.
 */
package app.checklist3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audit.AuditDetailState
import app.compose.ActivityLauncher
import app.refresh.RefreshLayout
import app.refresh.RefreshLayoutState
import app.theme.AppColors
import app.upload.ImageUploader
import app.upload.UploadInProgress
import app.upload.UploadState
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Scaffold content of the audit list: the refreshable list body and, while an image
 * upload is running, a dimmed full-screen overlay with a progress indicator.
 */
@Composable
fun AuditListOverlayContent2(
    paddingValues: PaddingValues,
    refreshState: RefreshLayoutState,
    onRefresh: () -> Unit,
    uploadState: UploadState,
    isReadOnly: Boolean,
    auditDetail: AuditDetailState,
    completedCount: Int,
    totalCount: Int,
    onSearchQueryChange: (String) -> Unit,
    isSearchVisible: Boolean,
    searchQuery: String,
    items: List<ChecklistItemDetailData>,
    auditName: String,
    storeName: String,
    auditDate: String,
    pendingCount: Int,
    failedCount: Int,
    progress: Float,
    listState: LazyListState,
    itemImages: Map<String, String>,
    user: UserDto,
    onCommentChange: (ChecklistItemDetailData, String) -> Unit,
    onItemClick: (ChecklistItemDetailData) -> Unit,
    sections: List<String>,
    onCameraClick: (ChecklistItemDetailData) -> Unit,
    onGalleryClick: (ChecklistItemDetailData) -> Unit,
    onImageRemove: (String) -> Unit,
    imageUploader: ImageUploader,
    context: Context,
    cameraLauncher: ActivityLauncher,
    onSubmit: (String, String) -> Unit,
    onFilterChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    pendingImageKey: String,
    pendingImagePath: String,
    onImageCaptured: (String, String) -> Unit,
    lastInteractionTime: MutableState<Long>,
    initialScrollDone: MutableState<Boolean>
) {
    // The refresh container fills the available size. refreshState and onRefresh are handed over
    // unchanged, so the caller drives the pull gesture and its indicator.
    RefreshLayout(refreshState, onRefresh, Modifier.fillMaxSize()) {
        // Arguments are passed by position, so their order must match AuditListBody's parameter
        // list. Swapping two parameters of the same type would still compile but send values to
        // the wrong place, for example among the String callbacks onSearchQueryChange,
        // onFilterChange and onNotesChange, or between pendingImageKey and pendingImagePath.
        AuditListBody(
            paddingValues,
            isReadOnly,
            auditDetail,
            completedCount,
            totalCount,
            onSearchQueryChange,
            isSearchVisible,
            searchQuery,
            items,
            auditName,
            storeName,
            auditDate,
            pendingCount,
            failedCount,
            progress,
            listState,
            itemImages,
            user,
            onCommentChange,
            onItemClick,
            sections,
            onCameraClick,
            onGalleryClick,
            onImageRemove,
            imageUploader,
            context,
            cameraLauncher,
            onSubmit,
            onFilterChange,
            onNotesChange,
            pendingImageKey,
            pendingImagePath,
            onImageCaptured,
            lastInteractionTime,
            initialScrollDone
        )
    }
    // Blocking overlay shown while an image is being uploaded
    if (uploadState is UploadInProgress) {
        // Declared after the refreshable body, so it is composed later; it fills the full size
        // with black at alpha 0.5, halving the brightness of what lies beneath. Its pointer input
        // takes the touches, so none reach the list beneath while the upload runs.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {}
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            // The parent Box centers this column on screen, and the column centers each child
            // horizontally, so the spinner and label stack in the middle.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // No progress value is passed, so the indicator spins continuously without showing
                // how far the upload has gone, tinted with the app's primary color.
                CircularProgressIndicator(color = AppColors.Primary)
                // Fixed 16 dp gap that keeps the label apart from the spinner above it.
                Spacer(modifier = Modifier.height(16.dp))
                // The label is a fixed English string rather than a string resource. It is white
                // so it stays readable on the half-dark background.
                Text(
                    text = "Uploading image...",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
