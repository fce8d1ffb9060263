/*
 * Handles the confirm button of the logout confirmation dialog by passing the settings fragment to
 * SettingsFragment.logout, which sends the request.
 */
package app.registration.ui;

import android.view.View;

public class ConfirmLogoutListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public ConfirmLogoutListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingsFragment.logout(fragment);
    }

}
