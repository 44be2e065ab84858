/*
 * Draws a themed background for a CompanyTheme. Kind 0 calls BackgroundImage and any other kind
 * calls ThemeBackdrop. Each call gets the theme, the composer and the stored changed word with its
 * lowest bit set.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import theming.ThemeBackdropKt;

public final class ThemedContent implements Function2 {
    public final int kind;
    public final CompanyTheme theme;
    public final int changedFlags;

    /**
     * The parameters come as theme, changed word, kind, but kind is the first field written.
     */
    public ThemedContent(CompanyTheme companyTheme, int i, int i2) {
        this.kind = i2;
        this.theme = companyTheme;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // obj2 is unboxed just before this switch, so a null Integer throws before anything is
        // drawn.
        switch (this.kind) {
            case 0:
                CompanyTheme companyTheme = this.theme;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // For example, a stored word of 0 reaches BackgroundImage as
                // updateChangedFlags(1).
                BackgroundImageKt.BackgroundImage(companyTheme, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                CompanyTheme companyTheme2 = this.theme;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ThemeBackdropKt.ThemeBackdrop(companyTheme2, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
