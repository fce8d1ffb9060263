/*
 * Opens a date picker for the appointment field of BloodTestSubmitInfoFragment. It starts on the
 * date parsed from the field's text with the pattern EEE, dd/MM/yyyy, h:mma, or on the current
 * date when that gives null. Selection runs from now to two years ahead, and the owner receives
 * the chosen date.
 */
package app.bloodtest.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.inputs.edit3.LayoutClickListener;

import b.w.y;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DatePickerOnClickListener extends LayoutClickListener {

  public final BloodTestSubmitInfoFragment owner;

  public DatePickerOnClickListener(BloodTestSubmitInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.hideKeyboard();
    // The form fields are cleared when the picker opens and again when it closes.
    owner.clearFormFields();
    final Calendar startDate = Calendar.getInstance();
    final Calendar presetSelectedDate = Calendar.getInstance();
    Date fetchedDate = y.b("EEE, dd/MM/yyyy, h:mma", owner.appointmentDateField.getEditTextValue());
    // Without a parsed date, the preset stays at the current moment.
    if (fetchedDate != null) {
      presetSelectedDate.setTime(fetchedDate);
    }
    DatePickerDialog datePicker = DatePickerDialog.newInstance(
        owner,
        presetSelectedDate.get(Calendar.YEAR),
        presetSelectedDate.get(Calendar.MONTH),
        presetSelectedDate.get(Calendar.DAY_OF_MONTH)
    );
    // The lower limit is the moment of the click, so past days cannot be picked.
    datePicker.setMinDate(startDate);
    // the same calendar, moved two years ahead, sets the upper limit
    startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 2);
    datePicker.setMaxDate(startDate);
    datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, whether or not a date was set.
        owner.clearFormFields();
      }
    });
    final FragmentActivity activity = owner.getActivity();
    // The dialog is shown only while the owner is attached to an activity; otherwise the click
    // does nothing after clearing the form.
    if (activity != null) {
      datePicker.show(activity.getSupportFragmentManager(), "DatePickerDialog");
    }
  }
}
