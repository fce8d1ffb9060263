/*
 * Application class with multidex support and no startup work of its own.
 */
package app.ui;

public class App extends androidx.multidex.MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
