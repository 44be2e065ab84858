/*
 * Holds four composable lambdas created once at class load, each with its own fixed key and
 * tracking off. The first wraps register.ComposableLambda2(26), and the other three wrap
 * ComposableLambdaSwitch with 26, 27 and 28.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class ScreenComposables {
    /**
     * The argument 26 here and on the next line goes to two different classes, so each value is
     * read by different code.
     */
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(-1557485410, false, new register.ComposableLambda2(26));
    public static final ComposableLambda bodyContent = ComposableLambdaKt.composableLambdaInstance(219678693, false, new ComposableLambdaSwitch(26));
    public static final ComposableLambda actionContent = ComposableLambdaKt.composableLambdaInstance(1018684957, false, new ComposableLambdaSwitch(27));
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-1387871532, false, new ComposableLambdaSwitch(28));
}
