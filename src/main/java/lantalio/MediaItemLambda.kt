package lantalio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import ui.loyalty.LazyListItemContent
import cylerix.ui.ItemAccessor
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * Callbacks for a checklist item: kind 0 tests whether a URL is a video,
 * kind 1 marks an item completed with this item's comment, any other kind
 * fills a lazy list with the item's photos.
 */
class MediaItemLambda(val item: ChecklistItemDetailData, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Lowercasing makes the extension test case-insensitive, so "clip.MP4" counts as a
                // video; a non-String argument throws ClassCastException.
                val path = (o as String).lowercase()
                val item = item
                // The videoUrls lookup uses the original, un-lowercased string, so it has to match
                // an entry exactly.
                return path.endsWith(".mp4") || path.endsWith(".mov") || path.endsWith(".mkv") ||
                        path.endsWith(".webm") || path.endsWith(".3gp") || path.contains("/video/") ||
                        o in item.videoUrls
            }
            1 -> {
                // Every other field of the passed item is kept; the comment comes from this
                // lambda's item, not from the argument.
                return (o as ChecklistItemDetailData).copy(
                    status = ChecklistItemStatus.completed,
                    comment = item.comment,
                )
            }
            else -> {
                val scope = o as LazyListScope
                val urls = item.photoUrls
                // A null key keys the rows by position.
                scope.items(
                    count = urls.size,
                    key = null,
                    contentType = ItemAccessor(urls, 2),
                    itemContent = { LazyListItemContent(urls, 1).invoke(this, it) },
                )
                return Unit
            }
        }
    }
}
