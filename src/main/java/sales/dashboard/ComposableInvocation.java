/*
 * Restart lambda that runs one composable again with the arguments it stored: kind 0 calls
 * QuickLinkItem, any other kind calls SalesDashboardScreenKt.BranchSelectionItem. Both branches
 * pass the title, value, onSelect and modifier unchanged and rebuild the changed flags through
 * updateChangedFlags.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvocation implements Function2 {
    public final int kind;
    public final String title;
    public final int value;
    public final Function0 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The opacity argument is stored as value, changed becomes changedFlags and the last argument,
     * toInt, selects kind.
     */
    public ComposableInvocation(String title, int opacity, Function0 onClick, Modifier modifier, int changed, int toInt) {
        this.kind = toInt;
        this.title = title;
        this.value = opacity;
        this.onSelect = onClick;
        this.modifier = modifier;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object toInt) {
        switch (this.kind) {
            case 0:
                // The second argument must be an Integer; it is cast and null-checked but its
                // value is not used.
                Composer $composer2 = (Composer) $composer;
                ((Integer) toInt).getClass();
                // OR-ing 1 sets the force bit, so the rerun does not skip even when the other
                // flags say nothing changed.
                int invoke$lambda$7$lambda$6$lambda$5$lambda$4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                QuickLinkItemKt.QuickLinkItem(title, this.value, (Function0) this.onSelect, this.modifier, (Composer) $composer, invoke$lambda$7$lambda$6$lambda$5$lambda$4);
                break;
            default:
                Composer $composer22 = (Composer) $composer;
                ((Integer) toInt).getClass();
                int invoke$lambda$7$lambda$6$lambda$5$lambda$42 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SalesDashboardScreenKt.BranchSelectionItem(title, this.value, (Function0) this.onSelect, this.modifier, (Composer) $composer, invoke$lambda$7$lambda$6$lambda$5$lambda$42);
                break;
        }
        return Unit.INSTANCE;
    }
}
