/*
 * Builds a time dialog whose minute spinner offers only quarter hours and whose confirm button
 * closes it only when the chosen time lies inside a min/max window. The constructor uses
 * reflection on internal framework classes to swap the picker's delegate for a spinner one, and
 * onAttachedToWindow relabels the minute spinner as 00, 15, 30, 45. From then on the picker's
 * "minute" is a spinner index from 0 to 3, and every method converts with 15: minutes coming in
 * are divided by 15, and indices going out are multiplied by 15. show takes over the positive
 * button, so each tap first refreshes inRange through updateRange and then runs onClick.
 */
package app.ui.inputs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import app.bloodtest.ui.BloodTestSubmitInfoFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SpinnerTimePickerDialog extends TimePickerDialog {

    /**
     * Receives the confirmed time; super gets null, so only onClick reports results.
     */
    public final OnTimeSetCallback callback;

    /**
     * The lower bound is in real minutes (for example 30), while updateRange's minute argument is
     * a spinner index. The -1 defaults lie below every real hour and minute.
     */
    public int minHour  = -1;
    public int minMinute = -1;

    /**
     * The 100 defaults lie above any real hour or minute, so the upper bound has no effect until
     * it is set.
     */
    public int maxHour  = 100;
    public int maxMinute = 100;

    /**
     * Starts false and changes only in updateRange, so a confirm tap must run updateRange first.
     */
    public boolean inRange = false;

    /**
     * Set in onAttachedToWindow; until then it is null, and updateTime must not be called before
     * attach.
     */
    public TimePicker timePicker;

    public interface OnTimeSetCallback extends TimePickerDialog.OnTimeSetListener {}

    public SpinnerTimePickerDialog(Context context,
                                   int themeResId, OnTimeSetCallback callback,
                                   int hourOfDay, int minute, boolean is24HourView) {

        // The minute is passed as a quarter index; for example 45 becomes 3.
        super(context, themeResId, null, hourOfDay, minute/15, is24HourView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> rClass = Class.forName("com.android.internal.R$styleable");
                Field timePickerStyleableField = rClass.getField("TimePicker");
                int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);
                final TypedArray a = context.obtainStyledAttributes(null, timePickerStyleable, android.R.attr.timePickerStyle, 0);
                Field timePickerModeStyleableField = rClass.getField("TimePicker_timePickerMode");
                // The mode falls back to 2 when the style does not set it; only mode 2 triggers
                // the delegate swap.
                int mode = a.getInt(timePickerModeStyleableField.getInt(null), 2);
                a.recycle();
                if (mode == 2) {
                    TimePicker timePicker = (TimePicker)findField(TimePickerDialog.class, TimePicker.class, "mTimePicker").get(this);
                    Class<?> delegateClass = Class.forName("android.widget.TimePicker$TimePickerDelegate");
                    Field delegateField = findField(TimePicker.class, delegateClass, "mDelegate");
                    Object delegate = delegateField.get(timePicker);
                    Class<?> spinnerDelegateClass;
                    // Exactly LOLLIPOP uses a different delegate class name than later SDK levels.
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
                        spinnerDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");
                    } else {
                        spinnerDelegateClass = Class.forName("android.widget.TimePickerClockDelegate");
                    }
                    // The swap is skipped when the picker already uses the wanted delegate.
                    if (delegate.getClass() != spinnerDelegateClass) {
                        // Clears the old delegate and its child views so the new delegate can
                        // inflate its own layout.
                        delegateField.set(timePicker, null);
                        timePicker.removeAllViews();
                        Constructor spinnerDelegateConstructor = spinnerDelegateClass.getConstructor(TimePicker.class, Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE);
                        spinnerDelegateConstructor.setAccessible(true);

                        delegateField.set(timePicker, spinnerDelegateConstructor.newInstance(timePicker, context, null, android.R.attr.timePickerStyle, 0));
                        // The new delegate starts without state, so the 24-hour flag, the time and
                        // this listener are set again.
                        timePicker.setIs24HourView(is24HourView);
                        timePicker.setCurrentHour(hourOfDay);
                        timePicker.setCurrentMinute(minute/15);
                        timePicker.setOnTimeChangedListener(this);
                    }
                }
            }
            catch (Exception e) {
                // Any reflection failure leaves the framework's default picker in place, and the
                // dialog still opens.
                e.printStackTrace();
            }
        }

        // Assigned after the reflection block, so the constructor's exception handling never skips
        // it.
        this.callback = callback;
    }

    /**
     * Looks the field up by name first, then falls back to the first field whose type equals
     * fieldClass. It returns null if neither matches. It searches only the class's own declared
     * fields, not its superclasses.
     */
    public final Field findField(Class objectClass, Class fieldClass, String expectedName) {
        try {
            Field field = objectClass.getDeclaredField(expectedName);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Field[] fields = objectClass.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            Class<?> rClass = Class.forName("com.android.internal.R$id");
            Field timePicker = rClass.getField("timePicker");
            this.timePicker = (TimePicker)findViewById(timePicker.getInt(null));
            Field field = rClass.getField("minute");

            // The internal id leads to the minute NumberPicker, which is then cut down to four
            // quarter-hour entries.
            NumberPicker minuteSpinner = (NumberPicker) this.timePicker.findViewById(field.getInt(null));
            minuteSpinner.setMinValue(0);
            // Four values, 0 to 3, must match the four labels built below, or setDisplayedValues
            // throws.
            minuteSpinner.setMaxValue(3);

            List<String> displayedValues = new ArrayList<>();
            // i takes the values 0, 15, 30 and 45, giving the labels "00", "15", "30" and "45".
            for (int i = 0; i < 60; i += 15) {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The negative button cancels the dialog. Other buttons are ignored.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (timePicker != null && callback != null) {
                    // An in-range time is reported with the index turned back into minutes (index
                    // 2 becomes 30), and the dialog closes. Otherwise the dialog stays open and
                    // the callback, cast to the blood-test fragment, shows an error.
                    if (inRange) {
                        callback.onTimeSet(
                                timePicker,
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute() * 15
                        );
                        if (timePicker != null) timePicker.clearFocus();
                        dismiss();
                    }
                    else {
                        ((BloodTestSubmitInfoFragment)callback).showInvalidTimeError();
                    }
                }
                break;
        }
    }

    @Override  public void onTimeChanged(TimePicker view, int hour, int minute) {
        super.onTimeChanged(view, hour, minute);
        updateRange(hour, minute);
    }

    /**
     * The button exists only after super.show. Replacing its listener stops the automatic dismiss,
     * so the dialog closes only through dismiss in onClick.
     */
    @Override public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Refreshes inRange from the current selection, because no change event may have
                // fired since the dialog opened.
                if (timePicker != null) updateRange(
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute()
                );
                SpinnerTimePickerDialog.this.onClick(SpinnerTimePickerDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     * Takes real minutes and converts them to an index, so 30 selects "30".
     */
    @Override public void updateTime(int hour, int minute) {
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute/15);
    }

    /**
     * The minute argument is a spinner index, so it is multiplied by 15 before comparing. For
     * example, with minHour 9 and minMinute 30, hour 9 with index 1 gives 15 < 30, so inRange is
     * false; index 2 gives 30 >= 30, so inRange is true. The minHour check runs before maxHour, so
     * when both are equal only the lower minute bound applies.
     */
    public final void updateRange(int hour, int minute) {
        if (hour < minHour) { // Hour below minimum
            inRange = false;
        }
        else if (hour == minHour) { // Hour equals minimum
            inRange = minute * 15 >= minMinute;
        }
        else if (hour == maxHour) { // Hour equals maximum
            inRange = minute * 15 <= maxMinute;
        }
        else if (hour > maxHour) { // Hour above maximum
            inRange = false;
        }
        else { // Hour above minimum
            inRange = true;
        }
    }
}
