package core.app.notification;

import android.content.Intent;

/**
 * Hands the app's local notification broadcasts to the screen that shows them (the main screen
 * while it lives).
 */
public enum NotificationHandler {
    INSTANCE;

    public interface Listener {
        void onNotificationReceived(Intent intent);
    }

    public Listener listener;

    public void handle(Intent intent) {
        if (listener != null) listener.onNotificationReceived(intent);
    }
}
