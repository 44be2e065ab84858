package drawing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The drawing bar's path buttons over the drawn [paths]: kind 0 (the undo arrow) moves the last
 * path to [removedPaths], kind 1 (the bin) moves them all there.
 */
class DrawingAction(
    private val paths: SnapshotStateList<*>,
    private val removedPaths: SnapshotStateList<*>,
    private val bitmapState: MutableState<*>,
    private val isSaving: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val drawn = paths as SnapshotStateList<Any?>
        val removed = removedPaths as SnapshotStateList<Any?>
        if (kind == 0) {
            if (drawn.isNotEmpty()) removed.add(drawn.removeAt(drawn.lastIndex))
        } else {
            removed.addAll(drawn)
            drawn.clear()
        }
    }
}
