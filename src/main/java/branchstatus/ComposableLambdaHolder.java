/*
 * Keeps three composable lambdas that are created once, when the class is first loaded, and shared
 * by every caller. Each wraps a ComposableLambdaDispatcher constructed with 20, 21 or 22 under its
 * own fixed key, and each is created untracked.
 */
package branchstatus;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda homeScreenLambda;
    public static final ComposableLambda settingsScreenLambda;
    public static final ComposableLambda detailScreenLambda;

    static {
        homeScreenLambda = ComposableLambdaKt.composableLambdaInstance(
                -1884301004,
                false,
                new ComposableLambdaDispatcher(20)
        );
        settingsScreenLambda = ComposableLambdaKt.composableLambdaInstance(
                1005697238,
                false,
                new ComposableLambdaDispatcher(21)
        );
        detailScreenLambda = ComposableLambdaKt.composableLambdaInstance(
                1128978904,
                false,
                new ComposableLambdaDispatcher(22)
        );
    }
}
