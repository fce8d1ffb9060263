/*
 * Runs a bound Android service that keeps at most one Sinch calling client at a time. Binding with
 * a non-empty user ID in the intent extras builds and starts the client. Bound callers reach the
 * service through the binder, which also returns the video controller and looks up calls by ID. A
 * listener clears the client when it fails, so a later start builds a new one, and destroying the
 * service ends a started client on the main thread.
 */
package com.zalbevan.modules.videocall.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.videocall.audio.IncomingCallListener;

import com.sinch.android.rtc.ClientRegistration;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.SinchClientListener;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.video.VideoController;

import app.util.StringUtils;

public class SinchService extends Service {
    public static final String TAG = SinchService.class.getSimpleName();

    /**
     * Every onBind call returns this one binder, so all bound callers share it and the service it
     * exposes.
     */
    SinchBinder binder = new SinchBinder();
    public IncomingCallListener helper;
    /**
     * Holds at most one client. startClient builds a new one only while this is null, and a client
     * failure sets it back to null.
     */
    public SinchClient sinchClient;
    public String userId;

    @Override
    public IBinder onBind(Intent intent) {
        // The extra is used as the Sinch user ID. When it is missing or empty the service still
        // binds, but no client starts until startClientOn is called.
        String clientId = intent.getStringExtra("SINCH_CLIENT_ID");
        if (!StringUtils.isEmpty(clientId)) {
            startClient(clientId);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Only a client that is still started is ended here; a client that was built but never
        // started is left alone.
        if (sinchClient != null && sinchClient.isStarted()) {
            terminateClient();
        }
        super.onDestroy();
    }

    public void terminateClient() {
        // Termination is posted to the main looper instead of running inline, and the field is
        // read when the task runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (sinchClient != null)
                    sinchClient.terminate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void startClientOn(SinchService service, String userId) {
        service.startClient(userId);
    }

    public static IncomingCallListener getHelper(SinchService service) {
        return service.helper;
    }

    private void startClient(String userId) {
        // Building happens only while no client exists, so the listener is added once per client,
        // but the start step runs on every call. For example, a call with user B after a client
        // was built for user A reuses A's client and only starts it if it is not running.
        if ((sinchClient == null) && (sinchClient == null)) {
            this.sinchClient = Sinch.getSinchClientBuilder()
                    .context(this.getApplicationContext())
                    .userId(userId)
                    .applicationKey("YOUR_SINCH_APPLICATION_KEY")
                    .applicationSecret("YOUR_SINCH_APPLICATION_SECRET")
                    .environmentHost("clientapi.sinch.com")
                    .build();

            sinchClient.setSupportCalling(true);
            // Managed push is turned off, so incoming calls come through the client's active
            // connection instead.
            sinchClient.setSupportManagedPush(false);
            sinchClient.startListeningOnActiveConnection();

            sinchClient.addSinchClientListener(new SinchClientListener2());
        }

        if (!sinchClient.isStarted()) {
            sinchClient.checkManifest();
            sinchClient.start();
        }
    }

    /**
     * Handles client lifecycle events: a failure drops the client, while start and stop are only
     * logged.
     */
    public class SinchClientListener2 implements SinchClientListener {
        @Override
        public void onClientFailed(SinchClient client, SinchError e) {
            terminateClient();
            // Clearing the field after a failure lets the next startClient build a new client
            // instead of restarting the failed one.
            sinchClient = null;
        }

        @Override
        public void onClientStarted(SinchClient client) {
            Log.d(TAG, "SinchClient started");
        }

        @Override
        public void onClientStopped(SinchClient client) {
            Log.d(TAG, "SinchClient stopped");
        }

        @Override
        public void onLogMessage(int level, String area, String message) {
            // Sends each Sinch log level to the matching Android log call under the given area
            // tag; a level outside these five cases is dropped.
            switch (level) {
                case Log.DEBUG:
                    Log.d(area, message);
                    break;
                case Log.ERROR:
                    Log.e(area, message);
                    break;
                case Log.INFO:
                    Log.i(area, message);
                    break;
                case Log.VERBOSE:
                    Log.v(area, message);
                    break;
                case Log.WARN:
                    Log.w(area, message);
                    break;
            }
        }

        @Override
        public void onRegistrationCredentialsRequired(SinchClient client, ClientRegistration registrationCallback) {

        }
    }

    /**
     * Gives bound components the service itself plus shortcuts into the current client; both
     * shortcuts return null when no client exists.
     */
    public class SinchBinder extends Binder {
        public final SinchService service = SinchService.this;

        public VideoController getVideoController() {
            // The video controller is returned only after the client has started. Before that, or
            // after a failure has cleared the client, callers get null.
            if (!(sinchClient != null && sinchClient.isStarted()))
                return null;
            return sinchClient != null ? sinchClient.getVideoController() : null;
        }

        public Call getCall2(String id) {
            // Unlike getVideoController, this checks only that a client exists, not that it has
            // started.
            return sinchClient != null ? sinchClient.getCallClient().getCall(id) : null;
        }
    }
}
