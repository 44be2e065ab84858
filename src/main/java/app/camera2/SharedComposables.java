/*
 * Holds three composable lambdas built once when the class loads, each with its own fixed key and
 * tracking off. The middle one wraps register.ComposableLambda2(25), and the others wrap
 * ComposableLambdaSwitch with 17 and 18.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class SharedComposables {
    public static final ComposableLambda mainContent = ComposableLambdaKt.composableLambdaInstance(1062428134, false, new ComposableLambdaSwitch(17));
    public static final ComposableLambda placeholderContent = ComposableLambdaKt.composableLambdaInstance(658859255, false, new register.ComposableLambda2(25));
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-1920148311, false, new ComposableLambdaSwitch(18));
}
