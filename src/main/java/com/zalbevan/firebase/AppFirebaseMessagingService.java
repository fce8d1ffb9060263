/*
 * Handles Firebase token refreshes and incoming push messages. When a new token arrives, it is
 * stored through ApiPresenter, and if a user is logged in, the old refresh token, new token and
 * login token go to the server; this service is the listener, and its callbacks are empty. An
 * incoming message's "data" JSON is parsed into NotificationInfo. Video-call messages open the
 * call screen at once. All other messages post a notification that opens SplashActivity_, after
 * possibly bumping a stored booking counter and sending a local blood-test broadcast.
 */
package com.zalbevan.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalbevan.modules.main.activity.SplashActivity_;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.activity.ActivityVideoCallInitiating_;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.zalbevan.receiver.NotificationReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.api.request.ApiPresenter;
import app.network.listener.LogoutResponseListener;
import app.network.request.LogoutRequest;
import app.network.response.LogoutResponse;
import app.network.ErrorResponse;
import app.util.StringUtils;

import org.parceler.Parcels;

public class AppFirebaseMessagingService extends FirebaseMessagingService implements LogoutResponseListener {

    @Override
    public void onNewToken(String token) {
        try {
            // The context is assigned before init() runs, in the same order used in
            // onMessageReceived.
            ApiPresenter preferences = new ApiPresenter();
            preferences.context = getApplicationContext();
            preferences.init();
            // Server responses are routed to this service, whose showDialog, onErrorCode and
            // onError do nothing, so the result of the token update is ignored.
            preferences.listener = this;
            preferences.setNewRefreshToken(token);
            boolean isLogin = preferences.isUserLogin();
            if (isLogin) {
                String oldRefreshToken = preferences.getRefreshToken();
                String loginToken = preferences.getLoginToken();
                LogoutRequest logoutRequest = new LogoutRequest(false, oldRefreshToken, token, loginToken);
                preferences.updateDeviceToken(logoutRequest, token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog(LogoutResponse logoutResponse) {

    }

    @Override
    public void onErrorCode(int errorCode, ErrorResponse errorResponse) {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Gson parser = new Gson();
        RemoteMessage.Notification messageNotification = remoteMessage.getNotification();
        NotificationInfo notificationInfo = null;
        try {
            // A missing "data" key gives null, which Gson turns into a null result. Malformed JSON
            // throws, is caught, and also leaves notificationInfo null, so such messages take the
            // plain notification path.
            String data = remoteMessage.getData().get("data");
            notificationInfo = parser.fromJson(data, NotificationInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The builder is filled for every message, but only the non-video-call branch posts it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "zalbevan_channel");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_patient);
        // Data-only messages have no notification block, so the title and text fall back to empty
        // strings.
        notificationBuilder.setContentTitle(messageNotification != null ? messageNotification.getTitle() : "");
        notificationBuilder.setContentText(messageNotification != null ? messageNotification.getBody() : "");
        // In this pattern the first value is the delay before vibrating, then on and off times
        // alternate: wait 1000 ms, vibrate 1000 ms, pause 1000 ms, and so on.
        notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        notificationBuilder.setAutoCancel(true);

        if (notificationInfo != null && notificationInfo.isNotificationTypeVideoCall()) {
            VideoCallInfo info = notificationInfo.getVideoCallInfo();
            UserInfo patientInfo = notificationInfo.getPatientInfo();
            Intent intent1 = new Intent(getApplicationContext(), ActivityVideoCallInitiating_.class);
            // With no call info, only the notification info extra is attached.
            if (info != null) {
                info.setPatientInfo(patientInfo);
                intent1.putExtra("ARG_VIDEO_CALL_INFO", Parcels.wrap(info));
            }
            intent1.putExtra("ARG_NOTIFICATION_INFO", Parcels.wrap(notificationInfo));

            // The first launch has no flags. If the platform rejects an activity start from a
            // service context, the retry adds FLAG_ACTIVITY_NEW_TASK, and a second failure is not
            // caught.
            try {
                startActivity(intent1);
            } catch (Exception e) {
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        } else {
            // An accepted blood test replaces the pushed title and text with localized strings and
            // increments the stored booking counter.
            if (notificationInfo != null && notificationInfo.isNotificationBloodTestAccepted()) {
                notificationBuilder.setContentTitle(getString(R.string.__t_blood_test_v2_notification_title_accepted));
                notificationBuilder.setContentText(getString(R.string.__t_blood_test_v2_notification_message_accepted));
                try {
                    ApiPresenter preferences = new ApiPresenter();
                    preferences.context = getApplicationContext();
                    preferences.init();
                    // This is a read, increment and write cycle; for example, a stored 2 becomes 3
                    // under KEY_NOTIFICATION_BOOKING.
                    int notificationCount = preferences.getNotificationBooking();
                    notificationCount += 1;
                    preferences.preferenceStore.put("KEY_NOTIFICATION_BOOKING", Integer.valueOf(notificationCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This check runs on its own, apart from the accepted check above; any message with a
            // non-empty blood test id triggers the local broadcast.
            if (notificationInfo != null && !StringUtils.isEmpty(notificationInfo.getBloodTestId())) {

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(getApplicationContext(), NotificationReceiver.class)
                        .setAction("ReceiveBloodTestNotification"));
            }
            // Creates an Intent for the Activity
            Intent intent1 = new Intent(getApplicationContext(), SplashActivity_.class);
            // The raw JSON string is forwarded, or null if the key was absent.
            intent1.putExtra("data", remoteMessage.getData().get("data"));
            // The back stack is ActivityVideoCallInitiating_'s parent chain followed by the splash
            // intent. Fixed request code 1 with FLAG_UPDATE_CURRENT means each new message
            // overwrites the extras of the earlier pending intent.
            PendingIntent pendingIntent = TaskStackBuilder.create(getApplicationContext())
                    .addParentStack(ActivityVideoCallInitiating_.class)
                    .addNextIntent(intent1)
                    .getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Notification channels are required from Android 8.0; creating a channel that
                // already exists with the same id leaves it unchanged, so doing this on every
                // message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "zalbevan_channel";
                    NotificationChannel channel = new NotificationChannel(channelId, "zalbevan_channel", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // The fixed id 0 makes each new notification replace the previous one instead of
                // stacking.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }
}
