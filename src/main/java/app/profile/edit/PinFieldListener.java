/*
 * Forwards a tap on the new-PIN field's drawable to that field's password-visibility toggle.
 */
package app.profile.edit;

import com.zalbevan.widget.customedittext3.CustomEditText3;

public class PinFieldListener implements CustomEditText3.EditTextDrawableListener {

    public final PinSetupBaseFragment owner;

    public PinFieldListener(PinSetupBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawableClick() {
        owner.newPinField.togglePasswordVisibility();
    }
}
