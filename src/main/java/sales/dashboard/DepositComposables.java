/*
 * Six composable lambdas are built once when the class initialises and shared by every caller.
 * Each composableLambdaInstance call takes a fixed integer key, false for tracking, and a body
 * object whose integer argument selects what it draws.
 */
package sales.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import register.ComposableLambda2;

public abstract class DepositComposables {

    /**
     * The four bank-deposit entries use ComposableLambda2 selectors 9 through 12, and the two tab
     * entries use selectors 19 and 20 of another body class.
     */
    public static final ComposableLambda bankDepositTitle = ComposableLambdaKt.composableLambdaInstance(-766368916, false, new ComposableLambda2(9));
    public static final ComposableLambda bankDepositSubtitle = ComposableLambdaKt.composableLambdaInstance(-1092382735, false, new ComposableLambda2(10));
    public static final ComposableLambda bankDepositRow = ComposableLambdaKt.composableLambdaInstance(-1919289638, false, new ComposableLambda2(11));
    public static final ComposableLambda bankDepositFooter = ComposableLambdaKt.composableLambdaInstance(-597563087, false, new ComposableLambda2(12));
    public static final ComposableLambda tabTitleLambda = ComposableLambdaKt.composableLambdaInstance(853618956, false, new androidx.compose.ui.text.c_2(19));
    public static final ComposableLambda tabBadgeLambda = ComposableLambdaKt.composableLambdaInstance(1284456211, false, new androidx.compose.ui.text.c_2(20));
}
