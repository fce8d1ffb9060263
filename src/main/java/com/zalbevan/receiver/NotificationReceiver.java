/*
 * Broadcast receiver that hands every received intent, unchanged, to the shared
 * NotificationHandler instance.
 */
package com.zalbevan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.app.notification.NotificationHandler;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHandler.INSTANCE.handle(intent);
    }
}
