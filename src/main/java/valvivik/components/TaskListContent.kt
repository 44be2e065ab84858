/*
 * Renders the checklist panel: an optional time-slot strip, an optional protocol heading, a
 * weighted task-list card and an optional "I Agree" button. From groupedItems it derives the
 * verification items (those whose input definitions carry the expiry or quality checked key), a
 * map of local confirmations keyed by taskInstanceId, and a flag telling whether every other item
 * is completed. The confirmation map is created here and handed to TaskListColumnContent, and it
 * is read back here to decide whether the button appears. Pressing the button passes all
 * verification items to the view model's SubmitActionAll.
 */
package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import lantalio.ChecklistViewModel
import ui.components.PrimaryActionButton
import kotlin.Pair as i_2
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import java.time.LocalTime
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/**
 * Composable content for the checklist task list panel.
 *
 * Renders four sub-areas in order:
 * 1. An optional time slots header row ([TimeSlotsRow]).
 * 2. An optional food-safety protocol heading.
 * 3. The task list card ([TaskListColumnContent]).
 * 4. An optional "I Agree" button when all verification items are confirmed
 *    but not all of them are completed yet.
 *
 * @param showProtocol When true, shows the protocol heading and allows the "I Agree" button.
 */
@Composable
fun TaskListContent(
    showTimeSlots: Boolean,
    timeSlots: List<TimeSlotDisplayInfo>,
    time: LocalTime,
    timeFormat: String?,
    viewModel: ChecklistViewModel?,
    listState: LazyListState,
    rowHeight: Dp,
    taskListState: LazyListState,
    groupedItems: Map<String?, List<ChecklistItemDetailData>>,
    items: List<ChecklistItemDetailData>,
    showHeaders: Boolean,
    showCompleted: Boolean,
    header: i_2<*, *>?,
    title: String,
    onTaskClick: (ChecklistItemDetailData) -> Unit,
    onCheck: (String) -> Unit,
    onNote: (String) -> Unit,
    onPhoto: (String) -> Unit,
    onSign: (String) -> Unit,
    onValueChange: (String, Int) -> Unit,
    onStart: (String) -> Unit,
    onStop: (String) -> Unit,
    onStatusChange: (String, String) -> Unit,
    isEditable: Boolean,
    inputValues: Map<String, Boolean>,
    onInputChange: (String) -> Unit,
    isReadOnly: Boolean,
    onPhotoChange: (Int, List<String>?) -> Unit,
    onRemove: (String) -> Unit,
    showProtocol: Boolean,
) {
    // Extract checked items (expiry + quality types)
    val checkedItems = remember(groupedItems) {
        // Items from every group are included, the null-keyed group too, and an item qualifies if
        // any one of its definitions matches either key. The list is rebuilt only when a different
        // groupedItems map is passed in.
        groupedItems.values
            .flatten()
            .filter { item ->
                item.inputTypeDefinition.any { it.key == "expiry_checked_key" || it.key == "quality_checked_key" }
            }
    }

    // Per-item local verification state, initialised from the item status
    val checkedState = remember { mutableStateMapOf<String, Boolean>() }
    // The seeding runs after composition each time checkedItems changes, and it only fills ids
    // that are missing from the map. An entry already set locally is kept, and entries for items
    // that have gone are not removed. For example, a completed item starts as true and a pending
    // one as false. If the pending one is later set to true, a recomputed list leaves it true.
    LaunchedEffect(checkedItems) {
        checkedItems.forEach { item ->
            if (checkedState[item.taskInstanceId] == null) {
                checkedState[item.taskInstanceId] = item.status == ChecklistItemStatus.completed
            }
        }
    }

    // Non-checked tasks all completed
    val nonCheckedDone = remember(groupedItems, checkedItems) {
        // all() on an empty list returns true, so this is true when every item is a verification
        // item or when the map is empty.
        groupedItems.values.flatten()
            .filter { item -> item.inputTypeDefinition.none { it.key == "expiry_checked_key" || it.key == "quality_checked_key" } }
            .all { it.status == ChecklistItemStatus.completed }
    }

    // All verification items confirmed
    val allVerified = checkedItems.isNotEmpty() && checkedItems.all { item ->
        item.status == ChecklistItemStatus.completed || checkedState[item.taskInstanceId] == true
    }
    // At least one verification item is not completed yet
    val anyPending = checkedItems.any { it.status != ChecklistItemStatus.completed }
    // allVerified and anyPending are worked out again on every recomposition and read
    // checkedState, so writing to that map changes the result. Take two verification items, one
    // completed and one pending but confirmed locally: both values are true, so the button shows.
    // If both are completed, anyPending is false and the button is hidden. allVerified is false
    // when there are no verification items at all.
    val showIAgree = showProtocol && allVerified && anyPending

    // The card uses weight(1f), so it takes whatever height is left after the strip, the heading
    // and the button.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The time-slot arguments are used only here and are passed through unchanged.
        if (showTimeSlots) {
            TimeSlotsRow(
                timeSlots = timeSlots,
                time = time,
                timeFormat = timeFormat,
                viewModel = viewModel,
                listState = listState,
                rowHeight = rowHeight,
            )
        }

        // Protocol heading
        if (showProtocol) {
            // The spacers above and below keep the heading apart from the strip and from the card.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Product Expiry & Food Safety Verification Protocol",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))

        }

        // Task list
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // The same checkedState instance is passed in here, so any writes made to it through
            // this call are seen by allVerified above.
            TaskListColumnContent(
                taskListState = taskListState,
                showHeaders = showHeaders,
                onTaskClick = onTaskClick,
                showCompleted = showCompleted,
                isEditable = isEditable,
                inputValues = inputValues,
                onInputChange = onInputChange,
                header = header,
                title = title,
                onCheck = onCheck,
                onNote = onNote,
                onPhoto = onPhoto,
                onSign = onSign,
                onValueChange = onValueChange,
                onStart = onStart,
                onStop = onStop,
                onStatusChange = onStatusChange,
                onRemove = onRemove,
                onPhotoChange = onPhotoChange,
                checkedState = checkedState,
                groupedItems = groupedItems,
                showProtocol = showProtocol,
                nonCheckedDone = nonCheckedDone,
            )
        }

        if (showIAgree) {
            Spacer(modifier = Modifier.height(8.dp))
            // The whole checkedItems list is submitted, including items that are already
            // completed. When viewModel is null the click does nothing.
            PrimaryActionButton(
                text = "I Agree",
                onClick = { viewModel?.SubmitActionAll(checkedItems) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                containerColor = AppColors.background
            )
        }
    }
}
