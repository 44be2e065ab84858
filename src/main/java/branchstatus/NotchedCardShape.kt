/*
 * Builds a card outline from the full size Compose gives it: a rounded rectangle with a small
 * triangular notch pointing down from the middle of its bottom edge.
 */
package branchstatus

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Rounded card with a small downward-pointing notch centred on its bottom edge. */
class SelectedTabShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val notchWidth = with(density) { 16.dp.toPx() }
        val notchHeight = with(density) { 8.dp.toPx() }
        val notchRadius = with(density) { 50.dp.toPx() }
        val w = size.width
        val h = size.height
        // The rectangle stops notchHeight above the bottom, and the notch fills that strip. At
        // density 1, a 100 by 40 px shape gives a body 32 px tall and a triangle through (42,32),
        // (50,40) and (58,32).
        val rect = Rect(0f, 0f, w, h - notchHeight)
        path.addRoundRect(RoundRect(rect, CornerRadius(notchRadius, notchRadius)))
        val x1Width = (w / 2f) - (notchWidth / 2f)
        path.moveTo(x1Width, h - notchHeight)
        path.lineTo(w / 2f, h)
        path.lineTo(w / 2f + notchWidth / 2f, h - notchHeight)
        path.close()
        return Outline.Generic(path)
    }
}
