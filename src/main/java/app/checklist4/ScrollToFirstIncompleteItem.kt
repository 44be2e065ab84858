/*
 * Scrolls the checklist list to the first item that is not completed, but only when both
 * show-completed flags are off.
 */
package app.checklist4

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

class ScrollToFirstIncompleteItem(
    val filteredItems: List<ChecklistItemDetailData?>,
    private val listChecklistState: LazyListState,
    private val showCompletedChecklist: State<Boolean>,
    private val showCompleted: State<Boolean>,
){
   suspend operator fun invoke(){
        val index =
            filteredItems.indexOfFirst { it?.status != ChecklistItemStatus.completed }
        if(!showCompletedChecklist.value && !showCompleted.value){
            if (index != -1) {
                listChecklistState.animateScrollToItem(index)
            }
        }
    }

}
