/*
 * Click listener for the GPS dialog's negative button. It hands the stored fragment to
 * DashboardFragment.dismissGpsDialog, which calls openHostPage.
 */
package app.dashboard.fragment;

import android.view.View;

public class GpsDialogCancelListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public GpsDialogCancelListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DashboardFragment.dismissGpsDialog(fragment);
    }
}
