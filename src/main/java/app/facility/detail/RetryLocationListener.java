/*
 * Click handler that calls the fragment's retryAfterResult helper and then restarts the location
 * lookup, in that order.
 */
package app.facility.detail;

import android.view.View;

public class RetryLocationListener implements View.OnClickListener {
	public final SybeTiaLocationFragment fragment;

	public RetryLocationListener(SybeTiaLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		SybeTiaLocationFragment.retryAfterResult(fragment);

		// Retry
		SybeTiaLocationFragment.restartLocationLookup(fragment);
	}
}
