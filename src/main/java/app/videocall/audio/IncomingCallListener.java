/*
 * Handles an incoming call by treating itself as the outgoing call screen's listener, copying the
 * call and its id onto that screen and its bound service, and stopping the outgoing call. It then
 * opens the video calling screen, passing the call id and the call info. The cast on entry means
 * the concrete instance must be that listener type.
 */
package app.videocall.audio;

import com.zalbevan.modules.videocall.activity.ActivityVideoCalling_;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallClientListener;

import app.videocall.ui.OutgoingCallActivity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.parceler.Parcels;

/**
 * Class to handle incoming calls.
 */
public abstract class IncomingCallListener implements CallClientListener {

    @Override
    public void onIncomingCall(CallClient callClient, Call call) {
        // The cast to the listener type gives access to its outer screen's state.
        OutgoingCallActivity.CallListener listener = (OutgoingCallActivity.CallListener)this;
        listener.outer.call = call;
        listener.outer.sessionId = call.getCallId();
        // The same call id goes to the service's userId.
        listener.outer.serviceBinder.service.userId = listener.outer.sessionId;
        // The outgoing call is stopped before the calling screen is started.
        listener.outer.stopCalling();

        ActivityIntentBuilder<?> intentBuilder = ActivityVideoCalling_.createIntentBuilder(listener.outer.context);
        intentBuilder.get().putExtra("CALL_ID", listener.outer.sessionId);
        // Parcels.wrap turns the call info into a Parcelable, so it can travel as an intent extra.
        intentBuilder.get().putExtra("ARG_VIDEO_CALL_INFO", Parcels.wrap(listener.outer.videoCallInfo));
        intentBuilder.start();
    }
}
