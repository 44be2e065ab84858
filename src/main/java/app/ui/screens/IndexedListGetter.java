package app.ui.screens;

import java.util.List;

/**
 * Every kind does the same thing: it fetches the element at the given index and throws it away.
 * The only effect is List.get's bounds check.
 */
public final class IndexedListGetter implements sa.c_2 {
    public final int kind;
    public final List list;

    public IndexedListGetter(List list2, int kind2) {
        this.kind = kind2;
        this.list = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Fails with IndexOutOfBoundsException when the index is below 0 or not below
                // size. For example, on a 3-element list 3 throws and 2 passes. The argument must
                // be a Number. A Double 2.7 becomes 2, and a Long 4294967296 narrows to 0 through
                // intValue.
                this.list.get(((Number) obj).intValue());
                break;
            case 1:
                this.list.get(((Number) obj).intValue());
                break;
            case 2:
                this.list.get(((Number) obj).intValue());
                break;
            case 3:
                this.list.get(((Number) obj).intValue());
                break;
            case 4:
                this.list.get(((Number) obj).intValue());
                break;
            case 5:
                this.list.get(((Number) obj).intValue());
                break;
            case 6:
                this.list.get(((Number) obj).intValue());
                break;
            case 7:
                this.list.get(((Number) obj).intValue());
                break;
            case 8:
                this.list.get(((Number) obj).intValue());
                break;
            case 9:
                this.list.get(((Number) obj).intValue());
                break;
            case 10:
                this.list.get(((Number) obj).intValue());
                break;
            case 11:
                this.list.get(((Number) obj).intValue());
                break;
            case 12:
                this.list.get(((Number) obj).intValue());
                break;
            case 13:
                this.list.get(((Number) obj).intValue());
                break;
            case 14:
                this.list.get(((Number) obj).intValue());
                break;
            case 15:
                this.list.get(((Number) obj).intValue());
                break;
            case 16:
                this.list.get(((Number) obj).intValue());
                break;
            case 17:
                this.list.get(((Number) obj).intValue());
                break;
            case 18:
                this.list.get(((Number) obj).intValue());
                break;
            case 19:
                this.list.get(((Number) obj).intValue());
                break;
            case 20:
                this.list.get(((Number) obj).intValue());
                break;
            case 21:
                this.list.get(((Number) obj).intValue());
                break;
            case 22:
                this.list.get(((Number) obj).intValue());
                break;
            case 23:
                this.list.get(((Number) obj).intValue());
                break;
            case 24:
                this.list.get(((Number) obj).intValue());
                break;
            case 25:
                this.list.get(((Number) obj).intValue());
                break;
            case 26:
                this.list.get(((Number) obj).intValue());
                break;
            case 27:
                this.list.get(((Number) obj).intValue());
                break;
            case 28:
                this.list.get(((Number) obj).intValue());
                break;
            default:
                this.list.get(((Number) obj).intValue());
                break;
        }
        // Always returns null. The element that was fetched is never passed back.
        return null;
    }
}
