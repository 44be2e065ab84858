/*
 * Builds a square Size2 from the display metrics of the held Context, and the recomposer argument
 * is not read.
 */
package app.cache

import android.content.Context
import n6.HeaderRecomposer

class ScreenCacheFactory(val context: Context) : SizeProvider {
    // square size taken from the larger side of the display
    override fun resolve(recomposer: HeaderRecomposer): Size2 {
        val metrics = context.resources.displayMetrics
        val sizeFromContext = maxOf(metrics.widthPixels, metrics.heightPixels)
        val dimension = PxDimension(sizeFromContext)
        return Size2(dimension, dimension)
    }

    /**
     * Two instances are equal when they hold equal Contexts, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ScreenCacheFactory && context == other.context

    override fun hashCode(): Int = context.hashCode()
}
