/*
 * Restart lambda that calls DelegationDialog.show again with the ten values it captured. Both
 * class ids make the same call, so the id does not change behaviour. Each invoke checks that its
 * second argument is an Integer, sets bit 0 of the stored changed mask, passes the mask through
 * updateChangedFlags and hands over the composer, then returns ea.v_2.a.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.time.LocalDate;
import java.util.List;

public final class DatePickerContentLambda implements sa.e_2 {
    public final int $r8$classId;
    public final boolean $show;
    public final sa.a_2 $onDismiss;
    public final List $options;
    public final List $selectedOptions;
    public final LocalDate $date;
    public final boolean $enabled;
    public final String $text;
    public final sa.c_2 $onDateChange;
    public final sa.c_2 $onSelect;
    public final sa.c_2 $onConfirm;
    public final int $$changed;

    /**
     * The changed mask i and then the id i2 come last in the argument list, after the three
     * callbacks.
     */
    public DatePickerContentLambda(boolean z, sa.a_2 onDismiss, List list, List list2, LocalDate localDate, boolean z2, String str, sa.c_2 onDateChange, sa.c_2 onSelect, sa.c_2 onConfirm, int i, int i2) {
        this.$r8$classId = i2;
        this.$show = z;
        this.$onDismiss = onDismiss;
        this.$options = list;
        this.$selectedOptions = list2;
        this.$date = localDate;
        this.$enabled = z2;
        this.$text = str;
        this.$onDateChange = onDateChange;
        this.$onSelect = onSelect;
        this.$onConfirm = onConfirm;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical; a caller that wants a different dialog must change the
        // callee, not the id.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: a stored mask of 6 becomes 7 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DelegationDialog.show(this.$show, this.$onDismiss, this.$options, this.$selectedOptions, this.$date, this.$enabled, this.$text, this.$onDateChange, this.$onSelect, this.$onConfirm, composer, updateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DelegationDialog.show(this.$show, this.$onDismiss, this.$options, this.$selectedOptions, this.$date, this.$enabled, this.$text, this.$onDateChange, this.$onSelect, this.$onConfirm, composer2, updateChangedFlags2);
                break;
        }
        return ea.v_2.a;
    }
}
