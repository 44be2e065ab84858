/*
 * Keeps a single shared composable lambda around c_2 made with 23, built once at class load.
 */
package app.sales.charts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.c_2;

public abstract class ChartPagerLambdaB {

    public static final ComposableLambda pagerLambdaB =
            ComposableLambdaKt.composableLambdaInstance(1187648419, false, new c_2(23));
}
