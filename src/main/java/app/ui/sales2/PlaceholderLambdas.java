/*
 * Holds three ComposableLambda instances, each created once at class load. One wraps
 * ComposableLambda2(29), and two wrap ComposableSlotLambda with arguments 0 and 1.
 */
package app.ui.sales2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class PlaceholderLambdas {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-402066191, false, new ComposableLambda2(29));
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-674120785, false, new ComposableSlotLambda(0));
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(185983785, false, new ComposableSlotLambda(1));
}
