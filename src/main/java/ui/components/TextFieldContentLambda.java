/*
 * Restart lambda that calls AppStyledTextFieldKt.AppStyledTextField again with the thirteen values
 * it captured plus three int masks. Unlike the other restart lambdas in this package it has no
 * class id, so it always makes this one call. Each invoke checks that the second argument is an
 * Integer, prepares the two changed masks differently, passes the third through as is, and returns
 * ea.v_2.a.
 */
package ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

public final class TextFieldContentLambda implements sa.e_2 {
    public final String $value;
    public final sa.c_2 $onValueChange;
    public final String $label;
    public final Modifier $modifier;
    public final int $maxLines;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final String $placeholder;
    public final VisualTransformation $visualTransformation;
    public final TextFieldColors $colors;
    /**
     * First mask; it alone gets bit 0 set before updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Second mask, passed through updateChangedFlags with no bit added.
     */
    public final int $$changed1;
    /**
     * Handed to the text field unchanged and never updated.
     */
    public final int $$default;

    /**
     * The three trailing ints map in order to $$changed, $$changed1 and $$default.
     */
    public TextFieldContentLambda(String str, sa.c_2 onValueChange, String str2, Modifier modifier, int i, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z, boolean z2, boolean z3, String str3, VisualTransformation visualTransformation, TextFieldColors textFieldColors, int i2, int i3, int i4) {
        this.$value = str;
        this.$onValueChange = onValueChange;
        this.$label = str2;
        this.$modifier = modifier;
        this.$maxLines = i;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$singleLine = z3;
        this.$placeholder = str3;
        this.$visualTransformation = visualTransformation;
        this.$colors = textFieldColors;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: masks of 4 and 4 become updateChangedFlags(5) and updateChangedFlags(4), so
        // only the first gains bit 0.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        AppStyledTextFieldKt.AppStyledTextField(this.$value, this.$onValueChange, this.$label, this.$modifier, this.$maxLines, this.$keyboardOptions, this.$keyboardActions, this.$enabled, this.$readOnly, this.$singleLine, this.$placeholder, this.$visualTransformation, this.$colors, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
        return ea.v_2.a;
    }
}
