/*
 * Function1 over an index that reads items at that position and returns null. Kinds 0 to 9 each
 * have a branch and any other kind falls to the default, but every branch runs the same code, so
 * kind never changes the outcome. The read's outward effect is an exception for a bad index or a
 * non-numeric argument.
 */
package sales.dashboard;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/* Looks up the item at the given index and yields no value. */
public final class ItemAccessor implements Function1 {
    /**
     * Ten numbered values have their own branch; negative or larger values reach the default,
     * which behaves identically.
     */
    public final int kind;
    /**
     * Must hold the requested position; ArrayList.get throws IndexOutOfBoundsException for a
     * negative index or one at or past size.
     */
    public final ArrayList items;

    public ItemAccessor(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        switch (this.kind) {
            case 0: {
                // Any Number is accepted and narrowed by intValue, so a Long of 4294967297 becomes
                // position 1.
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 1: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 2: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 3: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 4: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 5: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 6: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 7: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 8: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            case 9: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
            default: {
                int position = ((Number) index).intValue();
                this.items.get(position);
                break;
            }
        }
        // The result is always null whatever kind or index.
        return null;
    }
}
