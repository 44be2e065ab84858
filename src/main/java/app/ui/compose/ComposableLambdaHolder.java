/*
 * Keeps one Compose lambda, made once when the class loads, that wraps a ComposableSingletonLambda
 * built with 15, under key -101905610 with tracking off.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.audit.ComposableSingletonLambda;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda contentLambda =
            ComposableLambdaKt.composableLambdaInstance(-101905610, false, new ComposableSingletonLambda(15));
}
