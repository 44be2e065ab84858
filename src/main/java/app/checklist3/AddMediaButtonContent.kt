/*
 * Draws a gray-tinted square tile with a centered add icon that, when enabled and tapped, fires a
 * TaskIdCallback for the item. invoke must run inside a lazy list item. It maps kind to a callback
 * index and description, builds a clickable modifier, and places the icon in a Box.
 */
package app.checklist3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.measurement.internal.a_2
import sa.c_2
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * Renders an "Add" button for media upload
 */
class AddMediaButtonContent(
    private val enabled: Boolean,
    private val onClick: c_2,
    private val item: ChecklistItemDetailData,
    private val kind: Int               // 0=marshall audit image, 1=store audit image, 2=checklist image, else checklist video
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Example: kind 1 gives index 7 and "Add Image"; 3, or any negative value, falls through
        // to index 15 and "Add Video".
        val (callbackIndex, description) = when (kind) {
            0 -> Pair(4, "Add Image")
            1 -> Pair(7, "Add Image")
            2 -> Pair(16, "Add Image")
            else -> Pair(15, "Add Video")
        }

        // Padding comes before size, so the tile takes 108 dp overall with 100 dp inside the
        // margin; the modifier then goes through a_2.e with 8 before the 10% gray background.
        val modifier = a_2.e(Modifier.padding(4.dp).size(100.dp), 8)
            .background(Color.Gray.copy(alpha = 0.1f))
            .let {
                // Keyed on onClick and item only; callbackIndex depends solely on kind, fixed for
                // this instance.
                val clickHandler = remember(onClick, item) {
                    TaskIdCallback(onClick, item, callbackIndex)
                }
                it.clickable(enabled, onClick = clickHandler)
            }
        
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            
            // align(Center) overrides the Box's TopStart default for this child, so the icon sits
            // centered.
            Image(
                painter = painterResource(R.mipmap.add_white),
                contentDescription = description,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
