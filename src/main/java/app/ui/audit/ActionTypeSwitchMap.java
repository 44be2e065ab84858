/*
 * Lookup table from ActionType ordinal to switch case number: ordinal 0 maps to 1, ordinal 1 maps
 * to 2, and any other ordinal stays 0.
 */
package app.ui.audit;

import app.model.ActionType;

public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$app$model$ActionType;

    static {
        int[] iArr = new int[ActionType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ActionType = iArr;
    }
}
