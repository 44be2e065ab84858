/*
 * Seven composable lambdas for a dialog are built once at class initialisation and shared by every
 * caller. Each pairs a fixed integer key, with tracking off, with a body object whose integer
 * argument selects the content.
 */
package sales.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class DepositDialogComposables {

    /**
     * Five entries use ComposableLambda2 selectors 14 to 18. The message and divider come from two
     * other body classes, with selectors 21 and 1.
     */
    public static final ComposableLambda dialogTitle = ComposableLambdaKt.composableLambdaInstance(-1760769824, false, new ComposableLambda2(14));
    public static final ComposableLambda dialogMessage = ComposableLambdaKt.composableLambdaInstance(1834241959, false, new androidx.compose.ui.text.c_2(21));
    public static final ComposableLambda dialogDivider = ComposableLambdaKt.composableLambdaInstance(-215250911, false, new androidx.compose.foundation.text.selection.j_2(1));
    public static final ComposableLambda dialogConfirm = ComposableLambdaKt.composableLambdaInstance(-646818839, false, new ComposableLambda2(15));
    public static final ComposableLambda dialogDismiss = ComposableLambdaKt.composableLambdaInstance(1856410545, false, new ComposableLambda2(16));
    public static final ComposableLambda dialogIcon = ComposableLambdaKt.composableLambdaInstance(-733024893, false, new ComposableLambda2(17));
    public static final ComposableLambda dialogBackground = ComposableLambdaKt.composableLambdaInstance(43222661, false, new ComposableLambda2(18));
}
