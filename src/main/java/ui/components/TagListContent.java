/*
 * Re-invokes BreadcrumbNavigationKt.breadcrumbNavigation with a list, a title, a modifier, a
 * subtitle and a selected flag captured at construction, plus two int words.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TagListContent implements Function2 {
    /**
     * Raw List passed on as the same reference. This class neither reads nor copies it.
     */
    public final List items;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final boolean selected;
    public final int changedFlags;
    public final int changedFlags2;

    public TagListContent(List list, String str, Modifier modifier, String str2, boolean z, int i, int i2) {
        this.items = list;
        this.title = str;
        this.modifier = modifier;
        this.subtitle = str2;
        this.selected = z;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The first word gets its lowest bit set and goes through updateChangedFlags.
        // changedFlags2 is passed as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BreadcrumbNavigationKt.breadcrumbNavigation(this.items, this.title, this.modifier, this.subtitle, this.selected, composer, updateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
