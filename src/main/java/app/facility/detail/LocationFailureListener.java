/*
 * Handles a failed location request for a location fragment: it hides the fragment's location
 * container and then shows the retrieve-failed message through the fragment's static helpers.
 */
package app.facility.detail;

import androidx.annotation.NonNull;

import com.zalbevan.patient.R;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationFailureListener implements OnFailureListener {
	public final SybeTiaLocationFragment fragment;

	public LocationFailureListener(SybeTiaLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onFailure(@NonNull Exception e) {
		SybeTiaLocationFragment.setContainerVisibleFor(fragment, false);
		// Show error message
		SybeTiaLocationFragment.showLocationError(fragment, fragment.getString(R.string.__t_home_location_retrieve_failed));
	}
}
