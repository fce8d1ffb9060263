package app.core.wrapper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base context of the app's activities; the stored language is applied on top of it by
 * BaseActivity.applyLocale.
 */
public class AppContextWrapper extends ContextWrapper {

    public AppContextWrapper(Context base) {
        super(base);
    }
}
