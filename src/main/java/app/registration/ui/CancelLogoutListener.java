/*
 * Handles the cancel button of the logout confirmation dialog: if the settings fragment has no
 * pending request, it reopens the host page.
 */
package app.registration.ui;

import android.view.View;

public class CancelLogoutListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public CancelLogoutListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checks hasPendingRequest first, so a cancel tap during a running logout leaves the host page
     * as it is.
     */
    @Override
    public void onClick(View view) {
        if(!SettingsFragment.hasPendingRequest(fragment)) {
            fragment.openHostPage();
        }
    }

}
