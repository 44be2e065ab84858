/*
 * Exposes one shared composable lambda, built once at class initialization from a PendingTaskEntry
 * given 5.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderY {
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(
        943055631, false, new PendingTaskEntry(5)
    );
}
