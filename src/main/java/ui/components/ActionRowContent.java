/*
 * Re-invokes one of two button composables with values captured at construction:
 * PrimaryActionButton when kind is 0, SecondaryActionButton for any other kind. Both branches pass
 * the label, callback, modifier, enabled and loading flags, icon id, description and colour in the
 * same order. Only the target differs. The Integer argument of invoke is checked for null and type
 * but otherwise unused.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    /**
     * Read only by the switch in invoke. 0 selects the primary button and any other value the
     * secondary one.
     */
    public final int kind;
    public final String label;
    /**
     * Passed to the button as its second argument. This class never calls it.
     */
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final Integer iconRes;
    public final String contentDescription;
    /**
     * Colour packed into a long, forwarded to the button unchanged.
     */
    public final long color;
    /**
     * First changed word. It gets its lowest bit set and goes through updateChangedFlags before
     * the call.
     */
    public final int changedFlags;
    /**
     * Second word, passed to the button exactly as stored.
     */
    public final int changedFlags2;

    /**
     * kind is the last parameter, after the two int words. i is stored as changedFlags and i2 as
     * changedFlags2.
     */
    public ActionRowContent(String str, Function0 nodeFactory, Modifier modifier, boolean z, boolean z2, Integer num, String str2, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.label = str;
        this.onClick = nodeFactory;
        this.modifier = modifier;
        this.enabled = z;
        this.loading = z2;
        this.iconRes = num;
        this.contentDescription = str2;
        this.color = j;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                String str = this.label;
                Function0 nodeFactory = this.onClick;
                Modifier modifier = this.modifier;
                boolean z = this.enabled;
                boolean z2 = this.loading;
                Integer num = this.iconRes;
                String str2 = this.contentDescription;
                long j = this.color;
                int i = this.changedFlags;
                // For example, a stored changedFlags of 0 reaches the button as
                // updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                PrimaryActionButtonKt.PrimaryActionButton(str, nodeFactory, modifier, z, z2, num, str2, j, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                String str3 = this.label;
                Function0 nodeFactory2 = this.onClick;
                Modifier modifier2 = this.modifier;
                boolean z3 = this.enabled;
                boolean z4 = this.loading;
                Integer num2 = this.iconRes;
                String str4 = this.contentDescription;
                long j2 = this.color;
                int i2 = this.changedFlags;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Identical arguments to the primary branch. Changing one call's argument list
                // means changing both.
                SecondaryActionButton.SecondaryActionButton(str3, nodeFactory2, modifier2, z3, z4, num2, str4, j2, composer2, updateChangedFlags3, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
