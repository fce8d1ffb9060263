/*
 * Buttons are wired only when their row is added through addView. Both a click and an initial
 * checked state go through check, which unchecks the previous button, records the new one and
 * notifies the listener.
 */
package com.lib.widget.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * A table whose radio buttons, in whatever row, form one group: checking one unchecks the one
 * checked before.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public RadioButton checkedButton;
    public OnToggleListener listener;

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only radio buttons that are direct children of a TableRow at the moment it is added are
        // wired. Buttons added to a row later are not.
        if (child instanceof TableRow) {
            TableRow row = (TableRow) child;
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof RadioButton) {
                    RadioButton button = (RadioButton) row.getChildAt(i);
                    button.setOnClickListener(this);
                    // If several buttons start out checked, each one replaces the last, so the
                    // last one processed stays checked.
                    if (button.isChecked()) {
                        check(button);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The cast holds because this listener is set only on radio buttons in addView.
        check((RadioButton) view);
    }

    public void check(RadioButton button) {
        // Clicking the already-checked button leaves it checked, and the listener is still called
        // again with the same id.
        if (checkedButton != null && checkedButton != button) {
            checkedButton.setChecked(false);
        }
        button.setChecked(true);
        checkedButton = button;
        // During addView no listener is usually set yet, so initial checks are not reported.
        if (listener != null) listener.onCheckedChanged(this, button.getId());
    }

    public int getCheckedRadioButtonId() {
        // Returns View.NO_ID until some button has been checked.
        return checkedButton != null ? checkedButton.getId() : View.NO_ID;
    }

    public void setOnCheckedChangedListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public interface OnToggleListener {
        void onCheckedChanged(ToggleButtonGroupTableLayout group, int checkedId);
    }
}
