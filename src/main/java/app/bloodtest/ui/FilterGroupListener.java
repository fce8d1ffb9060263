package app.bloodtest.ui;

import com.lib.widget.radiobutton.ToggleButtonGroupTableLayout;

/**
 * Keeps a reference to the form fragment but adds no methods of its own.
 */
public class FilterGroupListener implements ToggleButtonGroupTableLayout.OnToggleListener {

  public final BloodTestSubmitInfoFragment owner;

  public FilterGroupListener(BloodTestSubmitInfoFragment owner) {
    this.owner = owner;
  }

}
