/*
 * Stores a growable bit sequence packed into 32-bit words, with bit i in word i/32 at position
 * i%32, lowest position first. appendBit and appendBits add bits at the end after ensureCapacity
 * has grown the array, and getBit reads them back. bitCount is the number of bits in use, while
 * words may hold spare capacity. clone, equals and hashCode all work on both the count and the
 * whole word array, spare words included.
 */
package util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {

    public static final int[] EMPTY_WORDS = new int[0];

    public int[] words;
    public int bitCount;

    public BitArray() {
        this.bitCount = 0;
        this.words = EMPTY_WORDS;
    }

    /**
     * This leaves words null and bitCount 0; clone uses it and sets both fields right away.
     */
    public BitArray(int ignored) {}

    public final void appendBit(boolean bit) {
        ensureCapacity(this.bitCount + 1);
        // Only set bits are written, so a false bit depends on its word still being zero from
        // allocation.
        if (bit) {
            int[] words = this.words;
            int index = this.bitCount;
            int word = index / 32;
            // index & 31 is index mod 32, so bit 37 goes into word 1 with mask 1<<5.
            words[word] = words[word] | (1 << (index & 31));
        }
        this.bitCount++;
    }

    /**
     * Appends the low numBits of value, most significant first: value 5, numBits 3 appends set,
     * clear, set. Out-of-range numBits throws and appends nothing.
     */
    public final void appendBits(int value, int numBits) {
        if (numBits >= 0 && numBits <= 32) {
            int index = this.bitCount;
            ensureCapacity(index + numBits);
            for (int bit = numBits - 1; bit >= 0; bit--) {
                if (((1 << bit) & value) != 0) {
                    int[] words = this.words;
                    int word = index / 32;
                    words[word] = words[word] | (1 << (index & 31));
                }
                index++;
            }
            this.bitCount = index;
            return;
        }
        throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }

    public final void ensureCapacity(int size) {
        if (size > this.words.length * 32) {
            // Capacity grows to size/0.75 bits rounded up to whole words: a size of 33 gives
            // ceil(44.0) = 44, and (44 + 31) / 32 = 2 words.
            int[] newWords = new int[((((int) Math.ceil(size / 0.75F)) + 31) / 32)];
            int[] oldWords = this.words;
            System.arraycopy(oldWords, 0, newWords, 0, oldWords.length);
            this.words = newWords;
        }
    }

    public final boolean getBit(int i) {
        // Any index within the word array is readable, including spare capacity, which reads as
        // clear; an index past the array throws ArrayIndexOutOfBoundsException.
        return ((1 << (i & 31)) & this.words[i / 32]) != 0;
    }

    public final int sizeInBytes() {
        // This rounds up to whole bytes, so 9 bits need 2 bytes.
        return (this.bitCount + 7) / 8;
    }

    @Override
    public final Object clone() {
        int[] words = (int[]) this.words.clone();
        int bitCount = this.bitCount;
        BitArray copy = new BitArray(0);
        copy.words = words;
        copy.bitCount = bitCount;
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        // Arrays.equals also compares lengths, so equal bits held in arrays of different capacity
        // are not equal.
        return this.bitCount == bitArray.bitCount && Arrays.equals(this.words, bitArray.words);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.bitCount * 31);
    }

    @Override
    public final String toString() {
        // A space precedes each group of 8 bits, set bits print X and clear bits print a dot: 10
        // bits with only the first set give " X....... ..".
        StringBuilder stringBuilder = new StringBuilder((this.bitCount / 8) + (this.bitCount + 1));
        for (int i = 0; i < this.bitCount; i++) {
            if ((i & 7) == 0) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(getBit(i) ? 'X' : '.');
        }
        return stringBuilder.toString();
    }
}
