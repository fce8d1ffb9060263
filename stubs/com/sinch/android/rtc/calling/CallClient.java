// Stand-in for the Sinch SDK's call client (not served). callUserVideo is the calling side (the
// doctor's app): the call rings at once on the started client of that user id.
package com.sinch.android.rtc.calling;

import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.video.VideoCallListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * No service routes the call: the callee is found among this process's started clients, an unknown
 * id ends the call at once with FAILURE, and onIncomingCall runs synchronously.
 */
public class CallClient {
    public final Map<String, Call> calls = new HashMap<>();
    public final List<CallClientListener> listeners = new ArrayList<>();

    public void addCallClientListener(CallClientListener listener) {
        listeners.add(listener);
    }

    public void removeCallClientListener(CallClientListener listener) {
        listeners.remove(listener);
    }

    public Call getCall(String callId) {
        return calls.get(callId);
    }

    public Call callUserVideo(String userId) {
        Call call = new Call(UUID.randomUUID().toString());
        call.clients.add(this);
        calls.put(call.callId, call);
        SinchClient callee = SinchClient.STARTED.get(userId);
        if (callee == null) {
            call.end(CallEndCause.FAILURE);
            return call;
        }
        call.state = CallState.PROGRESSING;
        call.clients.add(callee.callClient);
        callee.callClient.calls.put(call.callId, call);
        for (VideoCallListener listener : new ArrayList<>(call.listeners)) listener.onCallProgressing(call);
        for (CallClientListener listener : new ArrayList<>(callee.callClient.listeners)) listener.onIncomingCall(callee.callClient, call);
        return call;
    }
}
