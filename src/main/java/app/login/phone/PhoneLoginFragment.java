/*
 * Holds the phone-entry screen's state and click handling; LoginFragment fills in its views and
 * countryCode and attaches the listeners. The login click passes the digits-only country code and
 * the typed number to a new VerifyTacFragment. The language clicks store a language code and then
 * refresh the page.
 */
package app.login.phone;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.api.request.BaseFragment;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.hbb20.CountryCodePicker;

public class PhoneLoginFragment extends BaseFragment {

    public CustomFontTextView loginButton;
    public CountryCodePicker countryCodePicker;
    public AppCompatEditText phoneNumberInput;

    public int backgroundColor;

    /**
     * Set to the picker's default code when the views are bound and updated by
     * CountryChangeListener; it may be null before that.
     */
    public String countryCode;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_login: {
                if (phoneNumberInput.getText() != null) {
                    VerifyTacFragment.Builder builder = VerifyTacFragment.newBuilder();
                    // Non-digits are stripped, so "+65" becomes "65"; a null code falls back to
                    // "0".
                    String countryCode = this.countryCode != null ? this.countryCode.replaceAll("[^\\d]", "") : "0";
                    builder.args().putString("ARG_PHONE_NUMBER_CODE", countryCode);
                    String phoneNumber = phoneNumberInput.getText().toString();
                    builder.args().putString("ARG_PHONE_NUMBER", phoneNumber);
                    Fragment fragment = new VerifyTacFragment();
                    fragment.setArguments(builder.args());
                    navigate(true, false, fragment);
                }
                break;
            }
            case R.id.text_view_language_chinese: {
                presenter.preferenceStore.put("KEY_LANGUAGE_CODE", "zh_cn");
                closeHostPage();
                onDataRefresh();
                refreshChildFragments();
                break;
            }
            case R.id.text_view_language_english: {
                presenter.preferenceStore.put("KEY_LANGUAGE_CODE", "en_us");
                closeHostPage();
                onDataRefresh();
                refreshChildFragments();
                break;
            }
        }
    }

    @Override
    public void onDataRefresh() {
        // The button is null before the views are bound and after onDestroyView, so the label is
        // re-read from resources only while the view exists.
        if (loginButton != null) {
            loginButton.setText(getString(R.string.__t_auth_v2_login));
        }
    }
}
