/*
 * Polynomial over a GaloisField, with coefficients stored highest degree first and normalized so
 * that the leading coefficient is non-zero unless the polynomial is exactly 0. addOrSubtract
 * combines two polynomials of the same field by XOR, and toString renders terms as powers of a
 * using the field's logTable. Both rely on the normalization done in the constructor.
 */
package reedsolomon;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected with an IllegalArgumentException.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped, e.g. {0, 0, 5, 3} becomes {5, 3}, and an all-zero array
        // collapses to {0}. Otherwise the caller's array is kept as is, not copied, so later
        // writes to it show through.
        if (1 < coefficientsLength && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] { 0 };
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * Correct only because of normalization: a leading 0 can remain only in the single-element
     * polynomial {0}.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * For example, {5, 3} has degree 1 and {0} has degree 0.
     */
    public final int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * In characteristic 2, addition and subtraction are the same coefficient-wise XOR. Throws
     * for different fields, and returns an operand itself when the other is zero.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField otherField = other.field;
        GaloisField thisField = field;
        // GaloisField does not override equals, so this is an identity check: two fields built
        // from the same arguments still count as different.
        if (!thisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // Arrays are aligned at their low-degree end: the longer one's extra high-degree terms are
        // copied unchanged and the rest are XORed pairwise, e.g. {1, 2, 3} and {6, 7} give {1, 4,
        // 4}. If the leading terms cancel, the constructor strips them.
        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPoly(thisField, sumDiff);
    }

    @Override
    public final String toString() {
        if (isZero())
            return "0";
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            // Maps a degree back to the highest-first array, so degree 0 reads the last entry and
            // getDegree() reads the first.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is left out before x, but a constant term always prints;
                // other coefficients print as 1, a or a^k, where k comes from logTable.
                if (degree == 0 || coefficient != 1) {
                    int alphaPower;
                    GaloisField gf = field;
                    if (coefficient != 0) {
                        alphaPower = gf.logTable[coefficient];
                    } else {
                        gf.getClass();
                        throw new IllegalArgumentException();
                    }
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                // For example, {1, 0, 2} prints as x^2 + a: the zero term is skipped, and 2 has
                // logarithm 1.
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
