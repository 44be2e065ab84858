/*
 * Holds three composable lambdas, each created once at class initialization through
 * composableLambdaInstance with tracking off. The fixed integer passed first is the key Compose
 * uses to identify that lambda, so changing it changes the lambda's identity.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import register.ComposableLambda2;

public abstract class ChipComposableLambdas {
    public static final ComposableLambda firstChipLambda = ComposableLambdaKt.composableLambdaInstance(
            1797417652, false, new ComposableLambda2(21)
    );
    public static final ComposableLambda secondChipLambda = ComposableLambdaKt.composableLambdaInstance(
            1658803221, false, new PendingTaskEntry(2)
    );
    public static final ComposableLambda thirdChipLambda = ComposableLambdaKt.composableLambdaInstance(
            -293888406, false, new PendingTaskEntry(3)
    );
}
