/*
 * Returning true marks every long press as handled, so nothing else reacts to it.
 */
package app.about;

import android.view.View;

public class ConsumeLongClickListener implements View.OnLongClickListener {
  public ConsumeLongClickListener(BaseWebViewFragment fragment) {
  }

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
