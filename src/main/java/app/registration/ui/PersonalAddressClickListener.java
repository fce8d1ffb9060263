/*
 * Opens the address picker for the personal address on the join-us form, after hiding the keyboard
 * and calling clearErrors.
 */
package app.registration.ui;

import android.view.View;

import app.about.ChooseAddressFragment;
import app.ui.inputs.edit3.LayoutClickListener;

public class PersonalAddressClickListener extends LayoutClickListener {

    public final JoinUsFragment form;

    public PersonalAddressClickListener(JoinUsFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        JoinUsFragment.hideKeyboard(form);
        form.clearErrors();

        // Routes the returned address to the personal field in onRestoreState, replacing a flag
        // left by an earlier merchant pick.
        form.pickingMerchantAddress = false;

        final ChooseAddressFragment.Builder builder = ChooseAddressFragment.newBuilder();
        builder.setAddress(form.address);
        form.navigate(true, false, builder.build());
    }
}
