/*
 * Reloads the fragment's URL when the retry button in the error message is tapped, showing loading
 * again first.
 */
package app.about;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
  public final BaseWebViewFragment fragment;

  public RetryClickListener(BaseWebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    BaseWebViewFragment.reload(fragment);
  }
}
