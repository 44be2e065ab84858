/*
 * Works as a no-argument callback that sets visibleState to false and selectionState to null.
 * Every kind value, including values outside 0 to 6, leads to the same two writes, so kind has no
 * effect on the outcome.
 */
package app.dailysales;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityAction implements Function0 {
    public final MutableState selectionState;
    public final MutableState visibleState;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Both writes go to Compose MutableState, so composables reading either value
                // recompose. Each of the seven branches repeats this pair, so a change to the
                // effect must be made in all of them.
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }case 1: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }case 2: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }case 3: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }case 4: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }case 5: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
                break;
            }default: {
                this.visibleState.setValue((Object)false);
                this.selectionState.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The first argument becomes visibleState and the second selectionState. Both are
     * MutableState, so swapping them compiles but would write false into the selection and null
     * into visibility.
     */
    public VisibilityAction(final MutableState snapshotDelegate, final MutableState snapshotDelegate2, final int kind) {
        this.kind = kind;
        this.visibleState = snapshotDelegate;
        this.selectionState = snapshotDelegate2;
    }
}
