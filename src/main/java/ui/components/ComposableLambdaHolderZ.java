/*
 * Keeps three shared composable lambdas, each created once at class initialization from a
 * PendingTaskEntry given 6, 7 or 8 and registered under its own fixed key.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderZ {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
        -1750391263, false, new PendingTaskEntry(6)
    );
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
        -428012989, false, new PendingTaskEntry(7)
    );
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
        220579781, false, new PendingTaskEntry(8)
    );
}
