package app.core.util;

import android.widget.Toast;

/**
 * Hides a toast when its time is up.
 */
public class ToastTimeoutRunnable implements Runnable {
    public final Toast toast;

    public ToastTimeoutRunnable(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
