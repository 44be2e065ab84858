/*
 * Scrolls a lazy list to the item named by the last action, then stamps a trigger state with the
 * current time and calls an optional completion callback. The action pair holds an item id and an
 * action name, and the item is found by matching taskInstanceId. kind picks the branch: kind 1
 * scrolls only for a "submit" action, while the other branches scroll whenever the item is found.
 * A null action or an empty list does nothing at all. A missing item only logs a warning, but the
 * trigger and callback still run.
 */
package app.checklist3

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

suspend fun autoScrollToItem(
    lastAction: Pair<String, String>?,
    items: List<ChecklistItemDetailData>,
    listState: LazyListState,
    onDone: (() -> Unit)?,
    scrollTrigger: MutableState<Long>,
    kind: Int
) {
    // This guard is the only exit that leaves scrollTrigger and onDone untouched.
    if (lastAction != null && items.isNotEmpty()) {
        val (itemId, action) = lastAction
        when (kind) {
            0 -> {
                // indexOfFirst gives -1 when no id matches, and the earliest row wins when ids
                // repeat.
                val index = items.indexOfFirst { it.taskInstanceId == itemId }
                if (index != -1) {
                    Log.d(
                        "AutoScroll",
                        "CyleRixListContent - Scrolling to last action item at index $index (action: $action, itemId: $itemId)"
                    )
                    // animateScrollToItem suspends until the animation ends, so the trigger and
                    // callback below run only after scrolling. If the coroutine is cancelled, both
                    // are skipped.
                    listState.animateScrollToItem(index)
                } else {
                    Log.w(
                        "AutoScroll",
                        "CyleRixListContent - Last action item $itemId not found in filtered list"
                    )
                }
            }

            1 -> {
                val index = items.indexOfFirst { it.taskInstanceId == itemId }
                if (index != -1) {
                    val originalIndex = index

                    // A found index already lies in 0..size-1, so coerceIn leaves it unchanged:
                    // index 3 of 5 items stays 3. The upper bound is at least 0 because the list
                    // is known to be non-empty here.
                    val targetIndex = originalIndex.coerceIn(0, items.size - 1)
                    // Only a submit moves the list; other actions just finish the auto-scroll.
                    if (action == "submit") {
                        Log.d(
                            "AutoScroll",
                            "Scrolling to index $targetIndex (action: $action, itemId: $itemId, original index: $originalIndex)"
                        )
                        listState.animateScrollToItem(targetIndex)
                    } else {
                        Log.d("AutoScroll", "Skipping scroll for non-submit action: $action")
                    }
                } else {
                    Log.w("AutoScroll", "Last action item $itemId not found in current list")
                }
            }

            2 -> {
                val index = items.indexOfFirst { it.taskInstanceId == itemId }
                if (index != -1) {
                    val originalIndex = index

                    // As in kind 1, the clamp keeps a found index as it is. Here the scroll
                    // happens for every action, not only submit.
                    val targetIndex = originalIndex.coerceIn(0, items.size - 1)

                    Log.d(
                        "AutoScroll",
                        "Scrolling to index $targetIndex (action: $action, itemId: $itemId, original index: $originalIndex)"
                    )
                    listState.animateScrollToItem(targetIndex)
                } else {
                    Log.w("AutoScroll", "Last action item $itemId not found in current list")
                }
            }

            else -> {
                // This branch takes every kind other than 0, 1 and 2, negative values included.
                val index = items.indexOfFirst { it.taskInstanceId == itemId }
                if (index != -1) {
                    Log.d(
                        "AutoScroll",
                        "TordaRaListContent - Scrolling to last action item at index $index (action: $action, itemId: $itemId)"
                    )
                    listState.animateScrollToItem(index)
                } else {
                    Log.w(
                        "AutoScroll",
                        "TordaRaListContent - Last action item $itemId not found in filtered list"
                    )
                }
            }
        }

        // A fresh millisecond value marks each finished pass, so readers of this state see a
        // change each time. That includes passes where nothing scrolled.
        scrollTrigger.value = System.currentTimeMillis()
        onDone?.invoke()
    }
}
