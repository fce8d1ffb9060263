/*
 * Runs an answered video call. initCall resets the per-call state and binds SinchService with the
 * video call id. onServiceConnected then looks up the call by callId, attaches one CallListener
 * and answers the call. CallListener drives the rest: progressing plays a progress tone, and
 * established stops it, turns on the speaker, adds the video views and starts a 15-minute
 * countdown. When the call ends, CallListener shows the end dialog with a cause text. The end
 * button, back handling, timer expiry, a missing call and the call ending all go through
 * showEndDialog. Its OK hangs up, removes the video views and opens either the main screen or the
 * call-end screen, depending on the elapsed seconds.
 */
package app.videocall.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import b.w.y;

import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.videocall.activity.ActivityVideoCallEnd_;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.response.UpdateVideoCallResponse;
import com.zalbevan.modules.videocall.service.SinchService;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;
import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallState;
import com.sinch.android.rtc.video.VideoCallListener;
import com.sinch.android.rtc.video.VideoController;
import com.sinch.android.rtc.video.VideoScalingType;

import java.util.List;

import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.StringUtils;
import app.api.request.BaseActivity;
import app.videocall.audio.ProgressTonePlayer;
import app.videocall.view.UpdateVideoCallView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.parceler.Parcels;

public class VideoCallActivity extends BaseActivity<UpdateVideoCallView>
    implements UpdateVideoCallView, ServiceConnection {

    /**
     * updateVideoViews adds a view only while its flag is false, and removeVideoViews clears the
     * flag after taking the view out.
     */
    public boolean isLocalViewAdded;
    public boolean isRemoteViewAdded;
    /**
     * Keeps a later service reconnection from attaching a second CallListener to the same call.
     */
    public boolean isCallListenerAdded;
    public boolean isMuted;
    public boolean isVideoPaused;
    /**
     * Counts server responses to update requests, counting successes and errors alike.
     */
    public int updateCount;
    /**
     * Counts down 900000 ms (15 minutes) in 1000 ms ticks. Each tick shows the remaining time and
     * adds one to elapsedSeconds, so after 60 ticks elapsedSeconds is 60. That count later becomes
     * the stored call duration.
     */
    public CountDownTimer callTimer = new CountDownTimer(900000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerText.setText(formatDuration(millisUntilFinished));
            elapsedSeconds++;
        }

        @Override
        public void onFinish() {
            timerText.setText(formatDuration(0));
            // At expiry, shows the end dialog without a Cancel button, using the default ended
            // text because endCause is null.
            showEndDialog(false, null);
        }
    };
    public SinchService.SinchBinder serviceBinder;
    private boolean serviceBound;
    public ProgressTonePlayer ringToneController;
    public String callId;
    public int elapsedSeconds;
    public VideoCallInfo videoCallInfo;
    public CustomFontTextView timerText;
    public IconTextView videoButton;
    public IconTextView muteButton;
    public RelativeLayout remoteContainer;
    public RelativeLayout localContainer;
    public String muteOffLabel;
    public String muteOnLabel;
    public String pauseLabel;
    public String resumeLabel;

    @Override
    public void onError(ErrorResponse errorResponse) {
        updateCount++;
    }

    @Override
    public void onVideoCallUpdated(UpdateVideoCallResponse response) {
        updateCount++;
    }

    @Override
    public void onNoBackStack() {
        showEndDialog(true, null);
    }

    @Override
    public void setup() {
        super.setup();
        restarting = true;
        // These window flags keep the screen on, turn the display on, and let the call screen show
        // over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_FULLSCREEN
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContainerConfig(
            R.color.color_app_main,
            R.id.frame_layout_video_call,
            3
        );
        // The activity itself implements UpdateVideoCallView, and its onError and
        // onVideoCallUpdated overrides are what get registered here.
        presenter.listener = this;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_switch_camera: {
                if (serviceBinder != null) {
                    VideoController vc = serviceBinder.getVideoController();
                    // Toggles the capture camera position. The press is ignored until the service
                    // is bound.
                    vc.toggleCaptureDevicePosition();
                }
                break;
            }
            case R.id.icon_text_view_mute: {
                isMuted = !isMuted;
                muteButton.setText(isMuted ? muteOnLabel : muteOffLabel);
                Context context = getApplicationContext();

                // The mute change is applied with the audio mode switched to
                // MODE_IN_COMMUNICATION, and the mode read beforehand is restored afterwards.
                // setMicrophoneMute is called only when the current state differs. For example,
                // muting while the microphone is already muted changes only the label.
                boolean muted = isMuted;
                AudioManager audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int originalMode;
                if (audioManager != null) {
                    originalMode = audioManager.getMode();
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (audioManager.isMicrophoneMute() != muted) {
                        audioManager.setMicrophoneMute(muted);
                    }
                    audioManager.setMode(originalMode);
                }
                break;
            }
            case R.id.icon_text_view_voice_call: {
                isVideoPaused = !isVideoPaused;

                // isVideoPaused flips first, so the first press pauses the outgoing video and
                // shows pauseLabel, and the second press resumes it. When no call is found, only
                // the label changes.
                Call call = serviceBinder != null ? serviceBinder.getCall2(callId) : null;
                if (isVideoPaused) {
                    videoButton.setText(pauseLabel);
                    if (call != null) {
                        call.pauseVideo();
                    }
                } else {
                    videoButton.setText(resumeLabel);
                    if (call != null) {
                        call.resumeVideo();
                    }
                }
                break;
            }
            case R.id.image_view_end_call: {
                showEndDialog(true, null);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that no tick or expiry touches the views while the
        // activity is destroyed. Unbinding is guarded because serviceBound is set only by
        // initCall.
        callTimer.cancel();
        if (serviceBound) {
            context.unbindService(this);
            serviceBound = false;
        }
        String doctorUserId = videoCallInfo != null ? videoCallInfo.getDoctorUserId() : null;
        resetVideoCall(doctorUserId);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {
            serviceBinder = (SinchService.SinchBinder) iBinder;
            // The call is looked up by callId. The flag keeps a reconnection from attaching a
            // second CallListener, but answer() is called on every connection that finds the call.
            Call call = serviceBinder.getCall2(callId);
            if (call != null) {
                if (!isCallListenerAdded) {
                    call.addCallListener(new CallListener());
                    isCallListenerAdded = true;
                }
                call.answer();
            } else {
                String endCauseMessage =
                    getString(R.string.__t_video_call_connection_failed);
                // With no matching call there is nothing to answer, so the end dialog opens with
                // the connection-failed text and no Cancel button.
                showEndDialog(false, endCauseMessage);
            }

            // Runs even after a failed lookup; with no call, it hides both video views if a video
            // controller exists.
            refreshCallState();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {
            serviceBinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies view visibility each time the screen starts. Before the service is bound,
        // refreshCallState returns at once.
        refreshCallState();
    }

    public void initCall() {
        isMuted = false;
        isVideoPaused = false;
        isCallListenerAdded = false;
        isLocalViewAdded = false;
        isRemoteViewAdded = false;
        updateCount = 0;
        elapsedSeconds = 0;
        ringToneController = new ProgressTonePlayer(this);
        // Shows the full 900 seconds before the countdown starts. formatDuration hands y.a the
        // same kind of seconds value.
        timerText.setText(y.a(900L));
        String videoCallId = videoCallInfo != null ? videoCallInfo.getVideoCallId() : "?";
        Intent serviceIntent = new Intent(this, SinchService.class);
        serviceIntent.putExtra("SINCH_CLIENT_ID", videoCallId);
        // serviceBound is set right after bindService so that onDestroy unbinds. The extra carries
        // the video call id, or "?" when no call info is present.
        context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    public void removeVideoViews(VideoController videoController) {
        if (isLocalViewAdded) {
            // Each view is removed from whichever parent holds it. The flag is then cleared so a
            // later updateVideoViews call can add the view again.
            ViewGroup parent = (ViewGroup) videoController.getLocalView().getParent();
            parent.removeView(videoController.getLocalView());
            isLocalViewAdded = false;
        }
        if (isRemoteViewAdded) {
            ViewGroup parent = (ViewGroup) videoController.getRemoteView().getParent();
            parent.removeView(videoController.getRemoteView());
            isRemoteViewAdded = false;
        }
    }

    public final void refreshCallState() {
        if (serviceBinder == null) {
            return;
        }

        Call call = serviceBinder.getCall2(callId);
        if (call != null) {
            // Visibility follows the call state. Video offered and ESTABLISHED shows both views,
            // and video offered but not yet established shows only the local view. No call hides
            // both views. A call without offered video leaves visibility as it was.
            if (call.getDetails().isVideoOffered()) {
                if (call.getState() == CallState.ESTABLISHED) {
                    updateVideoViews(true, true);
                } else {
                    updateVideoViews(true, false);
                }
            }
        } else {
            updateVideoViews(false, false);
        }
    }

    public final void updateVideoViews(boolean showLocal, boolean showRemote) {
        if (serviceBinder == null) {
            return;
        }

        if (!isRemoteViewAdded) {
            if (serviceBinder != null) {
                final VideoController vc = serviceBinder.getVideoController();
                if (vc != null) {
                    vc.setResizeBehaviour(VideoScalingType.ASPECT_FILL);
                    // The flag is set inside the block, so it turns true only once the view has
                    // been added on the UI thread. When this method already runs on the UI thread,
                    // runOnUiThread executes the block immediately.
                    runOnUiThread(() -> {
                        remoteContainer.addView(vc.getRemoteView());
                        isRemoteViewAdded = true;
                    });
                }
            }
        }
        if (!isLocalViewAdded) {
            if (serviceBinder != null) {
                final VideoController vc = serviceBinder.getVideoController();
                if (vc != null) {
                    vc.setResizeBehaviour(VideoScalingType.ASPECT_FILL);
                    runOnUiThread(() -> {
                        localContainer.addView(vc.getLocalView());
                        isLocalViewAdded = true;
                    });
                }
            }
        }

        // The visibility block is queued after any add blocks, so on the UI thread it applies to
        // views already placed in their containers.
        VideoController vc = serviceBinder.getVideoController();
        if (vc != null) {
            runOnUiThread(() -> {
                vc.getLocalView().setVisibility(showLocal ? View.VISIBLE : View.GONE);
                vc.getRemoteView().setVisibility(showRemote ? View.VISIBLE : View.GONE);
            });
        }
    }

    public final void showEndDialog(boolean exitScreen, String endCause) {
        DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
        builder.positiveText = getString(R.string.__t_global_text_ok);
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
                // Teardown happens only while a binder is held. serviceBinder is then nulled, so
                // later refreshCallState and updateVideoViews calls return early.
                if (serviceBinder != null) {
                    final Call call = serviceBinder.getCall2(callId);
                    if (call != null) {
                        call.hangup();
                    }
                    if (serviceBinder != null) {
                        final VideoController vc = serviceBinder.getVideoController();
                        if (vc != null) {
                            runOnUiThread(() -> removeVideoViews(vc));
                        }
                    }
                    serviceBinder = null;

                    ringToneController.stop();
                    callTimer.cancel();

                    // Zero elapsed seconds means the timer never ticked, for instance when the
                    // call failed or was left before it was established. In that case the user
                    // returns to the main screen. Otherwise the seconds are stored as the call
                    // duration and the call info goes to the call-end screen. Both branches finish
                    // this activity.
                    if (elapsedSeconds <= 0) {
                        ActivityIntentBuilder<?> intentBuilder = MainActivity_.createIntentBuilder(context);
                        intentBuilder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentBuilder.start();
                        finish();
                    } else {
                        if (videoCallInfo != null) {
                            videoCallInfo.setVideoCallDuration(elapsedSeconds);
                        }

                        // move to end screen
                        ActivityIntentBuilder<?> intentBuilder = ActivityVideoCallEnd_.createIntentBuilder(context);
                        intentBuilder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentBuilder.extra("ARG_VIDEO_CALL_INFO", Parcels.wrap(videoCallInfo));
                        intentBuilder.start();
                        finish();
                    }
                }
            }
        };

        // true is used by the end button and back handling: it shows a confirmation with Cancel,
        // which only hides the dialog. false is a notice that the call is over, and OK is the only
        // choice.
        if (exitScreen) {
            builder.message = getString(R.string.__t_video_call_exit_confirmation);
            builder.negativeText = getString(R.string.__t_global_text_cancel);
            builder.negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideDialog();
                }
            };
        } else {
            // An endCause that StringUtils.isBlank flags is replaced by the generic call-ended
            // text.
            if (StringUtils.isBlank(endCause)) {
                endCause = getString(R.string.__t_video_call_ended);
            }
            builder.message = endCause;
        }
        showDialog(builder.build());
    }

    public final String getEndCauseMessage(CallEndCause endCause) {
        String endCauseMessage;
        // Chooses the text by the enum's ordinal. Ordinal 5 gives the hung-up text, ordinal 3 the
        // no-answer text, and any other cause the connection-failed text.
        switch (endCause.ordinal()) {
            case 5: {
                endCauseMessage = getString(R.string.__t_video_call_user_hung_up);
                break;
            }
            case 3: {
                endCauseMessage = getString(R.string.__t_video_call_no_one_answer);
                break;
            }
            default: {
                endCauseMessage = getString(R.string.__t_video_call_connection_failed);
            }
        }
        return endCauseMessage;
    }

    public final String formatDuration(long durationInMs) {
        // Integer division turns milliseconds into whole seconds before calling y.a; for example,
        // 61500 ms becomes 61.
        return y.a(durationInMs / 1000);
    }

    public class CallListener implements VideoCallListener {
        @Override
        public void onCallProgressing(Call call) {
            ProgressTonePlayer tonePlayer = ringToneController;
            // Any tone still playing is stopped before a new progress track is created and played.
            // A failure is only logged, and the call continues without the tone.
            tonePlayer.stop();
            try {
                tonePlayer.track = ProgressTonePlayer.createProgressTrack(tonePlayer.context);
                tonePlayer.track.play();
            } catch (Exception e) {
                Log.e("d.a.d.m.f.b", "Could not play progress tone", e);
            }
        }

        @Override
        public void onCallEstablished(Call call) {
            ringToneController.stop();
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            SinchService.SinchBinder serviceBinder = VideoCallActivity.this.serviceBinder;
            AudioController audioController = null;
            // The audio controller is taken only from a started client. Without one, neither the
            // speaker nor the video views are set here, but the timer still starts below.
            boolean isStarted =
                serviceBinder.service.sinchClient != null && serviceBinder.service.sinchClient.isStarted();
            if (isStarted && serviceBinder.service.sinchClient != null) {
                audioController = serviceBinder.service.sinchClient.getAudioController();
            }
            if (audioController != null) {
                audioController.enableSpeaker();
                if (call.getDetails().isVideoOffered()) {
                    updateVideoViews(true, true);
                }
            }
            callTimer.start();
        }

        @Override
        public void onCallEnded(Call call) {
            ringToneController.stop();
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            // The timer is cancelled before the dialog opens so its expiry cannot show a second
            // end dialog. The end cause picks the message text.
            CallEndCause cause = call.getDetails().getEndCause();
            callTimer.cancel();
            String endCauseMessage = getEndCauseMessage(cause);
            showEndDialog(false, endCauseMessage);
        }

        /**
         * These callbacks do nothing on this screen.
         */
        @Override
        public void onShouldSendPushNotification(Call call, List<PushPair> list) {
        }

        @Override
        public void onVideoTrackAdded(Call call) {
        }

        @Override
        public void onVideoTrackPaused(Call call) {
        }

        @Override
        public void onVideoTrackResumed(Call call) {
        }
    }
}
