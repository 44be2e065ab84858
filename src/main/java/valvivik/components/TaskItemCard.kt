package valvivik.components

import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import lantalio.ChecklistItemDetailCard

/**
 * One task of the checklist item list: [ChecklistItemDetailCard] for [item], numbered [index].
 * The screen's actions take the task's id ([onExpiryChange] comment, [onQualityChange] photo,
 * [onPhotoAdd] video, [onNoteChange] QR scan, [onStatusToggle] removes the photo at a position,
 * [onItemAction] records a yes/no answer), a media url ([onSaveClick] opens it, [onRetryClick] the
 * guide video) or a message ([onCancelClick]); [onInputChange] submits the task. Tasks are
 * answered in order: only [isCurrentTask] (the first task not completed) can be edited, none while
 * [isFinished] (the slot has not started), and once [isSubmitting] (the slot is over) a task that
 * locks when overdue shows as not done. [checklistId] holds the granted actions.
 */
@Composable
fun TaskItemCard(
    index: Int,
    item: ChecklistItemDetailData,
    isSubmitting: Boolean,
    isFinished: Boolean,
    detailState: Pair<*, *>?,
    checklistId: String,
    onInputChange: (ChecklistItemDetailData) -> Unit,
    onExpiryChange: (String) -> Unit,
    onQualityChange: (String) -> Unit,
    onPhotoAdd: (String) -> Unit,
    onNoteChange: (String) -> Unit,
    onStatusToggle: (String, Int) -> Unit,
    onSaveClick: (String) -> Unit,
    onCancelClick: (String) -> Unit,
    isCurrentTask: Boolean,
    onItemAction: (String, String) -> Unit,
    onRetryClick: (String) -> Unit,
    onDismiss: (Int, List<String>?) -> Unit
) {
    ChecklistItemDetailCard(
        index,
        item,
        onInputChange,
        { onExpiryChange(it.taskInstanceId) },
        { onQualityChange(it.taskInstanceId) },
        { onPhotoAdd(it.taskInstanceId) },
        { onNoteChange(it.taskInstanceId) },
        { position, data -> onStatusToggle(data.taskInstanceId, position) },
        onSaveClick,
        { answer, data -> onItemAction(data.taskInstanceId, answer) },
        checklistId,
        isSubmitting && item.lockWhenOverdue,
        isFinished,
        item.status == ChecklistItemStatus.completed,
        index,
        isCurrentTask,
        onCancelClick,
        onRetryClick,
        { position, data -> onDismiss(position, data.guideImages) }
    )
}
