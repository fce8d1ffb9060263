/*
 * Holds a period length shown in valueText and stepped by one with two icon buttons, within 1 to
 * 14 and starting at 5. The three view fields are public and must be assigned before setupButtons,
 * because it writes the current value and attaches both click handlers. resetPeriod and
 * setCurrentPeriod later rewrite the same field and label, and getCurrentPeriod returns the value
 * as a string.
 */
package app.torneza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;

public class PeriodCounterView extends LinearLayout
{

    public CustomFontTextView valueText;

    public IconTextView decrementButton;

    public IconTextView incrementButton;

    public int period = 5;

    public PeriodCounterView(Context context)
    {
        super(context);
    }

    public PeriodCounterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PeriodCounterView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setupButtons()
    {
        valueText.setText(String.valueOf(period));

        decrementButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A button is disabled only by a click at its bound, not when the value reaches
                // it. From 2 a decrement gives 1 with both buttons enabled, and the next decrement
                // click leaves 1 and disables the button.
                if (period <= 1)
                {
                    decrementButton.setEnabled(false);
                }
                else if (period <= 14)
                {
                    period--;
                    valueText.setText(String.valueOf(period));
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
                // Increments only from 1 up to 13; below 1 the click changes nothing.
                if (period >= 14)
                {
                    incrementButton.setEnabled(false);
                }
                else if (period >= 1)
                {
                    period++;
                    valueText.setText(String.valueOf(period));
                    decrementButton.setEnabled(true);
                    incrementButton.setEnabled(true);
                }
            }
        });
    }

    public void resetPeriod()
    {
        period = 5;
        decrementButton.setEnabled(true);
        incrementButton.setEnabled(true);
        valueText.setText(String.valueOf(period));
    }

    public String getCurrentPeriod()
    {
        return String.valueOf(period);
    }

    public void setCurrentPeriod(int value)
    {
        // Stores the value without a range check or any change to button state. With 20, decrement
        // clicks do nothing and the first increment click disables that button.
        period = value;
        valueText.setText(String.valueOf(value));
    }
}
