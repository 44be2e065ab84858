/*
 * Writes the callback's argument into one captured MutableState; the kind code only decides how
 * the argument is checked before the write.
 */
package app.tordara;

import androidx.compose.runtime.MutableState;

import app.result.Unit;

import functions.ValueCallback;

public final class StateSetter implements ValueCallback {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 and the default branch only cast the argument, so a null String is stored as
            // null.
            case 0:
                this.state.setValue((String) obj);
                break;
            case 1:
                // Kinds 1 to 3 reject null with getClass before writing. Kinds 2 and 3 expect a
                // Boolean and kind 1 a String, and a wrong type throws ClassCastException.
                String str = (String) obj;
                str.getClass();
                this.state.setValue(str);
                break;
            case 2:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                this.state.setValue(bool);
                break;
            case 3:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                this.state.setValue(bool2);
                break;
            default:
                this.state.setValue((String) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
