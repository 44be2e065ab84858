/*
 * Renders one checklist row for a lazy list: an indexed call picks the item, finds its place in
 * the flattened grouped order, and works out whether it is the next task in sequence. Items in
 * checkbox mode that carry an expiry or quality check key are drawn as a simple checkbox card. All
 * other items go to TaskItemCard with every callback passed through unchanged. The shared
 * checkedStates map holds local ticks keyed by taskInstanceId, so it outlives any single row.
 */
package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Holds what each row needs so a lazy list can call get(index) per position; items sets the row
 * order, while itemsById sets the order used for numbering and sequencing.
 */
internal class ChecklistLazyItem(
    private val items: List<ChecklistItemDetailData>,
    private val itemsById: Map<String?, List<ChecklistItemDetailData>>,
    private val checkboxMode: Boolean,
    private val checkedStates: SnapshotStateMap<String, Boolean>,
    private val isOffline: Boolean,
    private val isSubmitting: Boolean,
    private val isEditable: Boolean,
    private val currentEntry: Pair<*, *>?,
    private val checklistId: String,
    private val onToggle: (ChecklistItemDetailData) -> Unit,
    private val onUpload: (String) -> Unit,
    private val onSelect: (String) -> Unit,
    private val onRetry: (String) -> Unit,
    private val onSubmit: (String) -> Unit,
    private val toggleWithIndicator: (String, Int) -> Unit,
    private val onClear: (String) -> Unit,
    private val onPreview: (String) -> Unit,
    private val onInputChange: (String, String) -> Unit,
    private val onImagesSelected: (String) -> Unit,
    private val onValueChange: (Int, List<String>?) -> Unit,
    private val variant: Int
) {

    /**
     * As an operator, this lets callers write lazyItem[index] inside a composable scope; index
     * must be within items or items[index] throws.
     */
    @Composable
    operator fun get(index: Int) {
        val item = items[index]
        // The flattened grouped map can order items differently from items; indexOf matches by
        // equality, and an item absent from the map yields -1.
        val itemsList = itemsById.values.flatten()
        val actualIndex = itemsList.indexOf(item)
        // index of the first task that is not completed yet, or -1 when all are completed
        var sequentialPosition = -1
        // Example: statuses completed, pending, pending stop the loop with sequentialPosition 1.
        for ((i, itemData) in itemsList.withIndex()) {
            if (itemData.status != ChecklistItemStatus.completed) {
                sequentialPosition = i
                break
            }
        }

        // Only the first unfinished task passes the gate, or the last task when all are done: with
        // three completed tasks, sequentialPosition stays -1 and only actualIndex 2 qualifies.
        val sequentialVisible =
            (sequentialPosition == -1 && actualIndex == itemsList.size - 1) || actualIndex == sequentialPosition

        // The checkbox layout needs both checkbox mode and at least one input definition with one
        // of the two check keys; anything else falls to TaskItemCard.
        if (checkboxMode && item.inputTypeDefinition.any { it.key == "expiry_checked_key" || it.key == "quality_checked_key" }) {
            val isCompleted = item.status == ChecklistItemStatus.completed
            // A completed item always shows ticked; otherwise a missing or false entry for its
            // taskInstanceId leaves it unticked.
            val isChecked = isCompleted || (checkedStates[item.taskInstanceId] == true)
            // Being offline, submitting, completed or not editable each disables the checkbox on
            // its own.
            val checkboxEnabled = (!isOffline && !isSubmitting && !isCompleted) && isEditable

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed on item, so the listener is rebuilt when the row's item changes; the
                    // third argument is 1 for variant 0 and 0 for any other variant.
                    val onCheckedChange = remember(item) {
                        // each item list variant uses its own check handler
                        CheckedStateListener(checkedStates, item, if (variant == 0) 1 else 0)
                    }
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = { onCheckedChange(it) },
                        enabled = checkboxEnabled,
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppColors.background,
                            uncheckedColor = Color.Gray
                        )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Gray marks an unfinished row that cannot be ticked right now; completed rows
                    // stay black even though their checkbox is disabled.
                    Text(
                        text = item.description,
                        color = if (!checkboxEnabled && !isCompleted) Color.Gray else Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else {
            // The shown number is actualIndex plus one, so numbering follows the grouped order
            // from 1, and an item missing from itemsById shows 0.
            TaskItemCard(
                actualIndex + 1,
                item,
                isOffline,
                isSubmitting,
                currentEntry,
                checklistId,
                onToggle,
                onUpload,
                onSelect,
                onRetry,
                onSubmit,
                toggleWithIndicator,
                onClear,
                onPreview,
                sequentialVisible,
                onInputChange,
                onImagesSelected,
                onValueChange
            )
        }
    }
}
