package app.channel

/**
 * Marks a closed channel and holds the cause of closing, if any.
 */

class Closed(@JvmField val cause: Throwable?) : Marker() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    /**
     * A null cause hashes to 0, keeping equal Closed markers on one hash.
     */
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
