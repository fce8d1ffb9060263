/*
 * Forwards each page selection of a view pager to SybeTiaMapBaseFragment.focusShopAt, passing the
 * owning fragment and the new position; scroll position and scroll state changes are ignored.
 */
package app.facility.detail;

import androidx.viewpager.widget.ViewPager;

public class SybeTiaPageListener implements ViewPager.OnPageChangeListener {

    public final SybeTiaMapBaseFragment owner;

    public SybeTiaPageListener(SybeTiaMapBaseFragment facilityMapFragment) {
        this.owner = facilityMapFragment;
    }

    @Override
    public void onPageScrolled(int position, float posOffset, int posOffPx) {
        // Do nothing
    }

    // Called when a page becomes selected
    @Override
    public void onPageSelected(int position) {
        SybeTiaMapBaseFragment.focusShopAt(this.owner, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
