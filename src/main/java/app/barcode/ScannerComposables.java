/*
 * Holds a single shared composable lambda, created once and untracked, whose body is a
 * ComposableLambdaDispatcher built with 17.
 */
package app.barcode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;

public abstract class ScannerComposables {
    public static final ComposableLambda scannerContentLambda = ComposableLambdaKt.composableLambdaInstance(-1299105923, false, new ComposableLambdaDispatcher(17));

}
