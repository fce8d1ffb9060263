/*
 * Feeds Firebase messages and token refreshes to AppFirebaseMessagingService and checks what each
 * one leads to. A new token is sent to the backend, one message type raises a local broadcast and
 * the booking count, one opens the ringing call screen, and another posts a notification that
 * opens the splash screen. setUp builds the service without running onCreate, and builds a
 * ServiceContainer over the same application, so values the service stores can be read back
 * through it.
 */
package com.zalbevan.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.SplashActivity_;
import com.zalbevan.modules.videocall.activity.ActivityVideoCallInitiating_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.request.ServiceContainer;
import backend.BackendServer;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app;
    ServiceContainer<?> presenter;
    AppFirebaseMessagingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        presenter = new ServiceContainer<>(app, null);
        service = Robolectric.buildService(AppFirebaseMessagingService.class).get();
    }

    /**
     * Each message carries a single JSON string under the data key, holding the type, the status
     * and a fixed blood_test_id.
     */
    static RemoteMessage message(String notificationType, String status) {
        JsonObject data = new JsonObject();
        data.addProperty("notification_type", notificationType);
        data.addProperty("notification_status", status);
        data.addProperty("blood_test_id", "BLD1");
        return new RemoteMessage.Builder("app").addData("data", data.toString()).build();
    }

    @Test
    public void aNewTokenIsSentToTheBackendWhenSignedIn() {
        BackendServer backend = Backend.start();
        JsonObject user = new JsonObject();
        backend.users.put("USR-PUSH", user);
        // Signing in first gives the token refresh a user to update on the server.
        presenter.setLoginToken(backend.newToken("USR-PUSH"));
        service.onNewToken("device-2");
        // Waits until the presenter holds the new token, then checks that the server's user record
        // got the same value.
        Backend.waitUntil(() -> "device-2".equals(presenter.getRefreshToken()));
        assertEquals("device-2", user.get("device_token").getAsString());
    }

    @Test
    public void anAcceptedBloodTestBumpsTheBookingCountAndTellsTheApp() {
        final List<Intent> received = new ArrayList<>();
        // Registered before the message arrives, because LocalBroadcastManager delivers only to
        // receivers registered at send time.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ReceiveBloodTestNotification"));
        service.onMessageReceived(message("NTFTP0020", "NTFST0070"));
        Backend.waitUntil(() -> !received.isEmpty());
        // Each test starts with fresh app storage, so the single message brings the booking count
        // from 0 to 1.
        assertEquals(1, presenter.getNotificationBooking());
    }

    @Test
    public void aVideoCallOpensTheCallScreen() {
        service.onMessageReceived(message("NTFTP0010", "NTFST0010"));
        // The call screen is started directly from the service, with the notification info passed
        // as an extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityVideoCallInitiating_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("ARG_NOTIFICATION_INFO"));
    }

    @Test
    public void anyOtherMessageIsANotificationThatOpensTheSplashWithItsData() {
        RemoteMessage message = message("NTFTP0030", "NTFST0010");
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // A PendingIntent can hold several intents; the last one is the activity that opens, and
        // the earlier ones form its back stack.
        Intent[] intents = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent opens = intents[intents.length - 1];
        assertEquals(SplashActivity_.class.getName(), opens.getComponent().getClassName());
        // The data string of the message is passed through unchanged, so the splash screen can
        // read it again.
        assertEquals(message.getData().get("data"), opens.getStringExtra("data"));
    }
}
