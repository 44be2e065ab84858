/*
 * Renders one titled group of checklist items as a card using Jetpack Compose. The outer pass
 * (kind 0) draws a Card and, inside it, a second instance built with the same arguments and kind
 * 1. That second instance draws a clickable header with an expand arrow and, while the title's
 * entry in expandedStates is true, every item beneath it. When showInputs is set, items whose
 * input definitions carry either of two keys get a bare checkbox that writes into checkedStates.
 * All other items go to TaskItemCard, with the callbacks passed through.
 */
package valvivik.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import app.theme.AppColors

// kind 0 draws the title card, any other kind draws the card's content.
internal class TaskListLambda(
    private val expandedStates: Map<String, Boolean>,
    private val taskTitle: String,
    private val items: List<ChecklistItemDetailData>,
    private val onTitleClick: (String) -> Unit,
    private val showInputs: Boolean,
    private val checkedStates: SnapshotStateMap<String, Boolean>,
    private val isSubmitting: Boolean,
    private val isFinished: Boolean,
    private val canEdit: Boolean,
    private val detailState: Pair<*, *>?,
    private val checklistId: String,
    private val onInputChange: (ChecklistItemDetailData) -> Unit,
    private val onExpiryChange: (String) -> Unit,
    private val onQualityChange: (String) -> Unit,
    private val onPhotoAdd: (String) -> Unit,
    private val onNoteChange: (String) -> Unit,
    private val onStatusToggle: (String, Int) -> Unit,
    private val onSaveClick: (String) -> Unit,
    private val onCancelClick: (String) -> Unit,
    private val onItemAction: (String, String) -> Unit,
    private val onRetryClick: (String) -> Unit,
    private val onDismiss: (Int, List<String>?) -> Unit,
    private val kind:Int
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function, so
     * TaskListLambda(...)() builds and draws it in one expression.
     */
    @Composable
    operator fun invoke() {
        //region ============== Task Title Card for every TaskList ==============
        if(kind==0) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // Re-creates the renderer with identical arguments but kind 1, so the header and
                // items are drawn inside this Card's content; passing 0 here would nest cards
                // without end.
                TaskListLambda(
                    expandedStates,
                    taskTitle,
                    items,
                    onTitleClick,
                    showInputs,
                    checkedStates,
                    isSubmitting,
                    isFinished,
                    canEdit,
                    detailState,
                    checklistId,
                    onInputChange,
                    onExpiryChange,
                    onQualityChange,
                    onPhotoAdd,
                    onNoteChange,
                    onStatusToggle,
                    onSaveClick,
                    onCancelClick,
                    onItemAction,
                    onRetryClick,
                    onDismiss,
                    1
                )()
            }
        } else {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Because clickable comes before padding, the whole padded row is the click
                // target. Clicking only reports the title through onTitleClick and does not change
                // expandedStates here, so the arrow flips only after the caller updates that map.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onTitleClick(taskTitle) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take all remaining width, pushing the divider and
                    // arrow to the row's right end.
                    Text(
                        text = taskTitle,
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f).padding(end = 8.dp)
                    )
                    VerticalDivider(
                        modifier = Modifier.height(24.dp),
                        thickness = 2.dp,
                        color = AppColors.background
                    )
                    Spacer(Modifier.width(16.dp))
                    // A title with no entry in the map counts as collapsed.
                    val isExpanded = expandedStates.getOrDefault(taskTitle, false)

                    // The up-triangle stays unrotated when expanded and is turned 180 degrees to
                    // point down when collapsed.
                    Image(
                        painter = painterResource(R.drawable.ic_triangle_up),
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.size(16.dp).rotate(if (isExpanded) 0f else 180f)
                    )
                    Spacer(Modifier.width(8.dp))
                }
            }

            // Items are emitted after the header Column inside the Card's content, so they stack
            // beneath the header; nothing is drawn for them while collapsed.
            if (expandedStates.getOrDefault(taskTitle, false)) {
                items.forEachIndexed { _, item ->
                    val currentIndex = items.indexOf(item)
                    // The current task is the first item that is not completed. For statuses
                    // [completed, pending, pending] this gives 1.
                    val inProgressIndex = items.indexOfFirst { it.status != ChecklistItemStatus.completed }
                    // When every item is completed, indexOfFirst returns -1 and the last item
                    // becomes current. For example, with [completed, completed], index 1 is
                    // current.
                    val isCurrentTask = (inProgressIndex == -1 && currentIndex == items.size - 1) || (currentIndex == inProgressIndex)
                    // Only with showInputs true and an input definition keyed by either string
                    // does an item get the compact checkbox card instead of TaskItemCard.
                    val isInputKey =showInputs && item.inputTypeDefinition.any {
                        it.key == "expiry_checked_key" || it.key == "quality_checked_key"
                    }
                    if (isInputKey) {
                        val isTaskCompleted = item.status == ChecklistItemStatus.completed
                        // Completed items always show as checked. Otherwise only an explicit true
                        // in the map counts, so a missing key reads as unchecked.
                        val isChecked = isTaskCompleted || checkedStates[item.taskInstanceId] == true
                        // The checkbox is enabled only when nothing is submitting, the checklist
                        // is not finished, the item is not completed and canEdit is true.
                        val isEnabled = !isSubmitting && !isFinished && item.status != ChecklistItemStatus.completed && canEdit
                        Card(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Toggling writes straight into the snapshot map under
                                // taskInstanceId, which recomposes readers of that entry; no
                                // callback such as onStatusToggle is invoked.
                                Checkbox(
                                    checked = isChecked,
                                    onCheckedChange = { checkedStates[item.taskInstanceId] = it },
                                    enabled = isEnabled
                                )
                            }
                        }
                    } else {
                        // The displayed index is 1-based, so position 0 shows as 1.
                        // expandedStates, showInputs, checkedStates and canEdit are not forwarded
                        // to TaskItemCard.
                        TaskItemCard(
                            index = currentIndex + 1,
                            item = item,
                            isSubmitting = isSubmitting,
                            isFinished = isFinished,
                            detailState = detailState,
                            checklistId = checklistId,
                            onInputChange = onInputChange,
                            onExpiryChange = onExpiryChange,
                            onQualityChange = onQualityChange,
                            onPhotoAdd = onPhotoAdd,
                            onNoteChange = onNoteChange,
                            onStatusToggle = onStatusToggle,
                            onSaveClick = onSaveClick,
                            onCancelClick = onCancelClick,
                            isCurrentTask = isCurrentTask,
                            onItemAction = onItemAction,
                            onRetryClick = onRetryClick,
                            onDismiss = onDismiss
                        )
                    }
                }

                // Adds a small gap after the last item, only while the group is expanded.
                Spacer(Modifier.height(4.dp))
            }
        }
        //endregion
    }
}
