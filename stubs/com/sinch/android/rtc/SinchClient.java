// Stand-in for the Sinch SDK's client (not served): started clients are reachable by user id in
// this process, so another client (the doctor's side) can call this one.
package com.sinch.android.rtc;

import android.content.Context;

import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.video.VideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing here reaches a service: the calling, push, connection and manifest setters do nothing,
 * and start and terminate tell listeners synchronously, before returning, where Sinch first
 * connects.
 */
public class SinchClient {
    public static final Map<String, SinchClient> STARTED = new HashMap<>();

    public final String userId;
    public final List<SinchClientListener> listeners = new ArrayList<>();
    public final CallClient callClient = new CallClient();
    public final VideoController videoController;
    public final AudioController audioController = new AudioController();
    public boolean started;

    public SinchClient(Context context, String userId) {
        this.userId = userId;
        videoController = new VideoController(context);
    }

    public void setSupportCalling(boolean supportCalling) {
    }

    public void setSupportManagedPush(boolean supportManagedPush) {
    }

    public void startListeningOnActiveConnection() {
    }

    public void checkManifest() {
    }

    public void addSinchClientListener(SinchClientListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        STARTED.put(userId, this);
        for (SinchClientListener listener : new ArrayList<>(listeners)) listener.onClientStarted(this);
    }

    public void terminate() {
        started = false;
        STARTED.remove(userId);
        for (SinchClientListener listener : new ArrayList<>(listeners)) listener.onClientStopped(this);
    }

    public CallClient getCallClient() {
        return callClient;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public AudioController getAudioController() {
        return audioController;
    }
}
