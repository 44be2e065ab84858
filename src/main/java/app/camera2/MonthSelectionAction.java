package app.camera2;

import androidx.compose.runtime.MutableState;

import java.time.YearMonth;
import sa.a_2;
import sa.c_2;

public final class MonthSelectionAction implements a_2 {
    public final int $monthOffset;
    public final c_2 $onMonthChanged;
    public final a_2 $onDismiss;
    public final MutableState $monthState$;

    public MonthSelectionAction(int i, c_2 value, a_2 action, MutableState mutableState) {
        this.$monthOffset = i;
        this.$onMonthChanged = value;
        this.$onDismiss = action;
        this.$monthState$ = mutableState;
    }

    @Override
    public final Object invoke() {
        // The offset is zero-based, so 4 gives May. YearMonth.of throws for offsets outside 0..11.
        YearMonth yearMonthOf = YearMonth.of(MonthPickerDialogKt.selectedYear(this.$monthState$), this.$monthOffset + 1);
        // The new month is reported before the dialog is dismissed.
        this.$onMonthChanged.invoke(yearMonthOf);
        this.$onDismiss.invoke();
        return ea.v_2.a;
    }
}
