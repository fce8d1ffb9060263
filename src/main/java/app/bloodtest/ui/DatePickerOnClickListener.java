package app.bloodtest.ui;

import android.content.DialogInterface;
import android.view.View;

import app.ui.inputs.edit3.LayoutClickListener;

import b.w.y;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens a date picker for the appointment date, limited to the range from now to two years ahead.
 */
public class DatePickerOnClickListener extends LayoutClickListener {

  public final BloodTestSubmitInfoFragment owner;

  public DatePickerOnClickListener(BloodTestSubmitInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    BloodTestSubmitInfoFragment.hideLoadingState(owner);
    owner.clearFormFields();
    final Calendar startDate = Calendar.getInstance();
    final Calendar presetSelectedDate = Calendar.getInstance();
    // If the field is empty or doesn't match this pattern, the preset stays at the current date.
    Date fetchedDate = y.b("EEE, dd/MM/yyyy, h:mma", owner.appointmentDateField.getEditTextValue());
    if (fetchedDate != null) {
      presetSelectedDate.setTime(fetchedDate);
    }
    d.z.a.j.g_2 datePicker = d.z.a.j.g_2.a(
        owner,
        presetSelectedDate.get(Calendar.YEAR),
        presetSelectedDate.get(Calendar.MONTH),
        presetSelectedDate.get(Calendar.DAY_OF_MONTH)
    );
    // The lower limit is the current moment.
    datePicker.J.e(startDate);
    d.z.a.j.h_2 pickerView = datePicker.l;
    if (pickerView != null) {
      // When the picker view exists, it is refreshed after each limit change.
      pickerView.a();
    }
    // the same calendar, moved two years ahead, sets the upper limit
    startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 2);
    datePicker.J.d(startDate);
    pickerView = datePicker.l;
    if (pickerView != null) {
      pickerView.a();
    }
    // Closing the picker, whether a date was chosen or not, runs clearInputFields on the owner.
    datePicker.e = new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        BloodTestSubmitInfoFragment.clearInputFields(owner);
      }
    };
    final b.m.a.c_2 activity = owner.getActivity();
    // Without an attached activity the picker is never shown.
    if (activity != null) {
      datePicker.show(activity.getSupportFragmentManager(), "DatePickerDialog");
    }
  }
}
