/*
 * Yields first, first+step, and so on, stopping exactly at last. last must be reachable from first
 * in whole steps.
 */
package range;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // A positive step needs first <= last and a negative one first >= last, otherwise nothing
        // is yielded; e.g. (5, 1, 1) is empty.
        this.hasNextValue = step > 0 ? first <= last : first >= last;
        this.next = this.hasNextValue ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public int nextInt() {
        int current = next;
        // Reaching last clears hasNextValue, so last is returned once and the next call throws. An
        // empty iterator starts with next at last, so its first call throws too; e.g. (1, 7, 2)
        // yields 1, 3, 5, 7.
        if (current == last) {
            if (!hasNextValue) {
                throw new java.util.NoSuchElementException();
            }
            hasNextValue = false;
        } else {
            next += step;
        }
        return current;
    }
}
