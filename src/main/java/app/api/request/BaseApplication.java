/*
 * Application class that turns on AppCompat vector drawables from resources in a static block,
 * before any instance is created.
 */
package app.api.request;

import app.core.AppApplication;

import androidx.appcompat.app.AppCompatDelegate;

public class BaseApplication extends AppApplication {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Both library hooks are empty here.
     */
    public static void prepareLibraries() {
    }

    public static void initLibraries() {
    }
}
