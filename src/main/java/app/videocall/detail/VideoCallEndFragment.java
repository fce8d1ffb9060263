/*
 * Lets the user rate a video call, sends the rating with an update request, then moves on
 * according to isVideoCallEnded. When the call has ended, back and a successful update both return
 * to the main screen; otherwise back navigates back and success opens the call detail with the
 * info from the response. isReady marks a request in flight from onRateClick until one of the two
 * callbacks clears it.
 */
package app.videocall.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.videocall.request.UpdateVideoCallRequest;
import app.videocall.view.UpdateVideoCallView;

import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.response.UpdateVideoCallResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.imageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

public class VideoCallEndFragment extends BaseFragment<UpdateVideoCallView> implements UpdateVideoCallView {
	
	public CircleImageView profileImage;
	
	public CustomFontTextView usernameView;
	
	public CustomFontTextView placeOfPractice;
	
	public RatingBar ratingBar;
	
	public CustomFontTextView rateButton;
	
	public VideoCallInfo videoCallInfo;
	
	/**
	 * Chooses the request status, the back icon and every navigation branch.
	 */
	public boolean isVideoCallEnded;
	
	@Override
	public void handleBack() {
		if (!isVideoCallEnded)
			navigateBack(null);
		else
			openMainScreen();
	}
	
	@Override
	public void init() {
		super.init();
		presenter.listener = this;
	}
	
	@Override
	public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
		setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
		if (!isVideoCallEnded)
			setNavigationIcon(getBackIcon());
		
		// The title shows the call duration, or "-" without call info.
		setToolbarTitle(getString(R.string.__t_video_call_ended_timer, videoCallInfo != null ? videoCallInfo.getVideoCallDurationDisplayFormat() : "-"));
	}
	
	public void onRateClick(View v) {
		switch (v.getId()) {
			case R.id.text_view_rate:
				// isReady blocks a double submit while a request is pending. onError and
				// onVideoCallUpdated clear it.
				if (isReady)
					return;
				isReady = true;
				
				setLoadingVisible(true);
				
				String status = "VDCAT0030";
				String duration = null;
				String remarks = null;
				
				// Not ended: the other status code and no duration or remarks. Ended: duration and
				// remarks come from videoCallInfo, or are null without it.
				if (!isVideoCallEnded)
					status = "VDCAT0050";
				else {
					duration = videoCallInfo != null ? String.valueOf(videoCallInfo.getVideoCallDuration()) : null;
					remarks = videoCallInfo != null ? videoCallInfo.getVideoCallRemarks() : null;
				}
				// The rating goes as text, so four stars become "4.0"; the three middle arguments
				// are passed as null.
				presenter.updateVideoCall(new UpdateVideoCallRequest(
						status,
						videoCallInfo != null ? videoCallInfo.getVideoCallId() : null,
						duration,
						null,
						null,
						null,
						String.valueOf(ratingBar.getRating()),
						remarks,
						presenter.getLoginToken()));
				break;
		}
	}
	
	@Override
	public void onError(ErrorResponse errorResponse) {
		setLoadingVisible(false);
		showMessageDialog(errorResponse.message);
		isReady = false;
	}
	
	public final void openMainScreen() {
		ActivityIntentBuilder intentBuilder = MainActivity_.createIntentBuilder(context);
		// With CLEAR_TOP, activities above an existing main activity in the task are closed; this
		// activity is also finished if it is still attached.
		intentBuilder.get().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intentBuilder.start();
		
		Activity activity = getActivity();
		if (activity != null)
			activity.finish();
	}
	
	public final void updateRateButtonState() {
		// Enabled only for a rating above zero, so 0 stars leaves the button disabled.
		rateButton.setEnabled(ratingBar.getRating() > 0);
	}
	
	@Override
	public void onVideoCallUpdated(UpdateVideoCallResponse updateVideoCallResponse) {
		setLoadingVisible(false);
		
		if (isVideoCallEnded)
			openMainScreen();
		else {
			FragmentBuilder builder = VideoCallDetailFragment.newInstance();
			builder.args().putParcelable("ARG_VIDEO_CALL_INFO", Parcels.wrap(updateVideoCallResponse.getVideoCallInfo()));
			Fragment fragment = new VideoCallDetailFragment();
			fragment.setArguments(builder.args());
			navigate(true, false, fragment);
		}
		// Cleared after navigating so that another rate tap is accepted.
		isReady = false;
	}
}
