/*
 * Click listener for the GPS dialog's positive button. It runs the fragment's openHostPage through
 * dismissGpsDialogForSettings, then starts the system location source settings screen for a result
 * with request code 20.
 */
package app.dashboard.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class GpsDialogSettingsListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public GpsDialogSettingsListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DashboardFragment.dismissGpsDialogForSettings(fragment);
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 20);
    }
}
