package app.bloodtest.ui;

import com.lib.widget.radiobutton.ToggleButtonGroupTableLayout;

/**
 * Updates the form's payment method when another one is checked.
 */
public class FilterGroupListener implements ToggleButtonGroupTableLayout.OnToggleListener {

  public final BloodTestSubmitInfoFragment owner;

  public FilterGroupListener(BloodTestSubmitInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(ToggleButtonGroupTableLayout group, int checkedId) {
    owner.updatePaymentMethod();
  }
}
