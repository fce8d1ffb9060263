package app.ui;

import android.content.Context;

public final class AppServiceLocator extends ServiceLocator {

    public Context context;

    public static AppServiceLocator sInstance;

    public AppServiceLocator(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context counts and later ones are ignored. The application context
     * is kept, so a passed activity is not retained.
     */
    public static AppServiceLocator getInstance(Context context) {
        if (sInstance == null) {
            // The shared instance is cleared while the locator is created and restored afterwards
            final j.a.a.c.c_2 savedInstance = j.a.a.c.c_2.b;
            j.a.a.c.c_2.b = null;
            sInstance = new AppServiceLocator(context.getApplicationContext());
            sInstance.init();
            j.a.a.c.c_2.b = savedInstance;
        }
        return sInstance;
    }

    public final void init() {
    }
}
