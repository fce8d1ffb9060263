/*
 * Routes a navigation click to the activity's registered back handler, cast to BaseFragment, or
 * finishes the activity when no handler is registered.
 */
package app.ui;

import android.view.View;

public class NavigationClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.backHandler != null) {
            ((BaseFragment) activity.backHandler).handleBack();
        } else {
            activity.closeActivity();
        }
    }
}
