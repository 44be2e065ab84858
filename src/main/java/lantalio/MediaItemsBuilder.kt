/*
 * Fills a LazyListScope in three runs: one video tile per media entry, placeholder tiles for the
 * remaining slots up to maxCount, and a single add button while the item is not completed and
 * removable is false.
 */
package lantalio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import sales.dashboard.DepositListItems
import app.checklist3.AddMediaButtonContent
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Fills a lazy list with the video tiles, the empty slots up to [maxCount]
 * and, while the item is not completed, an add button.
 */
class MediaItemsBuilder(
    val photoUrls: ArrayList<*>,
    val maxCount: Int,
    val item: ChecklistItemDetailData,
    val removable: Boolean,
    val onPhotoClick: (Any?) -> Any?,
    val enabled: Boolean,
    val onRemove: (Any?, Any?) -> Any?,
    val onAddClick: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val scope = o as LazyListScope
        val media = photoUrls
        val item = item
        val isEnabled = enabled

        // Tiles use kind 1, the video layout, and receive enabled as their removable flag.
        scope.items(
            count = media.size,
            key = DepositListItems(2, media),
            itemContent = composableLambdaInstance(1111489899, true, MediaItemContent(
                media, onPhotoClick, item, isEnabled, onRemove, 1)),
        )

        // Example: maxCount 3 with one entry gives 2 placeholders. At or above maxCount the count
        // is zero or negative, and no placeholders are added.
        val placeholderCount = maxCount - media.size
        val readOnly = removable
        val onAdd = onAddClick
        if (placeholderCount > 0) {
            scope.items(
                count = placeholderCount,
                itemContent = composableLambdaInstance(2143728646, true,
                    VideoPlaceholderContent(isEnabled, onAdd, item, readOnly)),
            )
        }

        // removable is passed on as readOnly, so a true value hides the add button.
        if (item.status != ChecklistItemStatus.completed && !readOnly) {
            scope.item(content = composableLambdaInstance(-1199379340, true,
                AddMediaButtonContent(isEnabled, onAdd, item, 3)))
        }

        return Unit
    }
}
