/*
 * Re-invokes ChecklistHeader.checklistHeader with a title, value, optional icon id, callback,
 * hint, error text and enabled flag captured at construction. The single changed word gets its
 * lowest bit set and is run through updateChangedFlags. No second word is passed. The Integer
 * argument is only checked to be a non-null Integer.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledFieldContent implements Function2 {
    public final String title;
    public final String value;
    public final Integer iconRes;
    /**
     * Handed on to checklistHeader unchanged. This class never calls it.
     */
    public final Function0 onClick;
    public final String hint;
    public final String error;
    public final boolean enabled;
    public final int changedFlags;

    public LabeledFieldContent(String str, String str2, Integer num, Function0 nodeFactory, String str3, String str4, boolean z, int i) {
        this.title = str;
        this.value = str2;
        this.iconRes = num;
        this.onClick = nodeFactory;
        this.hint = str3;
        this.error = str4;
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.title;
        String str2 = this.value;
        Integer num = this.iconRes;
        Function0 nodeFactory = this.onClick;
        String str3 = this.hint;
        String str4 = this.error;
        boolean z = this.enabled;
        int i = this.changedFlags;
        // For example, a stored changedFlags of 8 is passed as updateChangedFlags(9).
        ChecklistHeader.checklistHeader(str, str2, num, nodeFactory, str3, str4, z, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
