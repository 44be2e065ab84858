/*
 * Re-enters one of two log-entry review item views with a captured title, subtitle and item list,
 * choosing the view by mode.
 */
package app.checklist3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.components.tordara.TordaRaLogEntryReviewItemKt;

public final class ComposableSectionContent implements Function2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final List items;
    public final int changedFlags;

    /**
     * Argument order differs from field order: the fourth argument is the stored change flags and
     * the fifth is the mode.
     */
    public ComposableSectionContent(String str, String str2, List list, int i, int i2) {
        this.mode = i2;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Mode 0 calls the CyleRix view and any other mode calls the TordaRa view; both pass the
        // stored flags, with the value 1 set, through updateChangedFlags.
        switch (i) {
            case 0:
                CyleRixLogEntryReviewItemViewKt.CyleRixLogEntryReviewItemView(this.title, this.subtitle, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                TordaRaLogEntryReviewItemKt.TordaRaLogEntryReviewItemView(this.title, this.subtitle, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
