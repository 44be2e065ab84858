/*
 * Chooses what the checklist screen's main area shows: a loading indicator, an error message, or
 * the task list. All other parameters are handed unchanged to TaskListContent by position. Because
 * they are passed by position, swapping two arguments of the same type, such as two (String) ->
 * Unit callbacks, still compiles but wires the wrong action. The argument order here must
 * therefore track TaskListContent's parameter order exactly.
 */
package valvivik.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lantalio.ChecklistViewModel
import androidx.compose.ui.unit.Dp
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData as ChecklistItemEntity
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import java.time.LocalTime

@Composable
fun ContentArea(
    isLoading: Boolean,
    error: String?,
    showBanner: Boolean,
    items: List<TimeSlotDisplayInfo>,
    currentTime: LocalTime,
    subtitle: String?,
    viewModel: ChecklistViewModel?,
    listState: LazyListState,
    headerHeightPx: Dp,
    headerListState: LazyListState,
    capturedPhotosMap: Map<String?, List<ChecklistItemEntity>>,
    groupedItems: List<ChecklistItemEntity>,
    readOnly: Boolean,
    isSubmitting: Boolean,
    submissionState: Pair<*, *>?,
    saveDraftError: String,
    onItemTap: (ChecklistItemEntity) -> Unit,
    onItemChanged: (String) -> Unit,
    onAddPhoto: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onPhotoRemove: (String, Int) -> Unit,
    onRefresh: (String) -> Unit,
    onBack: (String) -> Unit,
    onCommentChanged: (String, String) -> Unit,
    goodSubmitEnabled: Boolean,
    remoteImageUrls: Map<String, Boolean>,
    onPreviewPhoto: (String) -> Unit,
    hasUpload: Boolean,
    onUploadProgress: (Int, List<String>?) -> Unit,
    onFinish: (String) -> Unit,
    showFab: Boolean

) {
    // The full-size box anchors whichever single child is chosen to the top-start corner, which is
    // top-left in left-to-right layouts.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branches are checked in order, so loading takes priority. With isLoading true and a
        // non-null error, only LoadingState is drawn. The list appears only when isLoading is
        // false and error is null.
        when {
            isLoading -> LoadingState()
            // Any non-null value counts as an error here, even an empty string, since only null
            // falls through to the list.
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
