/*
 * Click listener that opens the system settings screen for the app; setupViews attaches it to the
 * settings button.
 */
package app.api.request;

import android.view.View;

public class OpenSettingsListener implements View.OnClickListener {
    public final BaseActivity activity;

    public OpenSettingsListener(BaseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through the static helper, which calls openAppSettings and so uses request code
        // 2000.
        BaseActivity.openSettingsFor(activity);
    }
}
