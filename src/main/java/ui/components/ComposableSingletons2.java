/*
 * Holds two untracked composable lambdas created once when the class loads, wrapping
 * androidx.compose.ui.text.c_2 with selector 27 or 28, so that callers share one instance each.
 */
package ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1808782284, false, new androidx.compose.ui.text.c_2(27));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1996020932, false, new androidx.compose.ui.text.c_2(28));
}
