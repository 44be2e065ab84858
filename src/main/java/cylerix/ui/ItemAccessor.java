/*
 * Function1 that takes a list index, reads that element from the captured list, drops it and
 * returns null. Every branch of the switch, default included, runs the same read, so classId does
 * not change the outcome.
 */
package cylerix.ui;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemAccessor implements Function1 {
    // Selects which of the shared lambda bodies runs
    public final int classId;
    /**
     * The list read by index; the accessor never changes it.
     */
    public final List items;

    public ItemAccessor(List list, int i) {
        this.classId = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        List list = this.items;
        switch (i) {
            case 0:
                ((Number) obj).intValue();
                // With 3 items, index 3 or -1 throws IndexOutOfBoundsException, and a non-Number
                // argument throws ClassCastException. Otherwise the element is discarded.
                list.get(((Number) obj).intValue());
                break;
            case 1:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            case 2:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            case 3:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            case 4:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            case 5:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            case 6:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
            default:
                ((Number) obj).intValue();
                list.get(((Number) obj).intValue());
                break;
        }
        return null;
    }
}
