/*
 * Handles a date chosen in a DatePickerDialog. It writes the date into the shared Calendar,
 * formats it as yyyy-MM-dd and stores that string in the host view model's selectedDate. It then
 * reloads tasks for the stored tag, title, items and index, and finally sets selectedState to
 * false.
 */
package app.checklist4;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import app.state.a1_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  public final Calendar calendar;
  public final LantaLioViewModel host;
  public final String tag;
  public final int index;

  public final List items;
  public final String title;

  public final MutableState selectedState;

  public DateSetListener(Calendar calendar,LantaLioViewModel host, String tag, int index, List items,String title, MutableState selectedState) {
    this.calendar = calendar;
    this.host = host;
    this.tag = tag;
    this.index = index;
    this.items = items;
    this.title = title;
    this.selectedState = selectedState;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker reports month zero-based, which is what Calendar.set expects, so it is passed
    // unchanged; month 0 formats as 01.
    this.calendar.set(year, month, day);
    // Always yields a yyyy-MM-dd string with Latin digits, whatever the device's locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
    String updateTime = simpleDateFormat.format(this.calendar.getTime());

    a1_2 selectedDate = this.host.selectedDate;
    // The date is stored before loadTasksByBranches runs below, and selectedState is cleared only
    // after that call returns.
    selectedDate.k(null, updateTime);

    this.host.loadTasksByBranches(this.tag,this.title,this.items,this.index);
    this.selectedState.setValue(false);
  }
}
