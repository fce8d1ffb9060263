/*
 * Forwards every rating change, by user or code, to the end screen, which then enables or disables
 * its rate button.
 */
package app.videocall.detail;

import android.widget.RatingBar;

public class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final VideoCallEndFragment videoCallScreen;
	
	public RatingBarChangeListener(VideoCallEndFragment videoCallScreen) {
		this.videoCallScreen = videoCallScreen;
	}
	
	@Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		videoCallScreen.updateRateButtonState();
	}
}
