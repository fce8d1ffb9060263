/*
 * Handles the positive button of the incomplete profile prompt. It reopens the host page through
 * the fragment, then navigates to the profile editing screen.
 */
package app.videocall.detail;

import android.view.View;

import app.profile.edit.UpdateProfileFragment;

public class PayClickListener implements View.OnClickListener {
    public final VideoCallPaymentFragment fragment;

    public PayClickListener(VideoCallPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VideoCallPaymentFragment.reloadOnProceed(fragment);
        fragment.navigate(true,false, UpdateProfileFragment.builder().build());
    }
}
