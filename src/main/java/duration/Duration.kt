package duration

import logging.Logger2
import text.StringUtils
import util.ListUtilsKt

class Duration(
    /**
     * The raw encoded value of this [Duration]: the amount shifted left by one bit, with the lowest bit
     * set when the amount is in milliseconds and clear when it is in nanoseconds.
     */
    val rawValue: Long
) : Comparable<Duration> {
    /**
     * Compares this duration with the specified duration.
     *
     * Returns zero if this duration is equal to the specified [other] duration,
     * a negative number if it's less than [other],
     * or a positive number if it's greater than [other].
     */
    public override operator fun compareTo(other: Duration): Int {
        return compareTo(this.rawValue, other.rawValue)
    }

    /**
     * compareTo never returns zero when the storage bits differ, so equality on the raw value
     * agrees with it.
     */
    public override operator fun equals(other: Any?): Boolean = other is Duration && rawValue == other.rawValue

    public override fun hashCode(): Int = rawValue.hashCode()

    /**
     * Returns the string representation of this duration.
     *
     * The representation lists the non-zero components in days, hours, minutes and seconds, for example `"1d 2h 3m 4.5s"`.
     * Durations shorter than a second use `"ms"`, `"us"` or `"ns"`.
     * Zero duration is represented as `"0s"`; negative durations with several components are wrapped in parentheses.
     */
    public override fun toString(): String {
        if (rawValue == 0L) return "0s"
        if (rawValue == POSITIVE_INFINITE) return "Infinity"
        if (rawValue == NEGATIVE_INFINITE) return "-Infinity"

        var finalIsNegative = rawValue < 0
        val result = buildString {
            if (rawValue < 0) append('-')

            // negate keeps the storage bit, so the absolute value is decoded in the same unit.
            val absRawValue: Long = if (rawValue < 0) rawValue.negate() else rawValue

            val days = absRawValue.getValueInUnit(DurationUnit.DAYS)
            val hours = (if (absRawValue.isInfiniteRaw()) 0L else absRawValue.getValueInUnit(DurationUnit.HOURS) % 24L).toInt()
            val minutes = (if (absRawValue.isInfiniteRaw()) 0L else absRawValue.getValueInUnit(DurationUnit.MINUTES) % 60L).toInt()
            val seconds = (if (absRawValue.isInfiniteRaw()) 0L else absRawValue.getValueInUnit(DurationUnit.SECONDS) % 60L).toInt()
            // Sub-second part in nanoseconds, taken directly from the raw value in either storage unit
            val nanoseconds = if (absRawValue.isInfiniteRaw()) 0 else (
                if ((absRawValue.toInt() and 1) == 1) (absRawValue shr 1) % 1000L * 1_000_000L
                else (absRawValue shr 1) % 1_000_000_000L
            ).toInt()

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0
            var components = 0

            if (hasDays) {
                append(days)
                append('d')
                components++
            }
            // A zero hour is still shown between days and a later component, e.g. "1d 0h 5m".
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                // Post-increment: a space goes only before components after the first.
                if (components++ > 0) append(' ')
                append(hours)
                append('h')
            }
            // Likewise a zero minute is kept before seconds, e.g. 1 day and 3 s gives "1d 0h 0m
            // 3s".
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (components++ > 0) append(' ')
                append(minutes)
                append('m')
            }
            if (hasSeconds) {
                if (components++ > 0) append(' ')
                when {
                    // Seconds carry nine fraction digits once any larger component exists;
                    // otherwise the largest fitting sub-second unit is used, e.g. 1_500_000 ns
                    // gives "1.5ms".
                    seconds != 0 || hasDays || hasHours || hasMinutes -> appendFraction(
                        seconds,
                        nanoseconds,
                        9, "s", false
                    )
                    nanoseconds >= 1_000_000 -> appendFraction(
                        nanoseconds / 1_000_000,
                        nanoseconds % 1_000_000,
                        6, "ms", false
                    )
                    nanoseconds >= 1_000 -> appendFraction(
                        nanoseconds / 1_000,
                        nanoseconds % 1_000,
                        3, "us", false
                    )
                    else -> append(nanoseconds).append("ns")
                }
            }

            if (finalIsNegative && components > 1) {
                // Index 1 is just after the leading '-', giving "-(1h 30m)"; a single component
                // stays "-5s".
                insert(1, '(').append(')')
            }
        }

        return result
    }

    public companion object {
        /** Raw value of the positive infinite duration. */
        @JvmField
        val POSITIVE_INFINITE: Long = ListUtilsKt.durationOfMillis(4611686018427387903L)

        /** Raw value of the negative infinite duration. */
        @JvmField
        val NEGATIVE_INFINITE: Long = ListUtilsKt.durationOfMillis(-4611686018427387903L)

        /**
         * Adds a nanosecond amount to a millisecond amount and returns the raw value of the sum,
         * clamped to the infinite values when it does not fit.
         */
        @JvmStatic
        fun addMillisAndNanos(millis: Long, nanos: Long): Long {
            val nanosInMillis = 1_000_000L
            // Division truncates toward zero, so the leftover nanoseconds keep the sign of nanos.
            val nanosAsMillis = nanos / nanosInMillis
            val resultMillis = millis + nanosAsMillis
            // Inside this range the total in nanoseconds fits; e.g. millis 5 and nanos 2_500_000
            // give 7 ms, stored as 7_500_000 ns.
            if (-4611686018426L <= resultMillis && resultMillis < 4611686018427L) {
                return ListUtilsKt.durationOfNanos(resultMillis * nanosInMillis + (nanos - nanosAsMillis * nanosInMillis))
            }
            // Too large for nanoseconds: stored as milliseconds, dropping the sub-millisecond part
            // and clamping to the infinite amount.
            return ListUtilsKt.durationOfMillis(resultMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        /**
         * Appends [whole], the fractional digits of [fractional] padded to [fractionalSize] digits, and [unit].
         * Trailing zeros are trimmed; unless [isoZeroes] is false and fewer than three digits remain,
         * the digits are kept in groups of three.
         */
        @JvmStatic
        fun StringBuilder.appendFraction(
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            unit: String,
            isoZeroes: Boolean
        ) {
            append(whole)
            if (fractional != 0) {
                append('.')
                val fractionString = StringUtils.padStart(fractionalSize, fractional.toString())
                val lastNonZeroIndex = fractionString.indexOfLast { it != '0' }
                val nonZeroDigits = lastNonZeroIndex + 1
                // With isoZeroes false, one or two significant digits are written exactly, e.g.
                // "5" for 500000.
                if (!isoZeroes && nonZeroDigits < 3) {
                    append(fractionString, 0, nonZeroDigits)
                } else {
                    // Otherwise the digit count is rounded up to a multiple of three, e.g.
                    // "123400000" gives "123400".
                    append(fractionString, 0, (lastNonZeroIndex + 3) / 3 * 3)
                }
            }
            append(unit)
        }

        /** Compares two raw values, taking their storage units into account. */
        @JvmStatic
        fun compareTo(value: Long, other: Long): Int {
            // The sign bit of the xor is clear when both signs match; its low bit is set when the
            // storage units differ.
            val signs = value xor other
            // Same sign but different storage units
            if (signs >= 0L && (signs.toInt() and 1) != 0) {
                // This assumes millisecond storage holds only amounts too large for nanoseconds,
                // so it outranks in magnitude; the order flips for negatives.
                val result = (value.toInt() and 1) - (other.toInt() and 1)
                if (value < 0L) {
                    return -result
                }
                return result
            }
            // Same unit or different signs: shifting keeps order, so the raw values compare
            // directly.
            return value.compareTo(other)
        }

        /** Returns the raw value in whole milliseconds, saturating at [Long.MAX_VALUE] and [Long.MIN_VALUE]. */
        @JvmStatic
        fun inWholeMilliseconds(value: Long): Long {
            val amount = value shr 1
            if ((value.toInt() and 1) == 0) {
                return amount / 1_000_000L
            }
            if (value == POSITIVE_INFINITE) {
                return Long.MAX_VALUE
            }
            if (value == NEGATIVE_INFINITE) {
                return Long.MIN_VALUE
            }
            return amount
        }

        @JvmStatic
        fun Long.isInfiniteRaw(): Boolean = this == POSITIVE_INFINITE || this == NEGATIVE_INFINITE

        /** Adds two raw values and returns the raw value of the sum. */
        @JvmStatic
        fun plus(value: Long, other: Long): Long {
            if (value.isInfiniteRaw()) {
                // Opposite infinities have no defined sum; an error is logged and zero is
                // returned.
                if (other.isInfiniteRaw() && (other xor value) < 0L) {
                    Logger2.error("Summing infinite durations of different signs yields an undefined result.")
                    return 0L
                }
                return value
            }
            if (other.isInfiniteRaw()) {
                return other
            }
            val unitBit = value.toInt() and 1
            if (unitBit == (other.toInt() and 1)) {
                // Each amount is within ±(2^62 − 1), so this sum cannot overflow Long.
                val sum = (value shr 1) + (other shr 1)
                if (unitBit == 0) {
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        return ListUtilsKt.durationOfNanos(sum)
                    }
                    // A nanosecond sum that no longer fits is truncated to whole milliseconds.
                    return ListUtilsKt.durationOfMillis(sum / 1_000_000L)
                }
                // A millisecond sum goes back to nanoseconds when it fits; otherwise it is clamped
                // to the infinite amount.
                return if (-4611686018426L <= sum && sum < 4611686018427L) ListUtilsKt.durationOfNanos(sum * 1_000_000L)
                else ListUtilsKt.durationOfMillis(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
            // Mixed units: the millisecond amount is always passed first.
            if (unitBit == 1) {
                return addMillisAndNanos(value shr 1, other shr 1)
            }
            return addMillisAndNanos(other shr 1, value shr 1)
        }

        /** Converts the raw value to the given [unit], mapping the infinite values to [Long.MAX_VALUE] and [Long.MIN_VALUE]. */
        @JvmStatic
        fun Long.getValueInUnit(unit: DurationUnit): Long {
            if (this == POSITIVE_INFINITE) {
                return Long.MAX_VALUE
            }
            if (this == NEGATIVE_INFINITE) {
                return Long.MIN_VALUE
            }
            val amount = this shr 1
            val storageUnit = if ((this.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            // TimeUnit.convert truncates and saturates at Long bounds, e.g. 1500 ms in SECONDS
            // gives 1.
            return unit.timeUnit.convert(amount, storageUnit.timeUnit)
        }

        /** Returns the raw value of the negated duration, keeping the storage unit bit. */
        @JvmStatic
        fun Long.negate(): Long = (-(this shr 1) shl 1) + (this.toInt() and 1)
    }
}
