package app.checklist3

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Performs the initial scroll of the checklist: to the first pending item whose
 * predecessor is completed, or to the top when there is none. Skipped when a recent
 * action exists or the initial scroll already happened.
 */
class AutoScrollCoroutine(
    private val recentAction: Any?,
    private val items: List<ChecklistItemDetailData>,
    private val listState: LazyListState,
    private val lastInteractionTime: MutableState<Long>,
    private val initialScrollDone: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        val now = System.currentTimeMillis()
        val lastInteraction = lastInteractionTime.value
        // An empty list leaves the flag unset, so a later call with loaded items still scrolls.
        if (!initialScrollDone.value && recentAction == null && items.isNotEmpty()) {
            // The first item counts as having a completed predecessor. Statuses [Completed,
            // Completed, Pending] give 2, a non-completed first item gives 0, and all completed
            // gives -1.
            val index = items.indexOfFirst { item ->
                val previousCompleted = item == items.first() ||
                    items[items.indexOf(item) - 1].status == ChecklistItemStatus.completed
                previousCompleted && item.status != ChecklistItemStatus.completed
            }
            if (index != -1) {
                Log.d("AutoScroll", "Scrolling to first pending item at index $index")
                listState.animateScrollToItem(index)
            } else {
                Log.d("AutoScroll", "No pending items found, scrolling to top")
                listState.scrollToItem(0)
            }
            // Set only after the scroll returns, so a cancelled scroll leaves it false and a later
            // run tries again.
            initialScrollDone.value = true
        } else if (recentAction != null) {
            Log.d("AutoScroll", "Skipping default scroll - recent action exists: $recentAction")
        } else if (initialScrollDone.value) {
            Log.d("AutoScroll", "Skipping default scroll - initial scroll already happened")
        }
    }
}
