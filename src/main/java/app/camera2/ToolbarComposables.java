/*
 * Holds one composable lambda created once at class load with a fixed key, tracking off, and
 * ComposableLambdaSwitch(25) as its body.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class ToolbarComposables {
    public static final ComposableLambda toolbarContent = ComposableLambdaKt.composableLambdaInstance(-1985705853, false, new ComposableLambdaSwitch(25));
}
