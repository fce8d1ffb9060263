/*
 * Builds a twelve-key pad in code. The constructor lays out KEYS three to a row and tags each key
 * with its string, and onClick passes that tag to the listener set through setOnNumpadListener.
 * Presses are dropped while no listener is set.
 */
package com.zalbevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevan.patient.R;

/**
 * A keypad of four rows: 1-9, then delete, 0 and done. A press reports the digit, "NUMPAD_DELETE"
 * or "NUMPAD_DONE" to the listener.
 */
public class Numpad extends LinearLayout implements View.OnClickListener {

    /**
     * Order matters: each group of three becomes a row, and indexes 9 and 11 get icon text in the
     * constructor while keeping these strings as their tags.
     */
    public static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "NUMPAD_DELETE", "0", "NUMPAD_DONE"};

    public OnNumpadListener listener;

    public Numpad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indexes 0, 3, 6 and 9 start a new row, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(context);
            key.setTag(KEYS[i]);
            key.setText(i == 9 ? context.getString(R.string.icon_cross) : i == 11 ? context.getString(R.string.icon_tick_circle) : KEYS[i]);
            key.setTextSize(24);
            key.setGravity(Gravity.CENTER);
            key.setPadding(0, 24, 0, 24);
            key.setOnClickListener(this);
            // A width of 0 with weight 1 gives the three keys of a row equal shares of its width.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View key) {
        if (listener != null) {
            listener.onKeyPressed((String) key.getTag());
        }
    }

    public void setOnNumpadListener(OnNumpadListener listener) {
        this.listener = listener;
    }

    public interface OnNumpadListener {
        void onKeyPressed(String key);
    }
}
