/*
 * Declares three composable lambdas in static fields, each created once when the class loads by
 * composableLambdaInstance with its own fixed key and tracking turned off.
 */
package app.camera2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import ui.components.ComposableLambdaSwitch;

public abstract class CalendarComposables {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-412852561, false, new ComposableLambdaSwitch(23));
    /**
     * Unlike the other two fields, this body comes from j_2 rather than ComposableLambdaSwitch.
     */
    public static final ComposableLambda selectionContent = ComposableLambdaKt.composableLambdaInstance(-1093960349, false, new androidx.compose.foundation.text.selection.j_2(2));
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(415291612, false, new ComposableLambdaSwitch(24));
}
