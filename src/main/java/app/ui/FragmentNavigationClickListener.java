/*
 * Routes a toolbar navigation click to the fragment's handleBack, the same path a back press
 * takes.
 */
package app.ui;

import android.view.View;

public class FragmentNavigationClickListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public FragmentNavigationClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBack();
    }
}
