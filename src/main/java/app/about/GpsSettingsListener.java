/*
 * Positive button of the GPS-disabled dialog. It calls dismissGpsPrompt, then opens system
 * location settings with request code 20, which ChooseAddressFragment.onActivityResult answers by
 * checking the settings again.
 */
package app.about;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class GpsSettingsListener implements View.OnClickListener {
    public final ChooseAddressMapFragment fragment;

    public GpsSettingsListener(ChooseAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseAddressMapFragment.dismissGpsPrompt(fragment);

        fragment.startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                20);
    }
}
