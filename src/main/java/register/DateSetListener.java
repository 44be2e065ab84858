/*
 * Receives the date chosen in an Android DatePickerDialog and writes it as a year-month-day string
 * into a view model's state flow. It then clears that field's "dob" validation error and hides the
 * picker through dateState. caseIndex 0 targets a RegisterViewModel and every other value targets
 * a UserManagementViewModel, so the viewModel field must match the index or the cast fails.
 */
package register;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.MapsKt;

import userdetails.UserManagementViewModel;

import java.util.Locale;
import java.util.Arrays;
import java.util.Map;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  public final int caseIndex;
  public final ViewModel viewModel;
  public final MutableState dateState;

  public DateSetListener(ViewModel viewModel, MutableState dateState, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
    this.dateState = dateState;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    int c = this.caseIndex;
    switch (c) {
      case 0:
        {
          RegisterViewModel registerViewModel = (RegisterViewModel) this.viewModel;
          // DatePicker months are zero-based, hence month + 1. Locale.ROOT keeps the digits ASCII,
          // and %02d pads, so a month argument of 0 becomes 01 and a day of 5 becomes 05.
          String strFormat = String.format(Locale.ROOT, "%d-%02d-%02d", Arrays.copyOf(new Object[] {Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
          MutableStateFlow mutableStateFlow = registerViewModel.passwordMutable;
          // getClass() throws NullPointerException if the flow field is null, before any state is
          // changed.
          mutableStateFlow.getClass();
          mutableStateFlow.setValue(strFormat);
          MutableStateFlow mutableStateFlow2 = registerViewModel.pendingMutable;
          // Works on a mutable copy, so the map currently held by the flow is never changed in
          // place. If no dob entry exists, the removal does nothing.
          Map linkedHashMap = MapsKt.toMutableMap((Map) mutableStateFlow2.getValue());
          linkedHashMap.remove("dob");
          mutableStateFlow2.setValue(linkedHashMap);
          Boolean bool = Boolean.FALSE;
          // Clearing the flag last closes the picker only after the date and the error map are
          // stored.
          this.dateState.setValue(bool);
          return;
        }
      default:
        {
          UserManagementViewModel userManagementViewModel = (UserManagementViewModel) this.viewModel;
          String strFormat2 = String.format(Locale.ROOT, "%d-%02d-%02d", Arrays.copyOf(new Object[] {Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
          MutableStateFlow mutableStateFlow3 = userManagementViewModel.dobMutable;
          mutableStateFlow3.getClass();
          mutableStateFlow3.setValue(strFormat2);
          MutableStateFlow mutableStateFlow4 = userManagementViewModel.errorsMutable;
          Map linkedHashMap2 = MapsKt.toMutableMap((Map) mutableStateFlow4.getValue());
          linkedHashMap2.remove("dob");
          mutableStateFlow4.setValue(linkedHashMap2);
          Boolean bool2 = Boolean.FALSE;
          this.dateState.setValue(bool2);
          return;
        }
    }
  }
}
