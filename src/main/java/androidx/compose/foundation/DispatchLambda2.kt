/*
 * Wraps one captured target and an integer selector into a single-argument callback. invoke picks
 * one of seven static calls by kind, casts both the target and the incoming argument to the types
 * that call expects, and returns its result.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import functions.ValueCallback
import kotlin.jvm.internal.b0_2

class DispatchLambda2(
    val target: Any?,
    val kind: Int,
) : ValueCallback {

    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 5 each map to one call, and any other value, negatives included, falls to the
        // ScrollState branch. A target or argument of the wrong type fails its cast with
        // ClassCastException, and only the last branch accepts a null argument because it casts to
        // Float?.
        return when (kind) {
            0 -> {
                `ClickableNode$createPointerInputNodeIfNeeded$1`.a(target as ClickableNode, arg as Offset)
            }
            1 -> {
                MarqueeModifierNode.c(target as ContentDrawScope, arg as DrawScope)
            }
            2 -> {
                MarqueeModifierNode.b(target as Placeable, arg as Placeable.PlacementScope)
            }
            3 -> {
                BasicTooltipKt.a(target as BasicTooltipState, arg as DisposableEffectScope)
            }
            4 -> {
                BorderModifierNode.c(target as BorderModifierNode, arg as CacheDrawScope)
            }
            5 -> {
                ClickableKt.a(target as b0_2, arg as TraversableNode)
            }
            else -> {
                ScrollState.e(target as ScrollState, arg as Float?)
            }
        }
    }
}
