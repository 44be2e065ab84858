/*
 * Creates two composable lambdas once, when the class is first loaded, and shares them through
 * static constants, so every caller reuses the same instances. Both are built untracked (the false
 * argument): one wraps a ComposableSlotLambda and the other a ComposableLambdaDispatcher.
 */
package app.login.viewmodel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;
import app.ui.sales2.ComposableSlotLambda;

public abstract class ComposeLambdas {
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        ComposableLambda composableLambdaInstance;
        ComposableLambda composableLambdaInstance1;
        composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-290634382, false, new ComposableSlotLambda(11));
        contentLambda = composableLambdaInstance;
        composableLambdaInstance1 = ComposableLambdaKt.composableLambdaInstance(2063050063, false, new ComposableLambdaDispatcher(19));
        secondaryLambda = composableLambdaInstance1;
    }
}
