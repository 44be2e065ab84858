/*
 * Lays out a checklist item detail screen as a full-size column, with a summary header on top and
 * ContentArea holding everything else below it. MainContent keeps no state of its own: values and
 * callbacks arrive from the caller and pass straight down. Any change to ContentArea's parameter
 * list must be mirrored in the call here. The areAllItemsChecked flag feeds both children,
 * switching the header's bottom bar and also reaching ContentArea.
 */
package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import lantalio.ChecklistItemDetailHeader
import lantalio.ChecklistViewModel
import java.time.LocalTime
import androidx.compose.ui.unit.Dp
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/**
 * A stateless layout: the caller supplies all state and callbacks, and this function only forwards
 * them to the header and ContentArea. Its Java name is unmangled for the screen's compiled
 * content lambda (lantalio/ItemDetailScreenContent).
 */
@JvmName("MainContent")
@Composable
fun MainContent(
    contentPadding: PaddingValues,
    checklist: Any,
    checklistTitle: String?,
    item: Any?,
    checkListName: String?,
    type: String?,
    description: String?,
    progress: Double,
    isReadOnly: Boolean,
    items: List<TimeSlotDisplayInfo>,
    currentOpenTime: LocalTime,
    timeSelectionItemId: String?,
    viewModel: ChecklistViewModel?,
    listState: LazyListState,
    scrollProgress: Dp,
    groupedState: LazyListState,
    groupedItems: Map<String?, List<ChecklistItemDetailData>>,
    selectedGrouped: List<ChecklistItemDetailData>,
    isSubmitting: Boolean,
    showToast: Boolean,
    toastData: Pair<*, *>?,
    errorMessage: String,
    onToggleItem: (ChecklistItemDetailData) -> Unit,
    onInputChange: (String) -> Unit,
    onTimeSelect: (String) -> Unit,
    onTimeDeselect: (String) -> Unit,
    onStatusChange: (String) -> Unit,
    onAddOption: (String, Int) -> Unit,
    onEditOption: (String) -> Unit,
    onDeleteOption: (String) -> Unit,
    onSelectForDeletion: (String, String) -> Unit,
    allDeleted: Boolean,
    expandedItems: Map<String, Boolean>,
    onSelectGroup: (String) -> Unit,
    isOnline: Boolean,
    networkMessage: String?,
    isSelectionMode: Boolean,
    onDeselectGroup: (String) -> Unit,
    onToggleExpandItem: (Int, List<String>?) -> Unit,
    areAllItemsChecked: Boolean
) {
    // The two padding calls stack. contentPadding is applied first, then another 16dp on each
    // side, so a start contentPadding of 8dp gives a 24dp left inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header parameters do not take the same-named values: item goes to description,
        // checkListName to category, type to date and description to slotCount. A null title or
        // type becomes an empty string, while the others pass through and may be null.
        ChecklistItemDetailHeader(
            title = checklistTitle.orEmpty(),
            description = item,
            category = checkListName,
            date = type.orEmpty(),
            slotCount = description,
            progressPercentage = progress,
            showBottomBar = areAllItemsChecked
        )
        // These arguments are positional, so each binds by ContentArea's declared order, which
        // differs from this function's own order: isOnline and networkMessage come first, and
        // onToggleExpandItem precedes onDeselectGroup. Swapping neighbours of the same type, such
        // as the three (String) -> Unit time and status callbacks, would still compile and would
        // silently send events to the wrong handler.
        ContentArea(
            isOnline,
            networkMessage,
            isReadOnly,
            items,
            currentOpenTime,
            timeSelectionItemId,
            viewModel,
            listState,
            scrollProgress,
            groupedState,
            groupedItems,
            selectedGrouped,
            isSubmitting,
            showToast,
            toastData,
            errorMessage,
            onToggleItem,
            onInputChange,
            onTimeSelect,
            onTimeDeselect,
            onStatusChange,
            onAddOption,
            onEditOption,
            onDeleteOption,
            onSelectForDeletion,
            allDeleted,
            expandedItems,
            onSelectGroup,
            isSelectionMode,
            onToggleExpandItem,
            onDeselectGroup,
            areAllItemsChecked
        )
    }
}
