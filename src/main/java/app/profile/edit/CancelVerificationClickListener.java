/*
 * Cancel button of the resend-email dialog: when the fragment's host is not active, it reopens the
 * host page; otherwise the tap does nothing.
 */
package app.profile.edit;

import android.view.View;

public class CancelVerificationClickListener implements View.OnClickListener {

    public final ProfileEditFragment fragment;

    public CancelVerificationClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ProfileEditFragment.isRequestPending(fragment)) {
            fragment.openHostPage();
        }
    }
}
