/*
 * Takes the date picked in a date dialog, writes it into the shared Calendar, publishes it as a
 * "yyyy-MM-dd" string on the view model's dateState flow, and then sets the dialog-visibility
 * state to false.
 */
package branchstatus;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final HomeViewModel viewModel;
    public final Calendar calendar;
    public final MutableState showDialogState;

    public DateSetListener(Calendar calendar, HomeViewModel homeViewModel, MutableState showDialogState) {
        this.calendar = calendar;
        this.viewModel = homeViewModel;
        this.showDialogState = showDialogState;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month stays zero-based, as the picker delivers it, so month 0 is formatted as "01";
        // the calendar's time-of-day fields are left as they were.
        this.calendar.set(year, month, day);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        MutableStateFlow dateState = viewModel.dateState;

        dateState.setValue(formattedDate);
        this.showDialogState.setValue(false);
    }
}
