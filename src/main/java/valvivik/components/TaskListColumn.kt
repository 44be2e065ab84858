package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * The task list inside [TaskListContent]'s card: a lazy column, filling the card's leftover height,
 * whose items [TaskListItemsBuilder] builds. With [isEditable] (the items have sub-locations) each
 * named group is a collapsible section, else the tasks are one list; [showProtocol] shows
 * verification tasks as checkboxes, which can be ticked once [nonCheckedDone]. Tasks are locked
 * when [showCompleted] (the slot has not started); [showHeaders] marks the slot as over.
 */
@Composable
fun ColumnScope.TaskListColumnContent(
    taskListState: LazyListState,
    showHeaders: Boolean,
    onTaskClick: (ChecklistItemDetailData) -> Unit,
    showCompleted: Boolean,
    isEditable: Boolean,
    inputValues: Map<String, Boolean>,
    onInputChange: (String) -> Unit,
    header: Pair<*, *>?,
    title: String,
    onCheck: (String) -> Unit,
    onNote: (String) -> Unit,
    onPhoto: (String) -> Unit,
    onSign: (String) -> Unit,
    onValueChange: (String, Int) -> Unit,
    onStart: (String) -> Unit,
    onStop: (String) -> Unit,
    onStatusChange: (String, String) -> Unit,
    onRemove: (String) -> Unit,
    onPhotoChange: (Int, List<String>?) -> Unit,
    checkedState: SnapshotStateMap<String, Boolean>,
    groupedItems: Map<String?, List<ChecklistItemDetailData>>,
    showProtocol: Boolean,
    nonCheckedDone: Boolean,
) {
    Spacer(modifier = Modifier.height(4.dp))
    LazyColumn(
        modifier = Modifier.weight(1f).padding(4.dp),
        state = taskListState,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = TaskListItemsBuilder(
            isEditable, groupedItems, inputValues, onInputChange, showProtocol, checkedState,
            showHeaders, showCompleted, nonCheckedDone, header, title,
            onTaskClick, onCheck, onNote, onPhoto, onSign, onValueChange, onStart, onStop,
            onStatusChange, onRemove, onPhotoChange
        )
    )
}
