/*
 * Handles dismissal of a date picker dialog by setting the shared showDatePicker state to false,
 * so whatever reads that state stops showing the dialog. caseIndex only decides whether a debug
 * line is logged first. Index 0 and any index above 3 log, while 1 to 3 just reset the flag.
 */
package register;

import android.content.DialogInterface;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
  public final int caseIndex;
  public final MutableState showDatePicker;

  public DatePickerDismissListener(MutableState showDatePicker, int caseIndex) {
    this.caseIndex = caseIndex;
    this.showDatePicker = showDatePicker;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    int c = this.caseIndex;
    switch (c) {
      case 0:
        {
          Log.d("RegisterScreen", "DatePickerDialog dismissed. Setting showDatePicker to false.");
          Boolean bool = Boolean.FALSE;
          this.showDatePicker.setValue(bool);
          return;
        }
      case 1:
        this.showDatePicker.setValue(Boolean.FALSE);
        return;
      case 2:
        this.showDatePicker.setValue(Boolean.FALSE);
        return;
      case 3:
        this.showDatePicker.setValue(Boolean.FALSE);
        return;
      default:
        {
          Log.d("RegisterScreen", "DatePickerDialog dismissed. Setting showDatePicker to false.");
          Boolean bool2 = Boolean.FALSE;
          this.showDatePicker.setValue(bool2);
          return;
        }
    }
  }
}
