package app.sales

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls a list once its items are known:
 * kind 0 jumps to the last item, any other kind to the item of the current month.
 */
class ScrollToItemSuspend(
    private val listState: LazyListState,
    private val items: State<List<*>>,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // An empty list is skipped, since size - 1 would be -1.
                if (items.value.isNotEmpty()) {
                    listState.scrollToItem(items.value.size - 1)
                }
            }
            else -> {
                if (items.value.isNotEmpty()) {
                    // Calendar.MONTH counts from 0, so January is index 0. Only a list starting at
                    // January lines up with the current month.
                    val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
                    if (currentMonth < items.value.size) {
                        listState.scrollToItem(currentMonth)
                    }
                }
            }
        }
    }
}
