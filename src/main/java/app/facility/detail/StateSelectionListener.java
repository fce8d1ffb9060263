/*
 * Handles a pick in the state picker. It records the chosen index and label on the location
 * fragment and asks the shop list page to reload. Once the pages and a location both exist, it
 * also gives the second page the new state code and resets its search.
 */
package app.facility.detail;

import android.view.View;

import app.medical.adapter.MedicalPagerAdapter;

import com.zalbevan.util.IdValue;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class StateSelectionListener implements OnOptionsSelectListener {

    public final SybeTiaLocationFragment locationFragment;

    public StateSelectionListener(SybeTiaLocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onOptionsSelect(int optionsOne, int optionsTwo, int optionsThree, View view) {
        // The first wheel index is used directly as a position in categories; a null entry leaves
        // selectedIndex and the label unchanged.
        IdValue idValue = this.locationFragment.categories.get(optionsOne);

        if (idValue != null) {
            locationFragment.selectedIndex = optionsOne;
            locationFragment.stateText.setText(idValue.toString());
        }

        // This runs even after a null entry, so the reload then uses whatever selectedIndex
        // already held.
        locationFragment.submitSelection();

        MedicalPagerAdapter pagerAdapter = locationFragment.mapPagerAdapter;
        if (pagerAdapter != null && locationFragment.lastLocation != null) {
            HospitalMapFragment fragment = (HospitalMapFragment)pagerAdapter.instantiateItem(locationFragment.viewPager, 1);
            // Reads selectedIndex rather than optionsOne, so both pages get the same state that
            // submitSelection used.
            String state = locationFragment.categories.get(locationFragment.selectedIndex).getId();

            fragment.stateCode = state;
            fragment.resetSearch();
        }
    }

}
