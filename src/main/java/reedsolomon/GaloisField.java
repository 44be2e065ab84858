/*
 * Builds exponent and logarithm tables for a binary Galois field from a reduction polynomial and a
 * size, then multiplies field elements through those tables. Only the field built from 285 and 256
 * is stored, in QR_CODE_FIELD_256. GaloisPoly reads logTable from it when printing.
 */
package reedsolomon;

public final class GaloisField {
    
    public static final GaloisField QR_CODE_FIELD_256;

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Powers of 2 are built by doubling; once a value reaches size it is XORed with primitive
        // and masked with size - 1, e.g. in the 285/256 field 128 doubles to 256, and 256 ^ 285 =
        // 29. The mask only works when size is a power of two.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = x * 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }

        // Only indexes 0 to size - 2 are inverted, so logTable maps each value produced there back
        // to its exponent.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[] { 0 });
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds the two logarithms modulo size - 1, e.g. in a 256 field, logs 200 and 100 give 300
        // % 255 = 45.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
