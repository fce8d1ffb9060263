/*
 * Enables the fragment's login button while the picker reports the registered phone number as
 * valid, and disables it otherwise. LoginFragment registers it after linking the number input.
 */
package app.login.phone;

import com.hbb20.CountryCodePicker;

public class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {

    public final PhoneLoginFragment fragment;

    public PhoneValidityListener(PhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        if (isValid) {
            fragment.loginButton.setEnabled(true);
        } else {
            fragment.loginButton.setEnabled(false);
        }
    }
}
