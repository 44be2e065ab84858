/*
 * No-argument callback that reads the current value of a MutableState as a String and passes it to
 * a one-argument callback.
 */
package ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateTextCallback implements Function0 {
    /**
     * Every switch branch runs the same code, so the value of kind does not change the result.
     */
    public final int kind;
    public final Function1 onTextChange;
    public final MutableState textState;

    /**
     * The arguments come as kind, state, callback, while the fields are assigned callback first.
     * The assignment order has no effect.
     */
    public StateTextCallback(int i, MutableState mutableState, Function1 valueCallback) {
        this.kind = i;
        this.onTextChange = valueCallback;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException when the state holds something other than a
                // String. A null value is passed on as null.
                String str = (String) this.textState.getValue();
                this.onTextChange.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) this.textState.getValue();
                this.onTextChange.invoke(str2);
                return Unit.INSTANCE;
            default:
                String str3 = (String) this.textState.getValue();
                this.onTextChange.invoke(str3);
                return Unit.INSTANCE;
        }
    }
}
