package app.result

import java.io.Serializable

/**
 * Represents a triad of values.
 *
 * Triple exhibits value semantics, i.e. two triples are equal if all three components are equal.
 */
data class Triple<out A, out B, out C>(
    val first: A,
    val second: B,
    val third: C
) : Serializable {

    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    public override fun toString(): String = "($first, $second, $third)"
}
