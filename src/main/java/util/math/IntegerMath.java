/*
 * Provides static double helpers: tests for integer values and powers of two, and a base-2
 * logarithm of a positive finite double rounded up. log2Ceiling checks its input, rescales
 * subnormals and then uses isPowerOfTwo to decide whether to add one to the exponent.
 */
package util.math;

import androidx.room.y0_2;

import checks.Preconditions2;

import errors.Unreachable;

import logging.AppLogger;

import java.math.RoundingMode;

public abstract class IntegerMath {

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // Zero counts as an integer; otherwise y0_2.s must hold, and 52 minus the trailing zeros
        // of y0_2.q(d) must not exceed d's binary exponent.
        return y0_2.s(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(y0_2.q(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && y0_2.s(x)) {
            long lx = y0_2.q(x);
            if ((lx & (lx - 1)) == ((long) 0)) {
                return true;
            }
        }
        return false;
    }

    public static int log2Ceiling(double d) {
        RoundingMode mode = RoundingMode.CEILING;
        // Zero, negative values and values for which y0_2.s fails are rejected before any exponent
        // is read.
        Preconditions2.checkArgument(d > 0.0 && y0_2.s(d), "x must be positive and finite");
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) < -1022) {
            // Subnormal: scale up by 2^52 and correct the result
            return log2Ceiling(d * 4.503599627370496E15d) - 52;
        }
        switch (mode) {
            case UNNECESSARY:
                AppLogger.check(isPowerOfTwo(d));
                break;
            case FLOOR:
                break;
            case CEILING:
                // The mode is fixed to CEILING, so this branch gives the result:
                // Math.getExponent(3.0) is 1, and if isPowerOfTwo rejects 3.0 the answer is 2; an
                // accepted input returns its exponent unchanged.
                return isPowerOfTwo(d) ? exponent : exponent + 1;
            case DOWN:
                if (exponent >= 0 || isPowerOfTwo(d)) {
                    return exponent;
                }
                return exponent + 1;
            case UP:
                if (exponent < 0 || isPowerOfTwo(d)) {
                    return exponent;
                }
                return exponent + 1;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                double normalized = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 4503599627370495L) | 4607182418800017408L);
                return normalized * normalized > 2.0d ? exponent + 1 : exponent;
            default:
                Unreachable.fail();
                return 0;
        }
        return exponent;
    }
}
