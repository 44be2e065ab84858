/*
 * Renders one square, rounded tile in a lazy list for a checklist item's video slot, taking all of
 * its inputs from the constructor so the caller owns the state. Content reads those fields on each
 * composition: which image appears depends only on isUploading, whether taps register depends only
 * on enabled, and a tap hands the stored item back through callbacks.
 */
package lantalio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * A lazy item that displays a placeholder tile for a video.
 *
 * Behavior:
 *  - When `isUploading` is true, the video upload image fills the tile.
 *  - Otherwise the take-photo icon is shown in the center.
 *  - Clicking the tile (when enabled) passes the item to `callbacks`.
 */
class VideoPlaceholderContent(
    val enabled: Boolean,
    val callbacks: (ChecklistItemDetailData) -> Unit,
    val item: ChecklistItemDetailData,
    val isUploading: Boolean,
) {

    /**
     * Being an extension on LazyItemScope, this can only be called from inside a lazy list item;
     * the index argument does not affect what is drawn.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Remembered against callbacks and item so the same lambda instance reaches clickable
        // across recompositions until either of them changes.
        val clickCallback = remember(callbacks, item) {
            { callbacks(item) }
        }
        val size = 100.dp
        // Modifier order matters: padding comes before size, so the tile takes 108dp in total, and
        // clip comes before background and clickable, so both the tint and the touch ripple follow
        // the rounded corners.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .size(size)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Gray.copy(alpha = 0.1f))
                .clickable(enabled = enabled, onClick = clickCallback),
            contentAlignment = Alignment.TopStart,
        ) {
            if (isUploading) {
                // The upload image is cropped to fill the whole tile and, having no content
                // description, is skipped by accessibility services.
                Image(
                    painter = painterResource(ixnozo.worknestbarista.R.mipmap.video_upload),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // This image's own Center alignment overrides the box's TopStart default, so the
                // icon sits in the middle of the tile.
                Image(
                    painter = painterResource(id = ixnozo.worknestbarista.R.drawable.ic_take_photo),
                    contentDescription = "Video Placeholder",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}
