package com.zalbevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A radio group whose buttons sit side by side as segments of one control.
 */
public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
