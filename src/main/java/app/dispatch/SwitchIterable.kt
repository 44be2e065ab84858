/*
 * Builds an iterator over payload according to kind: a SequenceSource, an object array, an
 * IntArray, long, float or double arrays passed to q0_2, or a NodeFactory result. Each iterator()
 * call makes a new iterator, and a payload of the wrong type throws ClassCastException.
 */
package app.dispatch

import androidx.core.view.q0_2
import functions.NodeFactory
import iterators.IntArrayIterator
import markers.IterableSource
import text.SourceIterator

/**
 * Iterates over [payload], whose type is chosen by [kind].
 */
class SwitchIterable(
    val payload: Any?,
    val kind: Int,
) : Iterable<Any?>, IterableSource {

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> SourceIterator(payload as SequenceSource)
        1 -> (payload as Array<*>).iterator()
        2 -> IntArrayIterator(payload as IntArray)
        3 -> (payload as LongArray).let { q0_2(it) }
        4 -> q0_2(payload as FloatArray)
        5 -> q0_2(payload as DoubleArray)
        else -> {
            // The factory is invoked again on every iterator() call, and its result is cast to
            // Iterator<Any> without checking the element type.
            @Suppress("UNCHECKED_CAST")
            ItemListCallback((payload as NodeFactory).invoke() as Iterator<Any>)
        }
    }
}
