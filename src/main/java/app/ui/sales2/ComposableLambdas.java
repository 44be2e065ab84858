/*
 * Holds a single ComposableLambda wrapping ComposableLambda2(28), created once at class load and
 * shared by every caller.
 */
package app.ui.sales2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1425312049, false, new ComposableLambda2(28));
}
