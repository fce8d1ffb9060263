/*
 * Failure handler for the location-update request made in onPermissionsGranted; it shows the
 * fragment's location-retrieval failure message in a dialog and ignores the exception's details.
 */
package app.about;

import com.zalbevan.patient.R;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationFailureListener implements OnFailureListener {
    public final ChooseAddressMapFragment fragment;

    public LocationFailureListener(ChooseAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        ChooseAddressMapFragment.showRetrieveFailure(
                fragment,
                fragment.getString(R.string.__t_home_location_retrieve_failed));
    }
}
