/*
 * Holds five composable lambdas built once at class initialization and shared by every reader of
 * these fields. Each wraps an instance of ComposableLambda2, c_2 or PendingTaskEntry, constructed
 * with an integer argument and registered under its own fixed key with tracking turned off.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.c_2;
import register.ComposableLambda2;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(
        -1046809246, false, new c_2(29)
    );
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(
        -1266589853, false, new PendingTaskEntry(0)
    );
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(
        808627309, false, new PendingTaskEntry(1)
    );
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
        184050982, false, new ComposableLambda2(19)
    );
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(
        -1889969820, false, new ComposableLambda2(20)
    );
}
