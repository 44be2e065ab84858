/*
 * Turns a fixed ContextValue into a one-argument callback: invoke accepts an Android Context and
 * returns the captured value, whatever $id holds.
 */
package app.camera2;

import android.content.Context;
import app.context.ContextValue;
import sa.c_2;

public final class ContextProvider implements c_2 {
    public final int $id;
    public final ContextValue $value;

    public ContextProvider(ContextValue contextValue, int i) {
        this.$id = i;
        this.$value = contextValue;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Context, and the getClass()
        // call below throws NullPointerException on null.
        Context context = (Context) obj;
        switch ($id) {
            case 0: {
                context.getClass();
                break;
            }
            default: {
                context.getClass();
                break;
            }
        }
        // The context is only checked; the same value is returned for every call.
        return this.$value;
    }
}
