/*
 * Opens the address chooser from the blood test submit form and starts it on the form's current
 * address; navigation goes through the owner fragment.
 */
package app.bloodtest.ui;

import android.view.View;

import app.ui.inputs.edit3.LayoutClickListener;
import app.about.ChooseAddressFragment;

public class NavigateOnClickListener extends LayoutClickListener {
  public final BloodTestSubmitInfoFragment owner;

  public NavigateOnClickListener(BloodTestSubmitInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.hideKeyboard();
    // The keyboard is hidden and the form cleared before leaving for address selection.
    owner.clearFormFields();
    ChooseAddressFragment.Builder builder = ChooseAddressFragment.newBuilder();
    // The owner's current addressInfo preselects the address in the chooser.
    builder.setAddress(owner.addressInfo);
    owner.navigate(true, false, builder.build());
  }
}
