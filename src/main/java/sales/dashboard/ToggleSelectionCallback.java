/*
 * Function1 whose kind picks what it does with target: kinds 0 and 1 toggle a string in a
 * MutableState holding a Set, kind 2 stores a Color in a MutableState, and any other kind resumes
 * a CancellableContinuation with Unit and ignores the argument.
 */
package sales.dashboard;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

public final class ToggleSelectionCallback implements Function1 {
    public final int kind;
    /**
     * Must match kind: a MutableState of a Set for 0 and 1, a MutableState for 2, a
     * CancellableContinuation otherwise.
     */
    public final Object target;

    public ToggleSelectionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                String option = (String) value;
                // A null option throws here before the state is touched.
                option.getClass();
                // With {"A", "B"}, toggling "B" stores {"A"} and toggling "C" stores {"A", "B",
                // "C"}; minus and plus build new sets, so observers see a new value.
                MutableState selection = (MutableState) this.target;
                // Toggle the option in the selected set
                selection.setValue(((Set) selection.getValue()).contains(option)
                        ? SetsKt.minus((Set) selection.getValue(), option)
                        : SetsKt.plus((Set) selection.getValue(), option));
                return Unit.INSTANCE;
            }
            case 1: {
                String option = (String) value;
                option.getClass();
                // Identical toggling to kind 0.
                MutableState selection = (MutableState) this.target;
                selection.setValue(((Set) selection.getValue()).contains(option)
                        ? SetsKt.minus((Set) selection.getValue(), option)
                        : SetsKt.plus((Set) selection.getValue(), option));
                return Unit.INSTANCE;
            }
            case 2: {
                // The colour is unboxed and boxed again, so the state always receives a Color.
                long colorValue = ((Color) value).unbox_impl();
                ((MutableState) this.target).setValue(Color.box_impl(colorValue));
                return Unit.INSTANCE;
            }
            default: {
                // Resume the waiting continuation whatever the cancellation cause
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                Unit unit = Unit.INSTANCE;
                continuation.resumeWith(unit);
                return unit;
            }
        }
    }
}
