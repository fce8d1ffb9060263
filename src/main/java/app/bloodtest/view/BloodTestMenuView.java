/*
 * Holds the state for a menu row: the listener that BloodTestMenuClickListener forwards clicks to,
 * and a title view that a subclass fills in.
 */
package app.bloodtest.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.base.widget.CustomFontTextView;

import app.bloodtest.adapter.BloodTestMenuAdapter;

public class BloodTestMenuView extends LinearLayout {

    public BloodTestMenuAdapter.BloodTestMenuListener listener;

    public CustomFontTextView titleView;

    public BloodTestMenuView(Context context) {
        super(context);
    }
}
