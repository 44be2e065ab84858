/*
 * Holds three composable lambdas created once when the class loads. Each has a fixed key, has
 * tracking off, and wraps a ComposableLambdaSwitch chosen by case 14, 15 or 16.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.components.ComposableLambdaSwitch;

public abstract class GuideComposables {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-382241075, false, new ComposableLambdaSwitch(14));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(599842618, false, new ComposableLambdaSwitch(15));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1672781444, false, new ComposableLambdaSwitch(16));
}
