package app.result

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param first First value.
 * @param second Second value.
 */
data class Pair2<out A, out B>(val first: A, val second: B) : Serializable {
    /**
     * Returns string representation of the [Pair2] including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"
}
