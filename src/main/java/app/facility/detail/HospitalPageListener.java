package app.facility.detail;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards pager page selection to the map fragment, so the chosen result's marker and camera
 * follow each swipe.
 */
public class HospitalPageListener implements ViewPager.j_2 {

    public final HospitalMapFragment hospitalFragment;

    public HospitalPageListener(HospitalMapFragment hospitalFragment) {
        this.hospitalFragment = hospitalFragment;
    }

    @Override
    public void a(int position, float posOffset, int posOffPx) {
        // Do nothing
    }

    // Called when a page becomes selected
    @Override
    public void c(int position) {
        HospitalMapFragment.selectPageItem(this.hospitalFragment, position);
    }

    @Override
    public void b(int state) {
        // Do nothing
    }
}
