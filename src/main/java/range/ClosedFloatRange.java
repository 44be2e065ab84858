/*
 * A closed float interval from start to endInclusive with value equality, in which every empty
 * range equals every other and hashes to -1.
 */
package range;

public final class ClosedFloatRange implements ClosedRange {
    public final float endInclusive;
    public final float start;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean isEmpty() {
        // The test is a negated <=, so a NaN bound also makes the range empty; e.g. 2..1 and
        // NaN..5 are both empty.
        return !(start <= endInclusive);
    }

    /**
     * Compares two boxed numbers through floatValue; an argument that is not a Number fails the
     * cast.
     */
    public boolean lessThanOrEqual(Comparable a, Comparable b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClosedFloatRange)) {
            return false;
        }

        if (isEmpty() && ((ClosedFloatRange) other).isEmpty()) {
            return true;
        }

        ClosedFloatRange that = (ClosedFloatRange) other;
        return this.start == that.start && this.endInclusive == that.endInclusive;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (31 * Float.hashCode(start)) + Float.hashCode(endInclusive);
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
