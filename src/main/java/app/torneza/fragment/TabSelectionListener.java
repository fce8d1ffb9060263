/*
 * Keeps tab styling in step with selection by forwarding each TabLayout event to the fragment's
 * CustomTabLayout.updateTabStyle, with true for selected or reselected tabs and false for
 * unselected ones.
 */
package app.torneza.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener to handle tab selection event.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    /**
     * fragment.tabLayout must be set before any tab event arrives, since every callback reads it.
     */
    public final TorneZaFragment fragment;

    public TabSelectionListener(TorneZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.tabLayout.updateTabStyle(true, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.tabLayout.updateTabStyle(false, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.tabLayout.updateTabStyle(true, tab);
    }
}
