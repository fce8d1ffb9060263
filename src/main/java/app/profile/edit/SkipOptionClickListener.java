/*
 * Handles a click by clearing focus and errors on the owning ProfileEditFragment and setting its
 * selectingMerchantAddress flag. It then navigates to a ChooseAddressFragment preloaded with the
 * fragment's merchantAddress.
 */
package app.profile.edit;

import android.view.View;

import app.about.ChooseAddressFragment;
import app.ui.inputs.edit3.LayoutClickListener;

public class SkipOptionClickListener extends LayoutClickListener {

  public final ProfileEditFragment fragment;


  public SkipOptionClickListener(ProfileEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ProfileEditFragment.clearFocusOf(fragment);
    fragment.clearErrors();
    // ExpandOptionClickListener sets this flag to false and passes userAddress instead.
    fragment.selectingMerchantAddress = true;

    ChooseAddressFragment.Builder builder = ChooseAddressFragment.newBuilder();
    builder.setAddress(fragment.merchantAddress);

    fragment.navigate(true, false, builder.build());
  }
}
