/*
 * Hosts the screen after a video call. setup registers this activity as the presenter's listener.
 * showCallEndScreen opens the rating fragment with the call info and then sends the call duration
 * to the server. When the update response carries patient info, that info is handed to the
 * presenter; errors are ignored.
 */
package app.videocall.ui;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.response.UpdateVideoCallResponse;
import com.zalbevan.patient.R;

import app.network.ErrorResponse;
import app.api.request.BaseActivity;
import app.videocall.detail.VideoCallRatingFragment;
import app.videocall.request.UpdateVideoCallRequest;
import app.videocall.view.UpdateVideoCallView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

public class VideoCallEndPresenter extends BaseActivity<UpdateVideoCallView> implements UpdateVideoCallView {

    public VideoCallInfo videoCallInfo;

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onVideoCallUpdated(UpdateVideoCallResponse response) {
        // A response without call info, or without patient info, changes nothing.
        VideoCallInfo videoCallInfo = response.getVideoCallInfo();
        if (videoCallInfo == null) {
            return;
        }

        UserInfo userInfo = videoCallInfo.getPatientInfo();
        if (userInfo != null) {
            presenter.setUserInfo(userInfo);
        }
    }

    @Override
    public void setup() {
        super.setup();

        setContainerConfig(
            R.color.color_app_main,
            R.id.frame_layout_video_call,
            3
        );
        presenter.listener = this;
    }

    public void showCallEndScreen() {
        FragmentBuilder<?, ?> fragmentBuilder = VideoCallRatingFragment.builder();
        // The fragment arguments mark this as the end of a video call and carry the call info
        // wrapped for parceling.
        fragmentBuilder.args().putBoolean("ARG_IS_VIDEO_CALL_END", true);
        fragmentBuilder.args().putParcelable("ARG_VIDEO_CALL_INFO", Parcels.wrap(videoCallInfo));

        VideoCallRatingFragment fragment = new VideoCallRatingFragment();
        fragment.setArguments(fragmentBuilder.args());

        navigateTo(fragment);

        // Without call info, both the id and the duration are sent as null. Otherwise the duration
        // is sent as a decimal string; for example, 61 becomes "61".
        String videoCallId = videoCallInfo != null ? videoCallInfo.getVideoCallId() : null;
        String videoCallDuration =
            videoCallInfo != null ? String.valueOf(videoCallInfo.getVideoCallDuration()) : null;
        String loginToken = presenter.getLoginToken();

        // update duration of video call to server
        UpdateVideoCallRequest updateVideoCallRequest =
            new UpdateVideoCallRequest("VDCAT0030", videoCallId, videoCallDuration, null, null, null, null, null, loginToken);
        presenter.updateVideoCall(updateVideoCallRequest);
    }
}
