package com.lib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager for image and banner slides.
 */
public class UltimateViewPager extends ViewPager {

    public UltimateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItemWithSmoothScroll(int item) {
        setCurrentItem(item, true);
    }
}
