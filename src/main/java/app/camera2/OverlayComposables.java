/*
 * Holds one composable lambda, built once when the class loads with a fixed key, tracking off and
 * ComposableLambdaSwitch(22) as its body.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class OverlayComposables {
    public static final ComposableLambda overlayContent = ComposableLambdaKt.composableLambdaInstance(118868009, false, new ComposableLambdaSwitch(22));
}
