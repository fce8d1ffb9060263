/*
 * Copies the picker's selected country code into the fragment's countryCode on each country
 * change, so the login click sends the current choice.
 */
package app.login.phone;

import com.hbb20.CountryCodePicker;

public class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    public final PhoneLoginFragment fragment;

    public CountryChangeListener(PhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountrySelected() {
        fragment.countryCode = fragment.countryCodePicker.getSelectedCountryCode();
    }
}
