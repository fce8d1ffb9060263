/*
 * Shows the outgoing call screen while the other party is being called. startCalling fills in the
 * opposite party's avatar and name, asks for camera, phone state and audio permissions, loops a
 * ringtone and starts a repeating vibration. Once the permissions are granted, SinchService is
 * bound with the video call id, and onServiceConnected starts the call client and registers a
 * CallListener as the service's helper. stopCalling ends the ringing, and onDestroy undoes the
 * rest: it removes the helper, terminates the client, unbinds and stops the service and hangs up
 * any call. Reject, back handling and the service failure notice each lead to finishing the
 * activity through a dialog.
 */
package app.videocall.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.service.SinchService;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.lib.widget.imageview.CircleImageView;
import com.sinch.android.rtc.calling.Call;

import app.common.dialog.DialogConfig;
import app.util.ImageLoader;
import app.api.request.BaseActivity;
import app.videocall.audio.IncomingCallListener;
import app.videocall.view.UpdateVideoCallView;

public class OutgoingCallActivity extends BaseActivity<UpdateVideoCallView>
    implements ServiceConnection {

    public VideoCallInfo videoCallInfo;
    public CircleImageView avatarImage;
    public CustomFontTextView nameText;
    public CustomFontTextView statusText;
    public LinearLayout actionLayout;
    public Call call;
    public MediaPlayer ringtonePlayer;
    public SinchService.SinchBinder serviceBinder;
    /**
     * startCalling clears this flag and stopCalling sets it. vibrate reschedules itself only while
     * it is false, so setting it ends the vibration loop.
     */
    public boolean callEnded;
    public Handler handler = new Handler();
    public Vibrator vibrator;
    public String sessionId;
    private boolean serviceBound;
    public Runnable vibrateRunnable = new Runnable() {
        @Override
        public void run() {
            vibrate();
        }
    };

    @Override
    public void onNoBackStack() {
        // Uses the same exit confirmation as the reject button.
        showExitDialog();
    }

    @Override
    public void setup() {
        super.setup();
        restarting = true;
        setContainerConfig(
            R.color.color_app_main,
            R.id.frame_layout_video_call,
            3
        );
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_layout_action_accept: {
                // Accept requests the permissions again; the service is bound in the grant
                // callback.
                requestPermissions();
                break;
            }
            case R.id.linear_layout_action_reject: {
                showExitDialog();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order matters here. The call state is reset first. The helper listener is then
        // removed while the client still exists, and only after that is the client terminated and
        // dropped from the service.
        String doctorUserId = videoCallInfo != null ? videoCallInfo.getDoctorUserId() : null;
        resetVideoCall(doctorUserId);
        if (serviceBinder != null) {
            if (serviceBinder.service.sinchClient != null
                && SinchService.getHelper(serviceBinder.service) != null) {
                serviceBinder.service.sinchClient.getCallClient()
                    .removeCallClientListener(SinchService.getHelper(serviceBinder.service));
            }
            if (serviceBinder.service.sinchClient != null) {
                serviceBinder.service.terminateClient();
                serviceBinder.service.sinchClient = null;
            }
        }

        if (serviceBound) {
            // unbindService throws if this connection is not bound. It is therefore called only
            // after onPermissionsGranted has bound it, and the flag is cleared afterwards.
            context.unbindService(this);
            serviceBound = false;
        }
        stopService(new Intent(this, SinchService.class));
        if (call != null) {
            call.hangup();
            call = null;
        }
        // stopCalling runs even when no call exists, so ringing and any pending vibration stop on
        // every destroy.
        stopCalling();
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {
            serviceBinder = (SinchService.SinchBinder) iBinder;
        }

        // A null binder means the connected component was not SinchService and no earlier binder
        // was stored. The user then gets a disconnected notice whose OK hides the dialog and
        // finishes the activity, and the client is never started.
        if (serviceBinder == null) {
            DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
            builder.message = getString(R.string.__t_video_call_services_disconnected);
            builder.positiveText = getString(R.string.__t_global_text_ok);
            builder.positiveListener = new ExitClickListener(this);
            showDialog(builder.build());
            return;
        }

        String videoCallId = videoCallInfo != null ? videoCallInfo.getVideoCallId() : "?";
        // The client is started on the service with the call id, or with "?" when no call info is
        // present.
        SinchService.startClientOn(serviceBinder.service, videoCallId);
        // This screen's listener is registered on the call client; onDestroy removes this same helper.
        serviceBinder.service.helper = new CallListener();
        // The listener is added only if starting left a client on the service.
        if (serviceBinder.service.sinchClient != null) {
            serviceBinder.service.sinchClient.getCallClient()
                .addCallClientListener(serviceBinder.service.helper);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {
            serviceBinder = null;
        }
    }

    public void startCalling() {
        // callEnded must be cleared before vibrate runs below. Otherwise vibrate would not
        // reschedule itself and the phone would buzz only once.
        callEnded = false;
        if (videoCallInfo != null) {
            ImageLoader.loadImage(context, videoCallInfo.getProfileImgOppositeDisplayFormat(),
                avatarImage);
            nameText.setText(videoCallInfo.getNameOppositeDisplayFormat());
        } else {
            // Without call info, a null image and a "-" name are shown in place of the other
            // party's details.
            ImageLoader.loadImage(context, (String) null, avatarImage);
            nameText.setText("-");
        }

        statusText.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);

        requestPermissions();

        try {
            // MediaPlayer.create returns null when the resource cannot be prepared. The resulting
            // exception is caught and printed, so the call proceeds with vibration alone.
            ringtonePlayer = MediaPlayer.create(this, R.raw.calling);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        vibrate();
    }

    public final void requestPermissions() {
        checkPermissions(new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
        });
    }

    public final void stopCalling() {
        // callEnded is set first so that a vibrate call running before removeCallbacks does not
        // post again. The player is stopped before it is released, then nulled so a second
        // stopCalling skips it.
        callEnded = true;
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        handler.removeCallbacks(vibrateRunnable);
    }

    public final void showExitDialog() {
        DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
        builder.message = getString(R.string.__t_video_call_exit_confirmation);
        builder.positiveText = getString(R.string.__t_global_text_ok);
        // OK hides the dialog and then finishes the activity, the same as ExitClickListener.
        // Cancel only hides the dialog, and the call screen stays.
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFromDialog();
                finish();
            }
        };
        builder.negativeText = getString(R.string.__t_global_text_cancel);
        builder.negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        };
        showDialog(builder.build());
    }

    public final void vibrate() {
        try {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Buzzes for 1000 ms and, while the call is not ended, posts itself again after 2000
            // ms. The result is a one-second buzz every two seconds. An exception breaks the
            // chain, because nothing is reposted.
            vibrator.vibrate(1000);
            if (!callEnded) {
                handler.postDelayed(vibrateRunnable, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // Binding happens only when call info is present. serviceBound is set so that onDestroy
        // knows it must unbind.
        if (videoCallInfo != null) {
            String videoCallId = videoCallInfo.getVideoCallId();
            final Intent serviceIntent = new Intent(this, SinchService.class);
            serviceIntent.putExtra("SINCH_CLIENT_ID", videoCallId);
            context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }

    public void finishFromDialog() {
        hideDialog();
    }

    public class CallListener extends IncomingCallListener {
        /**
         * Adds nothing to IncomingCallListener beyond this explicit reference to the enclosing
         * activity.
         */
        public final OutgoingCallActivity outer = OutgoingCallActivity.this;
    }
}
