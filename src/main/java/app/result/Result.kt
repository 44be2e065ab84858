/*
 * Boxes any value as a serializable outcome: a Failure value means error and anything else means
 * success. Equality and hashing follow the boxed value, and exceptionOrNull pulls the exception
 * out of a raw Failure, returning null for anything else.
 */
package app.result

import java.io.Serializable

    class Result(val value: Any?) : Serializable {
        override fun equals(other: Any?): Boolean = other is Result && value == other.value

        /**
         * A null value hashes to 0 through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String =
            when (value) {
                is Failure -> value.toString() // "Failure($exception)"
                else -> "Success($value)"
            }

        companion object {
            @JvmStatic
            public inline fun exceptionOrNull(result: Any?): Throwable? =
                when (result) {
                    is Failure -> result.exception
                    else -> null
                }
        }
    }
