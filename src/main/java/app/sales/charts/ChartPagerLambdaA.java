/*
 * Holds one composable lambda wrapping c_2 built with 22, created once when the class loads and
 * then shared.
 */
package app.sales.charts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.c_2;

public abstract class ChartPagerLambdaA {

    public static final ComposableLambda pagerLambdaA =
            ComposableLambdaKt.composableLambdaInstance(-326991349, false, new c_2(22));
}
