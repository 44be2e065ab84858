/*
 * An IntProgression over first..last with a bounds-only contains test, value equality in which all
 * empty ranges are equal, and first..last text.
 */
package range;

public final class IntRange extends IntProgression {
    public static final IntRangeCompanion Companion = new IntRangeCompanion();
    /**
     * EMPTY is 1..0, which is empty because first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    /**
     * Tests only the bounds and ignores step; e.g. 5 is in 1..10 for any step.
     */
    public final boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }

        if (isEmpty() && ((IntRange) other).isEmpty()) {
            return true;
        }

        IntRange that = (IntRange) other;
        // Step is not compared, so ranges with the same bounds and different steps are equal.
        return this.first == that.first && this.last == that.last;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Built from the same first and last that equals compares; e.g. 1..10 hashes to 31 + 10 =
        // 41.
        return (31 * first) + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
