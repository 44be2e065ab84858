/*
 * Holds a bit grid as rows of 32-bit words, with bit (x, y) in bits[y*rowStride + x/32] at
 * position x%32. Only copying, equality, hashing and text rendering are defined here, and callers
 * set the fields directly.
 */
package util.bits;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {

    public int height;
    public int width;

    public int rowStride;
    public int[] bits;

    @Override
    public final Object clone() {
        int width = this.width;
        int height = this.height;
        int rowStride = this.rowStride;
        // The word array is cloned, so changing the copy's bits leaves the original untouched.
        int[] bits = (int[]) this.bits.clone();
        BitMatrix copy = new BitMatrix();
        copy.width = width;
        copy.height = height;
        copy.rowStride = rowStride;
        copy.bits = bits;
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix)) {
            return false;
        }
        BitMatrix bitMatrix = (BitMatrix) obj;
        // Equality needs matching width, height and rowStride plus identical word arrays,
        // including their lengths.
        return this.width == bitMatrix.width && this.height == bitMatrix.height && this.rowStride == bitMatrix.rowStride && Arrays.equals(this.bits, bitMatrix.bits);
    }

    @Override
    public final int hashCode() {
        int hash = this.width;
        hash = (((((hash * 31) + hash) * 31) + this.height) * 31 + this.rowStride) * 31;
        return Arrays.hashCode(this.bits) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder((this.width + 1) * this.height);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                // With rowStride 2, cell (40, 2) is read from word 5 at bit 8; set cells print "X
                // ", clear cells print two spaces, and each row ends with a newline.
                stringBuilder.append(((this.bits[((this.rowStride * y) + (x / 32))] >>> (x & 31)) & 1) != 0 ? "X " : "  ");
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
