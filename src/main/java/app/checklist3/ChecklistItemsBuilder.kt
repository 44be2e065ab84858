/*
 * Adds the rows for one checklist item's media to a LazyListScope, in a fixed order. First comes
 * one row per loaded element of items. Next come extra rows for any count in totalCount beyond the
 * loaded list. Last comes an add button, unless the item is completed. kind picks the key and
 * content-type helpers and the row renderers. Kinds 0 and 1 use IndexedListGetter and
 * CallbackDispatcher, while other kinds use ListItemKey with no content type.
 */
package app.checklist3

import androidx.compose.foundation.lazy.LazyListScope
import listkeys.ListItemKey
import app.monthlytarget.ComposableLambdaDispatcher
import app.ui.screens.CallbackDispatcher
import app.ui.screens.IndexedListGetter
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import lantalio.MediaItemContent

class ChecklistItemsBuilder(
    private val items: List<ChecklistItemDetailData>,
    private val totalCount: Int,
    private val item: ChecklistItemDetailData,
    private val onAction: (String) -> Unit,
    private val enabled: Boolean,
    private val itemContent: (String, Int) -> Unit,
    private val onMore: (ChecklistItemDetailData) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The row count comes from this list, and the same list is handed to the key and
                // content helpers. That keeps the indices they receive within range.
                val currentItems = items
                val getter = IndexedListGetter(items, 6)
                val factory = ComposableLambdaDispatcher(9)
                // Compose needs every key in the list to be distinct, so the key function must not
                // repeat a key for different indices.
                scope.items(
                    count = currentItems.size,
                    key = CallbackDispatcher(6, factory, items),
                    contentType = getter,
                    itemContent = ChecklistImageContent(
                        items,
                        onAction,
                        enabled,
                        item,
                        itemContent,
                        0
                    )
                )

                // Extra rows fill the gap between the reported total and the loaded media. For
                // example, totalCount 5 with 3 loaded adds 2 rows. A total at or below the loaded
                // count gives zero or less, so no rows are added.
                val remaining = totalCount - currentItems.size
                if (remaining > 0) {
                    scope.items(
                        count = remaining,
                        itemContent = ChecklistItemImageLambda(enabled, onMore, item, 0)
                    )
                }
                // The add button goes after all media rows and is omitted once the item's status
                // is completed.
                if (item.status != ChecklistItemStatus.completed) {
                    scope.item(
                        content = AddMediaButtonContent(enabled, onMore, item, 0)
                    )
                }
            }

            1 -> {
                val currentItems = items
                val getter = IndexedListGetter(items, 8)
                val factory = ComposableLambdaDispatcher(11)
                scope.items(
                    count = currentItems.size,
                    key = CallbackDispatcher(7, factory, items),
                    contentType = getter,
                    itemContent = ChecklistImageContent(
                        items,
                        onAction,
                        enabled,
                        item,
                        itemContent,
                        1
                    )
                )

                // The same gap rule as kind 0 applies, with the extra rows built for kind 1.
                val remaining = totalCount - currentItems.size
                if (remaining > 0) {
                    scope.items(
                        count = remaining,
                        itemContent = ChecklistItemImageLambda(enabled, onMore, item, 1)
                    )
                }

                if (item.status != ChecklistItemStatus.completed) {
                    scope.item(
                        content = AddMediaButtonContent(enabled, onMore, item, 1)
                    )
                }
            }

            else -> {
                // This branch takes any kind other than 0 or 1. Without a contentType, Compose
                // treats all these rows as one type when reusing them.
                val currentItems = items
                scope.items(
                    count = currentItems.size,
                    key = ListItemKey(1, currentItems),
                    itemContent = MediaItemContent(
                        items,
                        onAction,
                        item,
                        enabled,
                        itemContent,
                        0
                    )
                )

                // Here the extra rows are built with kind 2, while MediaItemContent above was
                // given 0.
                val remaining = totalCount - currentItems.size
                if (remaining > 0) {
                    scope.items(
                        count = remaining,
                        itemContent = ChecklistItemImageLambda(enabled, onMore, item, 2)
                    )
                }
                // As in the other branches, the button comes last and is left out for completed
                // items.
                if (item.status != ChecklistItemStatus.completed) {
                    scope.item(
                        content = AddMediaButtonContent(enabled, onMore, item, 2)
                    )
                }
            }
        }
    }
}
