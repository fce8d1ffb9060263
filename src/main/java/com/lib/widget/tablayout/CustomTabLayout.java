package com.lib.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.core.AppApplication;

/**
 * The app's tab layout: a selected tab shows its title in the semi-bold font, the others in the
 * regular one.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSelectionListener(OnTabSelectedListener listener) {
        addOnTabSelectedListener(listener);
    }

    public void updateTabStyle(boolean selected, Tab tab) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(selected ? AppApplication.semiBoldFont : AppApplication.regularFont);
            }
        }
    }
}
