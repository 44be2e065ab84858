/*
 * Packs the arguments of one of two static calls behind a one-argument ValueCallback, and the
 * public constructor used decides which. The Rect constructor sets kind 0 and forwards to
 * BorderModifierNode.d with a ContentDrawScope; the FloatArray constructor sets kind 1 and
 * forwards to MultiParagraph.b with a ParagraphInfo. The primary constructor is private, so kind
 * and the field types are always set together.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import java.io.Serializable
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.f0_2
import sa.ValueCallback

/** Callback for border drawing (kind 0) or paragraph traversal (kind 1). */
class q_2 private constructor(
    val kind: Int,
    val color: Long,
    val rect: Any?,
    val dimensions: Serializable?,
    val filter: Any?
) : ValueCallback {

    constructor(rect: Rect, dimensions: f0_2, color: Long, filter: ColorFilter) : this(
        kind = 0,
        color = color,
        rect = rect,
        dimensions = dimensions,
        filter = filter
    )

    /**
     * Kind 1 reuses the same fields for other types: rect holds a FloatArray and filter a c0_2.
     */
    constructor(color: Long, rect: FloatArray, dimensions: d0_2, filter: c0_2) : this(
        kind = 1,
        color = color,
        rect = rect,
        dimensions = dimensions,
        filter = filter
    )

    /**
     * Any kind other than 0 takes the second branch, and p1 must match that branch's type or the
     * cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        if (kind == 0) {
            BorderModifierNode.d(
                rect as Rect,
                dimensions as f0_2,
                color,
                filter as ColorFilter,
                p1 as ContentDrawScope
            )
        } else {
            MultiParagraph.b(
                color,
                rect as FloatArray,
                dimensions as d0_2,
                filter as c0_2,
                p1 as ParagraphInfo
            )
        }
}
