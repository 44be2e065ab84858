package app.audit

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Scrolls the list to the first item whose status is not completed, if there is one.
 */
internal suspend fun ScrollToFirstIncompleteEffect(
    listState: LazyListState,
    itemsState: State<List<ChecklistItemDetailData>>
) {
    // Reads the list once, so later changes to itemsState do not move the scroll.
    val itemsList = itemsState.value
    val inProgressIndex = itemsList.indexOfFirst { it.status != ChecklistItemStatus.completed }

    // -1 means no incomplete item, and the list stays where it is.
    if (inProgressIndex != -1) {
        listState.animateScrollToItem(index = inProgressIndex)
    }
}
