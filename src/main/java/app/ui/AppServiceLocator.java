/*
 * Holds the single app-wide locator, created on the first getInstance call from the application
 * context and kept in a static field. Creation runs with the annotation library's view-change
 * notifier set to null, and the previous notifier is put back afterwards.
 */
package app.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppServiceLocator extends ServiceLocator {

    public Context context;

    public static AppServiceLocator sInstance;

    public AppServiceLocator(Context context) {
        this.context = context;
    }

    public static AppServiceLocator getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // they pass.
        if (sInstance == null) {
            // The shared instance is cleared while the locator is created and restored afterwards
            final OnViewChangedNotifier savedInstance = OnViewChangedNotifier.replaceNotifier(null);
            sInstance = new AppServiceLocator(context.getApplicationContext());
            sInstance.init();
            OnViewChangedNotifier.replaceNotifier(savedInstance);
        }
        return sInstance;
    }

    public final void init() {
    }
}
