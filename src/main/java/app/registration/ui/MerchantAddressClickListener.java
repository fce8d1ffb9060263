/*
 * Opens the address picker for the merchant address on the join-us form, after hiding the keyboard
 * and calling clearErrors.
 */
package app.registration.ui;

import android.view.View;

import app.about.ChooseAddressFragment;
import app.ui.inputs.edit3.LayoutClickListener;

public class MerchantAddressClickListener extends LayoutClickListener {

    public final JoinUsFragment form;

    public MerchantAddressClickListener(JoinUsFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        JoinUsFragment.clearFocus(form);
        form.clearErrors();

        // Tells onRestoreState to store the returned address as the merchant address.
        form.pickingMerchantAddress = true;

        final ChooseAddressFragment.Builder builder = ChooseAddressFragment.newBuilder();
        builder.setAddress(form.merchantAddress);
        form.navigate(true, false, builder.build());
    }
}
