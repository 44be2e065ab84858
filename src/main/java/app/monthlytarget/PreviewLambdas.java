/*
 * Holds two composable lambdas created once when the class loads, each under a fixed key and built
 * from its own block object, so every use shares one instance.
 */
package app.monthlytarget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.components.ComposableLambdaSwitch;

public abstract class PreviewLambdas {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1805242004, false, new ComposableLambdaSwitch(29));
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1342727124, false, new ComposableLambdaDispatcher(0));

}
