// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves:
// the members the app calls, handed on to Material's TabLayout (one tab per page title).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselect(tab.getPosition());
            }
        });
    }
}
