/*
 * Handles a click by resetting focus and errors on the owning ProfileEditFragment and clearing its
 * selectingMerchantAddress flag. It then navigates to a ChooseAddressFragment preloaded with the
 * fragment's userAddress.
 */
package app.profile.edit;

import android.view.View;

import app.about.ChooseAddressFragment;
import app.ui.inputs.edit3.LayoutClickListener;

public class ExpandOptionClickListener extends LayoutClickListener {

  public final ProfileEditFragment fragment;


  public ExpandOptionClickListener(ProfileEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ProfileEditFragment.resetFocus(fragment);
    fragment.clearErrors();
    // SkipOptionClickListener sets this flag to true and passes merchantAddress instead.
    fragment.selectingMerchantAddress = false;

    ChooseAddressFragment.Builder builder = ChooseAddressFragment.newBuilder();
    builder.setAddress(fragment.userAddress);

    fragment.navigate(true, false, builder.build());
  }
}
