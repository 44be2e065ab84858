/*
 * Draws one lazy-list cell for a checklist item as a 100dp square with a faint gray background and
 * a centered placeholder image. The class is itself a composable taking the item scope and index,
 * so it can be passed wherever lazy item content is expected. When enabled, a tap runs a
 * TaskIdCallback built from the click handler, the item and an action code derived from kind.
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
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * The constructor values are fixed per instance, and enabled only switches clicks on or off, not
 * the drawing.
 */
class ChecklistItemImageLambda(val enabled: Boolean, val onClick: (ChecklistItemDetailData) -> Unit, val item: ChecklistItemDetailData, val kind: Int) : @Composable (LazyItemScope, Int) -> Unit {


    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // kind picks the action code: 0 gives 5, 1 gives 8, and any other value, such as 2 or -1,
        // gives 14. The click callback is remembered with onClick and item as its keys.
        when (kind) {
            0->5
            1->8
            else->14
        }.let { action ->
            Box(com.google.android.gms.measurement.internal.a_2.e(Modifier.padding(4.dp).size(100.dp), 8)
                .background(Color.Gray.copy(alpha = 0.1f)).clickable(enabled = enabled, onClick = remember(onClick, item) { TaskIdCallback(onClick, item, action) }), Alignment.TopStart) {
            // The same placeholder drawable is shown for every item and centered, overriding the
            // box's TopStart default.
            Image(painterResource(R.drawable.image_placeholder), "Image Placeholder", Modifier.align(Alignment.Center))
        } }
    }

}
