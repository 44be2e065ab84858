package dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

/** The sales dashboard's label lambdas: the error dialog's "OK" (sales.dashboard.ButtonSlotContent kind 0). */
public abstract class ComposableSingletons {
    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(1799143588, false,
            new ComposableLambda2(14));
}
