/*
 * Registers this activity with the notification handler and a local broadcast receiver in setup,
 * and undoes both in onDestroy. Between those two calls, a notification reaching
 * onNotificationReceived refreshes the badge of the fragment at index 0, but only when that
 * fragment is a DashboardContainerFragment.
 */
package app.ui.main;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalbevan.patient.R;
import com.zalbevan.receiver.NotificationReceiver;

import app.api.request.BaseActivity;
import app.dashboard.fragment.DashboardContainerFragment;
import app.dashboard.fragment.DashboardFragment2;
import app.core.ErrorListener;
import core.app.notification.NotificationHandler;

/**
 * The main screen's host: opens the four-tab dashboard and, while it lives, takes the local
 * broadcasts of booking notifications.
 */
public class MainActivity extends BaseActivity<ErrorListener> implements NotificationHandler.Listener {
    public final NotificationReceiver notificationReceiver = new NotificationReceiver();

    @Override
    public void setup() {
        super.setup();
        setContainerConfig(R.color.color_app_main, R.id.frame_layout_container, 2);
        // The handler holds a single listener field, so this replaces whatever listener was set
        // before.
        NotificationHandler.INSTANCE.listener = this;
        // The same receiver instance must be passed to unregisterReceiver in onDestroy, so it is
        // kept in a final field.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("ReceiveBloodTestNotification"));
    }

    public void refreshState() {
        applyLocale();
    }

    public void openSecondaryScreen() {
        navigate(false, false, DashboardFragment2.newBuilder().build());
    }

    /**
     * A booking notification raises the profile tab's badge.
     */
    @Override
    public void onNotificationReceived(Intent intent) {
        // The type check runs before the cast; if another fragment sits at index 0, the
        // notification is ignored.
        if (getFragmentAt(0) instanceof DashboardContainerFragment)
            ((DashboardContainerFragment) getFragmentAt(0)).updateBadge();
    }

    @Override
    public void onDestroy() {
        // Clears the listener only if it still points here, so a newer activity that replaced it
        // keeps its registration.
        if (NotificationHandler.INSTANCE.listener == this) NotificationHandler.INSTANCE.listener = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }
}
