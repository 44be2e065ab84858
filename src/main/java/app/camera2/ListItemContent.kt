/*
 * Supplies item content for lazy lists and grids as classes that implement the composable item
 * function types, so an instance can be passed wherever an item lambda is expected.
 * ListItemContent forwards a position label and the item to a ComposableLambda. GridItemsContent
 * draws either the item's image or a placeholder, and routes clicks through ItemDetailCallback.
 */
package app.camera2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import lantalio.ItemDetailCallback
import ixnozo.worknestbarista.R

/**
 * Lazy list item that passes its 1-based position and its item to [content].
 */
class ListItemContent(
    val content: ComposableLambda,
    val items: List<Any?>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, char: Int) {
        // An index of 0 is passed as "1". The current composer and 0 go in as the lambda's
        // composer and changed-flags arguments. An index at or past items.size throws
        // IndexOutOfBoundsException.
        content.invoke((char + 1).toString(), items[char], currentComposer, 0)
    }
}

/**
 * Lazy grid item showing the image at its index, or a placeholder past the end of [items].
 */
class GridItemsContent(
    val items: List<Any?>,
    val content: (Any?) -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, char: Int) {
        // Indices at or past items.size draw the placeholder instead, so the grid's item count may
        // exceed the list size without failing.
        if (char < items.size) {
            val uri = items[char]
            // Painter for the item, given the placeholder painter
            val painter = o6.z.b(uri, painterResource(R.drawable.image_placeholder), currentComposer, 0)
            Image(
                painter = painter,
                contentDescription = "Captured Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                    .clickable(
                        onClick = remember(content, items, char) { ItemDetailCallback(content, items, char, 3) }
                    ),
                contentScale = ContentScale.Crop
            )
        } else {
            // Show a placeholder when item is beyond the items list size
            Image(
                painter = painterResource(R.drawable.image_placeholder),
                contentDescription = "Placeholder Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
        }
    }
}
