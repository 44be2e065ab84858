/*
 * Holds two composable lambdas created once when the class loads, each with a fixed key and
 * tracked set to false, wrapping ComposableLambda2(22) and ComposableLambdaSwitch(9) so callers
 * share one instance.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import register.ComposableLambda2;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-683178047, false, new ComposableLambda2(22));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1110736704, false, new ComposableLambdaSwitch(9));
}
