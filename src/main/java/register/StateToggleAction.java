/*
 * Applies a fixed change to one captured MutableState when invoked with no arguments. The change
 * may set it to true, false, an empty set or null, flip a Boolean, or step an Integer down or up
 * by one. Many kinds do the same thing, for example 1, 2, 3 and 4 all set false.
 */
package register;

import androidx.compose.runtime.MutableState;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * One class serves many call sites. kind, fixed at construction, picks the action. Every branch
 * returns Unit.
 */
public final class StateToggleAction implements Function0 {
    public final int kind;
    /**
     * The state's held type must suit the kind: Boolean for the flip and Integer for the steps,
     * otherwise the casts throw ClassCastException.
     */
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kind 6 has no case, so like any value above 28 or below 0 it falls to default and
        // increments.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                // Kinds 10 and 11 reset the state to an empty set.
                this.state.setValue(SetsKt.emptySet());
                return unit;
            case 11:
                this.state.setValue(SetsKt.emptySet());
                return unit;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                // Kinds 14, 15, 22 and 23 clear the state to null.
                this.state.setValue(null);
                return unit;
            case 15:
                this.state.setValue(null);
                return unit;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                this.state.setValue(null);
                return unit;
            case 23:
                this.state.setValue(null);
                return unit;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                MutableState mutableState2 = this.state;
                // Reads then writes, so true becomes false and false becomes true. A null value
                // throws NullPointerException on unboxing.
                mutableState2.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState2.getValue()).booleanValue()));
                return unit;
            case 28:
                MutableState mutableState3 = this.state;
                // 3 becomes 2, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE, as no bound is
                // checked.
                mutableState3.setValue(Integer.valueOf(((Integer) mutableState3.getValue()).intValue() - 1));
                return unit;
            default:
                MutableState mutableState4 = this.state;
                // 3 becomes 4, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                mutableState4.setValue(Integer.valueOf(((Integer) mutableState4.getValue()).intValue() + 1));
                return unit;
        }
    }

}
