/*
 * Composable body for the confirm button of a date picker dialog: depending on classId it renders
 * a TextButton whose click copies the picked date into the view model's start or end date and
 * closes the dialog. The click handler is a DatePickerConfirmAction kept in the composer's
 * remembered slot and rebuilt only when the picker state or view model changes, so recompositions
 * reuse one instance. The button label comes from a shared lambda in ComposableSingletons.
 */
package ui.loyalty;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

public final class DatePickerButtonLambda implements Function2 {
   // 0 builds the button of the end date dialog, any other value that of the start date dialog.
   public final int classId;
   public final DatePickerState $datePickerState;
   public final SalesViewModel $screenState;
   public final MutableState $showDialog;

   public DatePickerButtonLambda(DatePickerState datePickerState, SalesViewModel screenState, MutableState showDialog, int classId) {
      this.classId = classId;
      this.$datePickerState = datePickerState;
      this.$screenState = screenState;
      this.$showDialog = showDialog;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if (classId != 0) {
         // Low two bits equal to 2 report no parameter change, letting the runtime skip the body;
         // skipToGroupEnd then keeps the button emitted before.
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            // Tracing runs only while a trace is active, and each start is matched by the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1515221150, changed, -1, "com.example.shopapp.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:444)");
            }

            DatePickerState datePickerState = this.$datePickerState;
            boolean stateChanged = composer.changed(datePickerState);
            SalesViewModel screenState = this.$screenState;
            // Non-short-circuit | runs both checks on every pass, since each records its current
            // value in the composer's slots.
            boolean invalid = stateChanged | composer.changedInstance(screenState);
            Object onClick = composer.rememberedValue();
            // On first composition the slot holds Empty, so the action is built; later passes with
            // the same picker state and view model reuse it.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
               // Action id 0 stores the picked date as start date, so this branch confirms the
               // start date.
               onClick = new DatePickerConfirmAction(datePickerState, screenState, this.$showDialog, 0);
               composer.updateRememberedValue(onClick);
            }

            // The label comes from the shared composableLambda7 instance, so no new lambda is
            // allocated per recomposition.
            ButtonKt.TextButton((Function0)onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.composableLambda7, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }
      } else {
         // Same skip check as the start date branch.
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-847860999, changed, -1, "com.example.shopapp.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:418)");
            }

            DatePickerState datePickerState = this.$datePickerState;
            boolean stateChanged = composer.changed(datePickerState);
            SalesViewModel screenState = this.$screenState;
            boolean invalid = stateChanged | composer.changedInstance(screenState);
            Object onClick = composer.rememberedValue();
            // Rebuilt when either captured object changes, so a new view model instance gets a
            // fresh action.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
               // Action id 1 stores the picked date as end date.
               onClick = new DatePickerConfirmAction(datePickerState, screenState, this.$showDialog, 1);
               composer.updateRememberedValue(onClick);
            }

            // Label from the shared composableLambda5 instance.
            ButtonKt.TextButton((Function0)onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.composableLambda5, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }
      }

      return Unit.INSTANCE;
   }
}
