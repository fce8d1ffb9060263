/*
 * Forwards each selected page of the hospital result pager to HospitalMapFragment.selectPageItem,
 * which highlights the matching marker and moves the camera; scroll events are ignored.
 */
package app.facility.detail;

import androidx.viewpager.widget.ViewPager;

public class HospitalPageListener implements ViewPager.OnPageChangeListener {

    public final HospitalMapFragment hospitalFragment;

    public HospitalPageListener(HospitalMapFragment hospitalFragment) {
        this.hospitalFragment = hospitalFragment;
    }

    @Override
    public void onPageScrolled(int position, float posOffset, int posOffPx) {
        // Do nothing
    }

    // Called when a page becomes selected
    @Override
    public void onPageSelected(int position) {
        // The card position doubles as the result and marker index in showResult.
        HospitalMapFragment.selectPageItem(this.hospitalFragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
