/*
 * Creates one composable lambda when the class initialises, wrapping ComposableLambda2 variant 0
 * with tracking off.
 */
package register;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RegisterComposables {
    public static final ComposableLambda composable;

    static {
        ComposableLambda2 content = new ComposableLambda2(0);
        composable = ComposableLambdaKt.composableLambdaInstance(-473130950, false, content);
    }
}
