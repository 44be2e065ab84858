package app.sales;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

/** The monthly sales screen's label lambdas: the error dialog's "OK" (sales.dashboard.ButtonSlotContent kind 4). */
public abstract class MonthlySalesComposables {
    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(927345501, false,
            new ComposableLambda2(24));
}
