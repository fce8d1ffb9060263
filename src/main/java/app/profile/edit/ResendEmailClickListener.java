/*
 * Resend button of the email-verification dialog; sendSubmitRequest ignores the tap while a
 * request is in flight.
 */
package app.profile.edit;

import android.view.View;

public class ResendEmailClickListener implements View.OnClickListener {

    public final ProfileEditFragment fragment;

    public ResendEmailClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfileEditFragment.sendSubmitRequest(fragment);
    }
}
