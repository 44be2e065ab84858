/*
 * Renders one submission image per lazy-list index. Each image is loaded from its URL with a
 * placeholder drawable and shown cropped in a 100dp box. kind selects the click behaviour: with 0,
 * the image is clickable only when a handler exists. With any other value, it is always clickable,
 * but it calls the handler only if one is present. In both cases a blank URL never reaches the
 * handler.
 */
package ui.components.tordara

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.measurement.internal.a_2
import o6.rememberImagePainter
import ixnozo.worknestbarista.R

/**
 * index comes from the lazy list and must be a valid position in imageUrls.
 */
class SubmissionImageItem(val imageUrls: ArrayList<String>, val onClick: ((Any?) -> Unit)?, val kind: Int) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // An index past the end of imageUrls throws IndexOutOfBoundsException.
                val url = imageUrls[index]
                // The placeholder drawable is handed to rememberImagePainter together with the
                // URL.
                val painter = rememberImagePainter(url, painterResource(R.drawable.image_placeholder))
                val sizedModifier = a_2.e(Modifier.size(100.dp), 8f)
                // With a null handler no clickable modifier is attached, so the image gets no
                // click handling.
                val clickableModifier = if (onClick != null) {
                    // Remembered on onClick and url, so a new lambda is created only when either
                    // changes.
                    val onClickCallback = remember(onClick, url) {
                        {
                            // Blank URLs are ignored, so the handler only ever receives a
                            // non-blank string.
                            if (!url.isBlank()) {
                                onClick.invoke(url)
                            }
                        }
                    }
                    Modifier.clickable(onClick = onClickCallback)
                } else {
                    Modifier
                }
                Image(
                    painter = painter,
                    contentDescription = "Submission Image",
                    modifier = sizedModifier.then(clickableModifier),
                    contentScale = ContentScale.Crop
                )
            }
            else -> {
                // Unlike kind 0, this branch always attaches clickable, so a tap with a null
                // onClick does nothing.
                val url = imageUrls[index]
                val painter = rememberImagePainter(url, painterResource(R.drawable.image_placeholder))
                val sizedModifier = a_2.e(Modifier.size(100.dp), 8f)
                // The same remember keys are used as in kind 0, listed in the other order.
                val onClickCallback = remember(url, onClick) {
                    {
                        if (!url.isBlank()) {
                            onClick?.invoke(url)
                        }
                    }
                }
                // ContentScale.Crop fills the whole 100dp square and trims whatever overflows.
                Image(
                    painter = painter,
                    contentDescription = "Submission Image",
                    modifier = sizedModifier.clickable(onClick = onClickCallback),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
