/*
 * Re-invokes NoneFloatingTextField with every value captured at construction. These are the label,
 * change callback, value, modifier, an Integer held in isError, keyboard options and actions,
 * three flags, the placeholder, the visual transformation and the colours. Three int words follow
 * the composer. The first has its lowest bit set and is then updated, the second is only updated,
 * and the third is passed as stored. The Integer argument of invoke is only checked for null and
 * type.
 */
package ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldContent implements Function2 {
    public final String label;
    /**
     * Passed through unchanged. invoke never calls it.
     */
    public final Function1 onValueChange;
    public final String value;
    public final Modifier modifier;
    /**
     * An Integer, forwarded unchanged as the fifth argument.
     */
    public final Integer isError;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final boolean enabled;
    public final String placeholder;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final TextFieldColors colors;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed on without updateChangedFlags, unlike the two words before it.
     */
    public final int defaultFlags;

    /**
     * Parameters follow the call order used in invoke. i, i2 and i3 map to changedFlags,
     * changedFlags2 and defaultFlags.
     */
    public OutlinedTextFieldContent(String str, Function1 valueCallback, String str2, Modifier modifier, Integer num, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z, boolean z2, String str3, boolean z3, VisualTransformation visualTransformation, TextFieldColors textFieldColors, int i, int i2, int i3) {
        this.label = str;
        this.onValueChange = valueCallback;
        this.value = str2;
        this.modifier = modifier;
        this.isError = num;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = z;
        this.enabled = z2;
        this.placeholder = str3;
        this.readOnly = z3;
        this.visualTransformation = visualTransformation;
        this.colors = textFieldColors;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.label;
        Function1 valueCallback = this.onValueChange;
        String str2 = this.value;
        Modifier modifier = this.modifier;
        Integer num = this.isError;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActions keyboardActions = this.keyboardActions;
        boolean z = this.singleLine;
        boolean z2 = this.enabled;
        String str3 = this.placeholder;
        boolean z3 = this.readOnly;
        VisualTransformation visualTransformation = this.visualTransformation;
        TextFieldColors textFieldColors = this.colors;
        int i = this.changedFlags;
        // For example, a stored changedFlags of 6 becomes 7 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        // The second word is only updated and does not get the low bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        NoneFloatingTextFieldKt.NoneFloatingTextField(str, valueCallback, str2, modifier, num, keyboardOptions, keyboardActions, z, z2, str3, z3, visualTransformation, textFieldColors, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
