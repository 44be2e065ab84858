/*
 * Builds a YearMonth from the year read from the shared MutableState at call time and a fixed
 * zero-based month offset. It reports that month through $onMonthChanged, then calls $onDismiss.
 */
package app.camera2;

import androidx.compose.runtime.MutableState;

import java.time.YearMonth;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MonthSelectionAction implements Function0<Unit> {
    public final int $monthOffset;
    public final Function1 $onMonthChanged;
    public final Function0 $onDismiss;
    public final MutableState $monthState$;

    public MonthSelectionAction(int i, Function1 value, Function0 action, MutableState mutableState) {
        this.$monthOffset = i;
        this.$onMonthChanged = value;
        this.$onDismiss = action;
        this.$monthState$ = mutableState;
    }

    @Override
    public final Unit invoke() {
        // The offset is zero-based while YearMonth months run from 1 to 12, so offset 0 gives
        // January and 11 gives December. An offset outside 0 to 11 makes YearMonth.of throw
        // DateTimeException.
        YearMonth yearMonthOf = YearMonth.of(MonthPickerDialogKt.selectedYear(this.$monthState$), this.$monthOffset + 1);
        this.$onMonthChanged.invoke(yearMonthOf);
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
