package com.zalbevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The app's number picker; its Formatter is NumberPicker's (app.ui.inputs.NumberFormatter).
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
