package app.about;

import android.os.Bundle;
import android.view.View;

import com.zalbevan.patient.R;
import com.zalbevan.widget.Numpad;
import com.base.widget.CustomFontTextView;

import java.util.List;

import app.api.request.BaseFragment;

/**
 * {@link Fragment} to <b>handle</b> <i>pin number setup</i>.
 */
public class PinEntryFragment extends BaseFragment {
  //region Data
  public List<CustomFontTextView> pinViews;

  public Numpad numpad;

  /**
   * Starts empty rather than null, so the length checks in PinKeyListener need no null guard.
   */
  public String pin = "";
  //endregion

  //region Event Listeners
  public void onTransparentBackgroundClick(View view) {
    if(view.getId() == R.id.relative_layout_transparent_background) {
      handleBack();
    }
  }
  //endregion

  @Override
  public void handleBack() {
    // Dismissing returns an empty Bundle; only a completed entry puts ARG_PIN into it.
    navigateBack(new Bundle());
  }
}
