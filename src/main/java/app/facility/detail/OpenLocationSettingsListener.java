/*
 * Click handler that first calls the fragment's retryAfterFailure helper and then opens the system
 * location source settings screen for a result that the fragment handles in onActivityResult.
 */
package app.facility.detail;

import android.content.Intent;
import android.view.View;

public class OpenLocationSettingsListener implements View.OnClickListener {
	public final SybeTiaLocationFragment fragment;

	public OpenLocationSettingsListener(SybeTiaLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		SybeTiaLocationFragment.retryAfterFailure(fragment);

		// Open system location settings, answered in onActivityResult with request code 20
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		fragment.startActivityForResult(settingsIntent, 20);
	}
}
