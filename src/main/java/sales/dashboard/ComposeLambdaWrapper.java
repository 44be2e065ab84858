/*
 * Calls a composable again with the values captured at its first call. Variant 0 restarts the
 * filter section header; any other variant restarts PhotoItemViewKt.PhotoItem with the same three
 * captured values.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.components.PhotoItemViewKt;

/**
 * Restart lambda that calls the filter section header (variant 0) or the
 * photo item composable again with updated change flags.
 */
public final class ComposeLambdaWrapper implements sa.e_2 {
    public final int variant;
    public final String label;
    public final sa.a_2 content;
    public final sa.a_2 trailingContent;
    public final int changedFlags;

    public ComposeLambdaWrapper(
            String label, sa.a_2 content, sa.a_2 trailingContent, int changedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The Integer second argument is unboxed and dropped. The flags passed on come only from
        // changedFlags, with its lowest bit set and then run through updateChangedFlags.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (variant) {
        case 0: {
            int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            BankDepositFilterDialogKt.FilterSectionHeader(
                    label, content, trailingContent, composer, newChanged);
            return ea.v_2.a;
        }
        default: {
            int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // The captured values reach PhotoItem in the same positions as for the header,
            // whatever their field names suggest.
            PhotoItemViewKt.PhotoItem(
                    label, content, trailingContent, composer, newChanged);
            return ea.v_2.a;
        }
    }
}

}
