/*
 * Holds one composable lambda, created once at class load by composableLambdaInstance with a fixed
 * key, tracking off, around ComposableLambdaSwitch(19).
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class DialogComposables {
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(-1167079852, false, new ComposableLambdaSwitch(19));
}
