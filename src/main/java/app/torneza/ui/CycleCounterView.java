/*
 * Holds a cycle length shown in valueText and stepped by one with two icon buttons, within 21 to
 * 120 and starting at 28. The three view fields are public and must be assigned before
 * setupButtons, because it writes the current value and attaches both click handlers. resetCycle
 * and setCurrentCycle later rewrite the same field and label, and getCurrentCycle returns the
 * value as a string.
 */
package app.torneza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;

public class CycleCounterView extends LinearLayout
{

    public CustomFontTextView valueText;

    public IconTextView decrementButton;

    public IconTextView incrementButton;

    public int cycle = 28;

    public CycleCounterView(Context context)
    {
        super(context);
    }

    public CycleCounterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CycleCounterView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setupButtons()
    {
        valueText.setText(String.valueOf(cycle));

        decrementButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A button is disabled only by a click at its bound, not when the value reaches
                // it. From 22 a decrement gives 21 with both buttons enabled, and the next
                // decrement click leaves 21 and disables the button.
                if (cycle <= 21)
                {
                    decrementButton.setEnabled(false);
                }
                else if (cycle <= 120)
                {
                    cycle--;
                    valueText.setText(String.valueOf(cycle));
                    decrementButton.setEnabled(true);
                    incrementButton.setEnabled(true);
                }
            }
        });

        incrementButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Increments only from 21 up to 119; below 21 the click changes nothing.
                if (cycle >= 120)
                {
                    incrementButton.setEnabled(false);
                }
                else if (cycle >= 21)
                {
                    cycle++;
                    valueText.setText(String.valueOf(cycle));
                    decrementButton.setEnabled(true);
                    incrementButton.setEnabled(true);
                }
            }
        });
    }

    public void resetCycle()
    {
        cycle = 28;
        decrementButton.setEnabled(true);
        incrementButton.setEnabled(true);
        valueText.setText(String.valueOf(cycle));
    }

    public String getCurrentCycle()
    {
        return String.valueOf(cycle);
    }

    public void setCurrentCycle(int value)
    {
        // Stores the value without a range check or any change to button state. With 130,
        // decrement clicks do nothing and the first increment click disables that button.
        cycle = value;
        valueText.setText(String.valueOf(value));
    }
}
