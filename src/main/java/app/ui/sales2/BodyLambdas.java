/*
 * Keeps one ComposableLambda, built once at class load around ComposableLambdaDispatcher(15), so
 * every caller reuses the same instance.
 */
package app.ui.sales2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;

public abstract class BodyLambdas {
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(615607445, false, new ComposableLambdaDispatcher(15));
}
