package app.channel

/**
 * Result of a channel operation: holds either the resulting value or a [Marker], such as [Closed].
 *
 * @param T the type of value that is stored in this result if operation is successful
 */

public class ChannelResult<out T> @PublishedApi internal constructor(
    @JvmField @PublishedApi
    internal val value: Any?
) {

    public override fun equals(other: Any?): Boolean = other is ChannelResult<*> && value == other.value
    /**
     * A null value hashes to 0, consistent with equals comparing value.
     */
    public override fun hashCode(): Int = value?.hashCode() ?: 0
    public override fun toString(): String = when (value) {
        is Closed -> value.toString() // "Closed($cause)"
        else -> "Value($value)"
    }

    public companion object {

        /**
         * Shared failure marker; because it is a Marker, getOrNull turns it into null.
         */
        @JvmField
        public val failed: Marker = Marker()

        /**
         * Returns [value], or `null` if it is a [Marker].
         */
        @JvmStatic
        public fun getOrNull(value: Any?): Any? =
            if (value is Marker) null else value

    }

}
