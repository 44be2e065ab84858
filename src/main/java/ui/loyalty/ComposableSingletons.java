/*
 * Holds composable lambdas created once when the class loads, so every use shares one instance.
 * Each wraps a ComposableSingletonLambda or ComposableSlotLambda body chosen by its integer
 * argument, with a fixed key and tracking turned off.
 */
package ui.loyalty;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.audit.ComposableSingletonLambda;
import app.ui.sales2.ComposableSlotLambda;

public abstract class ComposableSingletons {
   public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(2063494854, false, new ComposableSingletonLambda(12));
   public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(419399781, false, new ComposableSingletonLambda(13));
   public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(1426176931, false, new ComposableSingletonLambda(14));
   public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(1132450434, false, new ComposableSlotLambda(13));
   /**
    * Used by DatePickerButtonLambda as the label of the end date confirm button.
    */
   public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-2100018596, false, new ComposableSlotLambda(14));
   public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(199645978, false, new ComposableSlotLambda(15));
   /**
    * Used by DatePickerButtonLambda as the label of the start date confirm button.
    */
   public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(2047138309, false, new ComposableSlotLambda(16));
   public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(116636483, false, new ComposableSlotLambda(17));
}
