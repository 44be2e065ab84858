/*
 * Renders one row of a lazy list from an untyped item list, picking the card by the kind fixed at
 * construction. The caller keeps one instance per list and calls invoke for each index inside an
 * item block. invoke casts items[idx] to the type that kind expects, so a list whose elements
 * don't match kind throws ClassCastException. Media rows show a placeholder for videos and put a
 * sync overlay on local URIs, and quick links take their width from the parent through the item
 * scope.
 */
package ui.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.support.SyncStatusItemCard
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.components.PhotoItemView as PhotoItem
import sales.dashboard.QuickLinkData
import sales.dashboard.QuickLinkItem
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader

class LazyListItemContent(
    private val items: List<Any?>,
    private val kind: Int          // 0 = POS bills, 1 = media, 2 = checklist items, else quick links
) {

    @Composable
    fun invoke(scope: LazyItemScope, idx: Int) {
        // kind is fixed for the instance, so every index rendered by one instance goes through the
        // same branch.
        when (kind) {
            0 -> {
                val tx: PosBillHeader = items[idx] as PosBillHeader
                transactionCard(tx)
            }
            1 -> {
                val uri: String = items[idx] as String
                // The check looks only at the end of the string and ignores case, so "clip.MP4"
                // counts as a video, but "clip.mp4?x=1" is shown as an image.
                val isVideo = uri.endsWith(".mp4", ignoreCase = true)

                Box {
                    // Both callbacks are empty, so tapping or removing a media row here has no
                    // effect.
                    PhotoItem(
                        imageUrl = if (isVideo) "android.resource://ixnozo.worknestbarista/${R.raw.placeholder_video}" else uri,
                        onClick = {},
                        onRemove = {}
                    )

                    // Local files are not uploaded yet: dim them and show a sync marker
                    if (uri.startsWith("content://") || uri.startsWith("file://")) {
                        // matchParentSize sizes the dim layer to the photo's measured bounds
                        // without changing them. Remote URIs, such as https ones, get no overlay.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color.Black.copy(alpha = 0.3f))
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Refresh,
                                contentDescription = "Pending Sync",
                                tint = Color.White,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }
            }

            2 -> {
                val fault: ChecklistItemDetailData = items[idx] as ChecklistItemDetailData
                // The card shows the position 1-based: the entry at index 0 reads "1.".
                SyncStatusItemCard(
                    index = idx,
                    data = fault
                )
            }
            else -> {
                // fillParentMaxWidth exists only in LazyItemScope, hence with(scope). At 0.45f
                // each link takes 45% of the parent's width, so two links together use 90%.
                val link: QuickLinkData = items[idx] as QuickLinkData
                QuickLinkItem(
                    label = link.label,
                    iconRes = link.iconRes,
                    onClick = link.onClick,
                    modifier = with(scope) { Modifier.fillParentMaxWidth(0.45f) }
                )
            }
        }
    }
}
