package valvivik.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lantalio.ChecklistViewModel
import java.io.File
import java.time.LocalTime

/**
 * Picks one of three screen states. The list arguments are passed by position, so they must stay
 * in the same order as TaskListContent's parameters.
 */
@Composable
fun ContentArea(
    isLoading: Boolean,
    error: String?,
    showBanner: Boolean,
    items: List<ChecklistItemEntity>,
    currentTime: LocalTime,
    subtitle: String?,
    viewModel: ChecklistViewModel?,
    listState: LazyListState,
    headerHeightPx: Float,
    headerListState: LazyListState,
    capturedPhotosMap: Map<String, File>,
    groupedItems: List<Pair<String, List<ChecklistItemEntity>>>,
    readOnly: Boolean,
    isSubmitting: Boolean,
    submissionState: Pair<Boolean, String>?,
    saveDraftError: String,
    onItemTap: (ChecklistItemEntity) -> Unit,
    onItemChanged: (ChecklistItemEntity) -> Unit,
    onAddPhoto: (ChecklistItemEntity) -> Unit,
    onDismiss: (ChecklistItemEntity) -> Unit,
    onSubmit: (String) -> Unit,
    onPhotoRemove: (ChecklistItemEntity, Int) -> Unit,
    onRefresh: (String) -> Unit,
    onBack: (String) -> Unit,
    onCommentChanged: (ChecklistItemEntity, String) -> Unit,
    goodSubmitEnabled: Boolean,
    remoteImageUrls: Map<String, String>,
    onPreviewPhoto: (String) -> Unit,
    hasUpload: Boolean,
    onUploadProgress: (Float, String) -> Unit,
    onFinish: (File) -> Unit,
    showFab: Boolean

) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Order matters: loading wins over an error, so an old error stays hidden during a reload.
        // The list shows only when neither applies.
        when {
            isLoading -> LoadingState()
            error != null -> ErrorState(error)
            else ->  TaskListContent(
                showBanner,
                items,
                currentTime,
                subtitle,
                viewModel,
                listState,
                headerHeightPx,
                headerListState,
                capturedPhotosMap,
                groupedItems,
                readOnly,
                isSubmitting,
                submissionState,
                saveDraftError,
                onItemTap,
                onItemChanged,
                onAddPhoto,
                onDismiss,
                onSubmit,
                onPhotoRemove,
                onRefresh,
                onBack,
                onCommentChanged,
                goodSubmitEnabled,
                remoteImageUrls,
                onPreviewPhoto,
                hasUpload,
                onUploadProgress,
                onFinish,
                showFab
            )


        }
    }
}
