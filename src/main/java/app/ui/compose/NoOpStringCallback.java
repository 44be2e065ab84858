/*
 * A one-argument callback that only checks its argument and then returns v_2.a. EMPTY_CALLBACK and
 * UNIT_CALLBACK behave the same and differ only in mode.
 */
package app.ui.compose;

import app.result.v_2;

import sa.c_2;

public final class NoOpStringCallback implements c_2 {
    public static final NoOpStringCallback EMPTY_CALLBACK = new NoOpStringCallback(0);
    public static final NoOpStringCallback UNIT_CALLBACK = new NoOpStringCallback(1);
    public final int mode;

    public NoOpStringCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            // The cast and getClass throw NullPointerException for null and ClassCastException for
            // a non-String; both branches do this.
            case 0:
                ((String) value).getClass();
                return v_2.a;
            default:
                ((String) value).getClass();
                return v_2.a;
        }
    }
}
