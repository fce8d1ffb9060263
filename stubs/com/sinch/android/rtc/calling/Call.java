// Stand-in for the Sinch SDK's call (not served): one object shared by both ends of a call, which
// tells every listener when it is answered and when it ends.
package com.sinch.android.rtc.calling;

import com.sinch.android.rtc.video.VideoCallListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are told synchronously inside answer and end, and no video-track callback is ever
 * fired, while Sinch reports onVideoTrackAdded once video arrives.
 */
public class Call {
    public final String callId;
    public final CallDetails details = new CallDetails();
    public final List<VideoCallListener> listeners = new ArrayList<>();
    public final List<CallClient> clients = new ArrayList<>();
    public CallState state = CallState.INITIATING;
    public boolean videoPaused;

    public Call(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public CallState getState() {
        return state;
    }

    public CallDetails getDetails() {
        return details;
    }

    public void addCallListener(VideoCallListener listener) {
        listeners.add(listener);
    }

    public void answer() {
        if (state != CallState.PROGRESSING) return;
        state = CallState.ESTABLISHED;
        for (VideoCallListener listener : new ArrayList<>(listeners)) listener.onCallEstablished(this);
    }

    public void hangup() {
        end(CallEndCause.HUNG_UP);
    }

    public void end(CallEndCause cause) {
        if (state == CallState.ENDED) return;
        state = CallState.ENDED;
        details.endCause = cause;
        for (CallClient client : clients) client.calls.remove(callId);
        for (VideoCallListener listener : new ArrayList<>(listeners)) listener.onCallEnded(this);
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resumeVideo() {
        videoPaused = false;
    }
}
