/*
 * Draws one 100dp thumbnail for an entry of a string list inside a lazy list item, with the layout
 * picked by variant. Variant 0 shows a fixed play icon on a faint gray rounded box. Every other
 * variant loads the string through Coil's async painter and shows a placeholder until it loads.
 * Both layouts hand the tapped string to onItemClick. The caller must invoke this inside a
 * LazyItemScope with an index valid for items.
 */
package app.checklist4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import ixnozo.worknestbarista.R

/**
 * The variant, the list and the callback are fixed per instance, so a different list or layout
 * needs a new instance.
 */
class ChecklistImageItem(val variant: Int, private val items: List<String>, private val onItemClick: (String) -> Unit) {
    @Composable
    operator fun  LazyItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException before anything is drawn.
        val image = items[index]

        // Any value other than 0 falls to the image layout, so variant 2 or -1 renders the same as
        // variant 1.
        when (variant) {
            // Video Thumbnail
            0 -> {
                // Padding comes first, so the 100dp size sits inside a 4dp margin, and clip comes
                // before background and clickable so the gray fill and the touch area follow the
                // rounded corners.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Gray.copy(alpha = 0.1f))
                        .clickable {
                            // The string itself is passed back rather than the index; nothing is
                            // loaded from it here, since only the play mipmap is drawn.
                            onItemClick(image)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.mipmap.play),
                        contentDescription = "Video",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(100.dp)
                    )
                }
            }

            // Image (or placeholder) thumbnail
            1 -> {
                // Here the Box carries only the padding, while size, clip and click sit on the
                // Image, so taps on the 4dp margin do nothing.
                Box(
                    modifier = Modifier
                        .padding(4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The string is the model Coil loads. Crop scales the result to fill the 100dp
                    // square and trims whatever overflows before the corners are clipped.
                    Image(
                        painter = rememberAsyncImagePainter(image, placeholder = painterResource(id = R.drawable.image_placeholder)) ,
                        contentDescription = "Captured Image",
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                onItemClick(image)
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Image (or placeholder) thumbnail
            else -> {
                Box(
                    modifier = Modifier
                        .padding(4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(image, placeholder = painterResource(id = R.drawable.image_placeholder)) ,
                        contentDescription = "Captured Image",
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                onItemClick(image)
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
