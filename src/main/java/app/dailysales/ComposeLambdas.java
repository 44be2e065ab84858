/*
 * Creates eleven composable lambdas once, when the class loads, so every caller shares the same
 * instances. Each is built by composableLambdaInstance with its own group key, the tracked flag
 * false, and a body object constructed with an integer. Nine bodies are ComposableSlotLambda, one
 * is ComposableLambdaDispatcher and one is j_2.
 */
package app.dailysales;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;
import app.ui.sales2.ComposableSlotLambda;

public abstract class ComposeLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1997882209, false, new androidx.compose.foundation.text.selection.j_2(3));
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(57599603, false, new ComposableSlotLambda(4));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(368752822, false, new ComposableSlotLambda(5));
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1208730826, false, new ComposableLambdaDispatcher(18));
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-285495997, false, new ComposableSlotLambda(6));
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(687793153, false, new ComposableSlotLambda(7));
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(668027786, false, new ComposableSlotLambda(8));
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1400680775, false, new ComposableSlotLambda(9));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-854129318, false, new ComposableSlotLambda(10));
    /**
     * The integers given to ComposableSlotLambda run from 2 to 10 across these fields and do not
     * follow field order.
     */
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(1099507271, false, new ComposableSlotLambda(2));
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(760494162, false, new ComposableSlotLambda(3));

    /**
     * Returns the same instance as the public field, so both access paths yield the one shared
     * lambda, and no other field has a getter.
     */
    public static ComposableLambda getEmptyStateLambda() {
        return emptyStateLambda;
    }
}
