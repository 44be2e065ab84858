/*
 * Comparator over Comparable values: order 0 uses natural order, and any other value uses the
 * reverse order by swapping the arguments. reversed() switches between the two shared instances.
 * Arguments that aren't Comparable throw ClassCastException.
 */
package util.order;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL = new NaturalOrderComparator(0);

    public static final NaturalOrderComparator REVERSE = new NaturalOrderComparator(1);

    public final int order;

    public NaturalOrderComparator(int i) {
        this.order = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.order) {
            case 0:
                Comparable first2 = (Comparable) first;
                Comparable second2 = (Comparable) second;
                // The first argument's compareTo is called, so a null first argument throws
                // NullPointerException.
                return first2.compareTo(second2);
            default:
                Comparable first3 = (Comparable) first;
                Comparable second3 = (Comparable) second;
                // Swapping the arguments instead of negating avoids overflow when compareTo
                // returns Integer.MIN_VALUE. Here a null second argument throws.
                return second3.compareTo(first3);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.order) {
            case 0:
                return REVERSE;
            // Any non-zero order reverses to NATURAL; for example, an instance built with 2
            // compares like REVERSE.
            default:
                return NATURAL;
        }
    }
}
