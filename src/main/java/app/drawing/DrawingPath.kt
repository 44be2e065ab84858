/*
 * Pairs an Android Path with the Paint used for it; equality and the hash combine both, each
 * compared by its own equals and hashCode.
 */
package app.drawing

import android.graphics.Paint
import android.graphics.Path

data class DrawingPath(val path: Path, val paint: Paint) {
    override fun hashCode(): Int {
        var _container = path.hashCode()
        _container = _container * 31 + paint.hashCode()
        return _container
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is DrawingPath) && path == other.path && paint == other.paint
    }
}
