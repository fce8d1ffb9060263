package app.core;

import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

import app.assets.AssetLoadTask;
import app.assets.LoadState;

import org.threeten.bp.zone.ZoneRulesInitializer;

/**
 * The application base: registers the time-zone rules from the app's assets once per process and
 * loads the app's two text fonts, which widgets read from the static fields.
 */
public class AppApplication extends MultiDexApplication {

    public static Typeface regularFont;
    public static Typeface semiBoldFont;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!LoadState.initialized.getAndSet(true)) {
            ZoneRulesInitializer.setInitializer(new AssetLoadTask(this, "org/threeten/bp/TZDB.dat"));
        }
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        semiBoldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
    }
}
