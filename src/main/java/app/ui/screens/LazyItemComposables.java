/*
 * Holds six composable lambda instances, created once when the class is initialised. Each wraps a
 * ComposableLambda2 constructed with a different int, from 3 through 8, and gets its own key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class LazyItemComposables {
    /**
     * The false argument makes the instance untracked. Since each field is static and final, every
     * user shares the same instance.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1128976992, false,
            new ComposableLambda2(3));
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1971274213, false,
            new ComposableLambda2(4));
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1545159228, false,
            new ComposableLambda2(5));
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-281131639, false,
            new ComposableLambda2(6));
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-1329894465, false,
            new ComposableLambda2(7));
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(-2050813887, false,
            new ComposableLambda2(8));
}
