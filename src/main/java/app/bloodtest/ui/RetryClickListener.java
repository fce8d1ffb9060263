/*
 * Handles the profile dialog's negative button by calling PackageDetailFragment.dismissDialog on
 * the fragment it holds.
 */
package app.bloodtest.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final PackageDetailFragment fragment;

    public RetryClickListener(PackageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PackageDetailFragment.dismissDialog(fragment);
    }
}
