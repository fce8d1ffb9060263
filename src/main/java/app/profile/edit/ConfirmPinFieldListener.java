/*
 * Forwards a tap on the confirm-PIN field's drawable to that field's password-visibility toggle in
 * the owning fragment.
 */
package app.profile.edit;

import com.zalbevan.widget.customedittext3.CustomEditText3;

public class ConfirmPinFieldListener implements CustomEditText3.EditTextDrawableListener {

    public final PinSetupBaseFragment owner;

    public ConfirmPinFieldListener(PinSetupBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawableClick() {
        owner.confirmPinField.togglePasswordVisibility();
    }
}
