/*
 * Holds two composable lambdas, each built once at class load with its own fixed key and tracking
 * off. They differ only in key and in the ComposableLambdaSwitch argument, 20 or 21.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class PreviewComposables {
    public static final ComposableLambda cardContent = ComposableLambdaKt.composableLambdaInstance(169862367, false, new ComposableLambdaSwitch(20));
    public static final ComposableLambda listContent = ComposableLambdaKt.composableLambdaInstance(699238806, false, new ComposableLambdaSwitch(21));
}
