/*
 * Confirm action of a date picker dialog: turns the selected day, read in UTC, into an ISO date
 * string, stores it in the view model's start or end date flow, and then closes the dialog.
 */
package ui.loyalty;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import java.time.Instant;
import java.time.ZoneOffset;

public final class DatePickerConfirmAction implements Function0 {
   // 0 stores the picked date as start date, any other value as end date.
   public final int classId;
   public final DatePickerState $datePickerState;
   public final SalesViewModel $screenState;
   public final MutableState $showDialog;

   public DatePickerConfirmAction(DatePickerState datePickerState, SalesViewModel screenState, MutableState showDialog, int classId) {
      this.classId = classId;
      this.$datePickerState = datePickerState;
      this.$screenState = screenState;
      this.$showDialog = showDialog;
   }

   @Override
   public final Object invoke() {
      int classId = this.classId;
      Unit unit = Unit.INSTANCE;
      Boolean hidden;
      MutableStateFlow dateFlow;
      String date;
      if (classId != 0) {
         Long selectedDateMillis = this.$datePickerState.getSelectedDateMillis();
         // With no selection the stored date is left as it was, yet the dialog still closes below.
         if (selectedDateMillis != null) {
            // UTC keeps the day independent of the device zone, e.g. millis 0 gives 1970-01-01 in
            // yyyy-MM-dd form.
            date = Instant.ofEpochMilli(selectedDateMillis.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString();
            date.getClass();
            dateFlow = this.$screenState.endDate;
            // Assigning the flow's value notifies its collectors when the string differs from the
            // current one.
            dateFlow.setValue(date);
         }

         hidden = false;
         // Writing false to showDialog hides the dialog in both branches.
         this.$showDialog.setValue(hidden);
      } else {
         Long selectedDateMillis = this.$datePickerState.getSelectedDateMillis();
         if (selectedDateMillis != null) {
            date = Instant.ofEpochMilli(selectedDateMillis.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString();
            date.getClass();
            dateFlow = this.$screenState.startDate;
            // Same conversion, written to startDate instead.
            dateFlow.setValue(date);
         }

         hidden = false;
         this.$showDialog.setValue(hidden);
      }

      return unit;
   }
}
