/*
 * Holds two composable lambdas created once when the class loads, each under a fixed key, so every
 * use shares the same instance across recompositions.
 */
package app.monthlytarget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(1806339966, false, new ComposableLambda2(27));
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(435113047, false, new ComposableLambdaDispatcher(1));

}
