/*
 * Click listener that sends every click to the fragment's openHostPage, which hides a BaseActivity
 * host's dialog.
 */
package app.api.request;

import android.view.View;

public class FragmentClickListener implements View.OnClickListener {
	public final BaseFragment fragment;

	public FragmentClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openHostPage();
	}
}
