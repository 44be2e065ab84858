/*
 * Draws one lazy-list cell holding the image URL at the given index. The image is a 100dp cropped
 * thumbnail with a placeholder, and clicking it runs a NonBlankCallback built from the URL and
 * onImageClick. When showRemove is set, a small remove icon is laid over the top-end corner, and
 * clicking it runs a RemoveImageAction built from item, the URL and onRemoveImage. Both click
 * handlers sit in remember with their inputs as keys, so they are rebuilt only when those inputs
 * change.
 */
package app.checklist3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.measurement.internal.a_2
import imageloading.rememberUrlPainter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

class ChecklistImageContent(
    @JvmField val items: List<String>,
    @JvmField val onImageClick: (String) -> Unit,
    @JvmField val showRemove: Boolean,
    @JvmField val item: ChecklistItemDetailData,
    @JvmField val onRemoveImage: (ChecklistItemDetailData, String) -> Unit,
    @JvmField val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * index must lie within items, or the lookup throws.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val imageUrl = items[index]
        // caseId is 1 when kind is 0 and 2 for any other kind. The same value is passed to both
        // click helpers.
        val caseId = if (kind == 0) 1 else 2
        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = rememberUrlPainter(imageUrl, painterResource(R.drawable.image_placeholder)),
                contentDescription = "Captured Image",
                modifier = a_2.e(Modifier.size(100.dp), 8).clickable(
                    onClick = remember(onImageClick, imageUrl) {
                        NonBlankCallback(caseId, imageUrl, onImageClick)
                    }
                ),
                contentScale = ContentScale.Crop
            )
            // The remove overlay is composed only while showRemove is true, so when it is false no
            // remove control exists at all.
            if (showRemove) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.remove_image),
                        contentDescription = "Remove image",
                        modifier = Modifier.size(24.dp).clickable(
                            enabled = showRemove,
                            onClick = remember(item, imageUrl, onRemoveImage) {
                                RemoveImageAction(
                                    item,
                                    imageUrl,
                                    onRemoveImage,
                                    caseId
                                )
                            }
                        )
                    )
                }
            }
        }
    }
}
