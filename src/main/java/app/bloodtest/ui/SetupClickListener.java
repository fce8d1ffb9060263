/*
 * Handles the profile dialog's positive button: it calls dismissDialog on the held fragment, then
 * navigates from that fragment to a newly built UpdateProfileFragment.
 */
package app.bloodtest.ui;

import android.view.View;

import app.profile.edit.UpdateProfileFragment;

public class SetupClickListener implements View.OnClickListener {
    public final PackageDetailFragment fragment;

    public SetupClickListener(PackageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PackageDetailFragment.dismissDialog(fragment);

        fragment.navigate(true, false, UpdateProfileFragment.builder().build());
    }
}
