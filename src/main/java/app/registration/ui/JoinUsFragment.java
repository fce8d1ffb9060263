/*
 * Join-us registration form for either a medical merchandise or a medical team applicant, chosen
 * by userType. Submitting first validates all fields and, unless the current phone number was
 * already verified, opens a TAC verification screen; when that screen reports success in
 * onRestoreState, the form records the verified number and sends a JoinUsRequest. isReady blocks a
 * second send and upload actions while a request runs, and is cleared in onError and
 * onJoinUsSubmitted. Uploads and previews share one path: a click sets pendingUploadType, requests
 * permissions, and onPermissionsGranted picks or previews accordingly.
 */
package app.registration.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import b.w.y;

import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.modules.settings.response.JoinUsResponse;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

import app.api.request.ApiPresenter;
import app.api.request.BaseFragment;
import image.preview.ImagePreviewFragment;
import app.profile.edit.VerifyTacFragment;
import app.settings.callback.SettingsView;
import app.settings.request.JoinUsRequest;
import app.util.helper.ImageCompressor;
import app.util.StringUtils;
import app.network.ErrorResponse;

import org.parceler.Parcels;

public class JoinUsFragment extends BaseFragment<SettingsView> implements SettingsView {

    /**
     * Compared with a fixed code in isMerchantType, which decides the validated fields, the
     * toolbar title and the result key sent back.
     */
    public String userType;

    public ImageCompressor imageCompressor;

    // Re-validates a field after its text changed, once a submit was attempted
    public CustomEditText3.AfterEditTextChangedListener editTextListener = new CustomEditText3.AfterEditTextChangedListener() {
        @Override
        public void onAfterTextChanged(View view) {
            // Before the first submit attempt edits never show errors; afterwards each edit
            // re-runs the check for that field only. The ID number field has no case here and is
            // not re-checked while typing.
            if (submitRequested) {
                switch (view.getId()) {
                    case R.id.edit_text_address:
                        validateAddress();
                        break;
                    case R.id.edit_text_email:
                        validateEmail();
                        break;
                    case R.id.edit_text_merchant_address:
                        validateMerchantAddress();
                        break;
                    case R.id.edit_text_merchant_contact_no:
                        validateMerchantContact();
                        break;
                    case R.id.edit_text_merchant_name:
                        validateMerchantName();
                        break;
                    case R.id.edit_text_name:
                        validateName();
                        break;
                    case R.id.edit_text_phone_no:
                        validatePhone();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public CountryCodePicker countryCodePicker;

    public CustomEditText3 nameField;

    public CustomEditText3 idNumberField;

    public CustomEditText3 phoneField;

    public CustomEditText3 emailField;

    public CustomEditText3 addressField;

    public CustomEditText3 merchantNameField;

    public CustomEditText3 merchantAddressField;

    public CustomEditText3 merchantContactField;

    public RadioButton genderMale;

    public ImageView profileImageView;

    public IconTextView previewIconTextView;

    public CustomFontTextView uploadProfilePicTextView;

    public CustomFontTextView uploadDoctorCertTextView;

    public RelativeLayout uploadDoctorCertContainer;

    public LinearLayout merchantInformationContainer;

    public CustomFontTextView submitTextView;

    public ProgressBar submitProgress;

    public RelativeLayout submitOverlay;

    public int tintColor;

    public String submitLabel;
    /**
     * Set by CompressCallback once a picked image is compressed; an empty path blocks submission
     * and ignores clicks on the matching preview.
     */
    public String profileImagePath;
    public String doctorCertPath;
    /**
     * Country code joined to the phone number when verification succeeded, e.g. code 60 and number
     * 123456 give 60123456; a later change to either makes the submit click verify again.
     */
    public String verifiedPhone;

    /**
     * Becomes true on the first submit click, even when validation fails, and turns on live
     * re-validation.
     */
    public boolean submitRequested;
    /**
     * Set by the address click listeners before opening the picker, so onRestoreState knows which
     * field the returned address belongs to.
     */
    public boolean pickingMerchantAddress;

    public AddressInfo address;
    public AddressInfo merchantAddress;

    /**
     * 1 and 2 pick a profile image or doctor certificate, 3 and 4 preview them; read in
     * onPermissionsGranted and CompressCallback.
     */
    public int pendingUploadType;

    @Override
    public void init() {
        super.init();
        // Makes this fragment the presenter's listener, the SettingsView whose onError and
        // onJoinUsSubmitted are implemented below.
        presenter.listener = this;
    }

    /**
     * Prepares one input: a done key on the keyboard, the shared re-validation listener, and the
     * normal visual state.
     */
    public final void setupEditText(CustomEditText3 field) {
         field.setImeOptions(EditorInfo.IME_ACTION_DONE);
         field.setAfterEditTextChangedListener(editTextListener);
         field.resetNormalState();
     }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_profile:
                // Tapping the profile image previews it only when one exists and no submission is
                // running.
                if (isReady || StringUtils.isEmpty(profileImagePath)) {
                    return;
                }
                pendingUploadType = 3;
                requestMediaPermissions();
                break;
            case R.id.text_view_upload_profile_pic:
                if (isReady) {
                    return;
                }
                pendingUploadType = 1;
                requestMediaPermissions();
                break;
            case R.id.icon_text_view_preview:
                // The certificate preview likewise needs a stored path.
                if (isReady || StringUtils.isEmpty(doctorCertPath)) {
                    return;
                }
                pendingUploadType = 4;
                requestMediaPermissions();
                break;
            case R.id.text_view_upload_doctor_cert:
                if (isReady) {
                    return;
                }
                pendingUploadType = 2;
                requestMediaPermissions();
                break;
            case R.id.text_view_submit:
                // A number counts as verified only if country code plus number still equals
                // verifiedPhone; otherwise the form goes through TAC verification first.
                if (StringUtils.isEmpty(verifiedPhone) || !verifiedPhone.equals(countryCodePicker.getSelectedCountryCode() + phoneField.getEditTextValue())) {
                    if (isReady) {
                        return;
                    }
                    if (validateForm()) {
                        hideKeyboard();
                        clearErrors();

                        final VerifyTacFragment.Builder builder = VerifyTacFragment.builder();
                        builder.setPhoneCode(this.countryCodePicker.getSelectedCountryCode());
                        builder.setPhoneNumber(this.phoneField.getEditTextValue());
                        // The verification screen's result comes back through onRestoreState,
                        // which submits on success.
                        navigate(true, false, builder.build());
                    }
                    this.submitRequested = true;
                    return;
                }
                submitForm();
                return;
            default:
                return;
        }
    }

    public final void requestMediaPermissions() {
        // Both upload and preview paths ask for these permissions; the follow-up happens in
        // onPermissionsGranted.
        checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public final boolean isMerchantType() {
        // A null or empty userType counts as the medical team form.
        return !StringUtils.isEmpty(userType) && userType.equals("JNTP0020");
    }

    // Runs every check so that all errors are shown at once
    public final boolean validateForm() {
        // A missing profile image or, for the non-merchant form, a missing certificate shows a
        // message dialog rather than a field error; both dialogs can be requested in one pass.
        boolean valid = true;
        if (StringUtils.isEmpty(profileImagePath)) {
            showMessageDialog(getString(R.string.__t_join_us_profile_img_empty));
            valid = false;
        }
        if (isMerchantType()) {
            if (!validateMerchantContact()) {
                valid = false;
            }
            if (!validateMerchantAddress()) {
                valid = false;
            }
            if (!validateMerchantName()) {
                valid = false;
            }
        } else {
            if (StringUtils.isEmpty(doctorCertPath)) {
                showMessageDialog(getString(R.string.__t_join_us_doctor_cert_empty));
                valid = false;
            }
        }
        if (!validateAddress()) {
            valid = false;
        }
        if (!validateEmail()) {
            valid = false;
        }
        if (!validatePhone()) {
            valid = false;
        }
        if (!validateName()) {
            valid = false;
        }
        return valid;
    }

    /**
     * Calls updateState on all eight fields, the merchant ones included, whatever the form type.
     */
    public final void clearErrors() {
        this.nameField.updateState();
        this.idNumberField.updateState();
        this.phoneField.updateState();
        this.emailField.updateState();
        this.addressField.updateState();
        this.merchantNameField.updateState();
        this.merchantAddressField.updateState();
        this.merchantContactField.updateState();
    }

    public final boolean validateName() {
        // The name, phone, merchant name and merchant contact checks reject only empty text.
        if (StringUtils.isEmpty(this.nameField.getEditTextValue())) {
            this.nameField.showError(getString(R.string.__t_join_us_name_empty));
            return false;
        }
        return true;
    }

    public final boolean validatePhone() {
        if (StringUtils.isEmpty(this.phoneField.getEditTextValue())) {
            this.phoneField.showError(getString(R.string.__t_join_us_phone_no_empty));
            return false;
        }
        return true;
    }

    public final boolean validateEmail() {
        String value = this.emailField.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            this.emailField.showError(getString(R.string.__t_join_us_email_empty));
            return false;
        } else if (y.g(value)) {
            return true;
        } else {
            this.emailField.showError(getString(R.string.__t_join_us_email_invalid));
            return false;
        }
    }

    public final boolean validateAddress() {
        // Checks the address picked through the address screen, not free text in the field; only a
        // picked AddressInfo with non-empty address text passes.
        String addressText = null;
        if (address != null) {
            addressText = address.getAddress();
        }
        if (!StringUtils.isEmpty(addressText)) {
            return true;
        }
        this.addressField.showError(getString(R.string.__t_join_us_address_empty));
        return false;
    }

    public final boolean validateMerchantName() {
        if (StringUtils.isEmpty(merchantNameField.getEditTextValue())) {
            merchantNameField.showError(getString(R.string.__t_join_us_merchant_name_empty));
            return false;
        }
        return true;
    }

    public final boolean validateMerchantContact() {
        if (StringUtils.isEmpty(merchantContactField.getEditTextValue())) {
            merchantContactField.showError(getString(R.string.__t_join_us_merchant_contact_no_empty));
            return false;
        }
        return true;
    }

    public final boolean validateMerchantAddress() {
        String addressText = null;
        if (merchantAddress != null) {
            addressText = merchantAddress.getAddress();
        }
        if (!StringUtils.isEmpty(addressText)) {
            return true;
        }
        merchantAddressField.showError(getString(R.string.__t_join_us_merchant_address_empty));
        return false;
    }

    /**
     * Wraps the single path in a list, serialises it with gson, and opens the preview at index 0.
     */
    public final void previewFile(String str) {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(str);
        ImagePreviewFragment.ImagePreviewFragmentBuilder builder = ImagePreviewFragment.builder();
        builder.setImagePosition(0);
        builder.setImagesJson(gson.toJson(arrayList));
        navigate(true, false, builder.build());
    }

    @Override
    public void bindAppBar(AppBarLayout layout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
         setToolbarTitle(isMerchantType() ? getString(R.string.__t_join_us_medical_merchandise_form) : getString(R.string.__t_join_us_medical_team_form));
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);

        // Set by the TAC screen on success; a missing key reads as false.
        boolean phoneOK = bundle.getBoolean("ARG_VERIFIED_SUCCESS");

        if (phoneOK) {
            // Recorded before submitForm so a later submit click with the same number skips
            // verification.
            verifiedPhone = countryCodePicker.getSelectedCountryCode() + phoneField.getEditTextValue();
            submitForm();
        }

        final AddressInfo info = (AddressInfo) Parcels.unwrap(bundle.getParcelable("ARG_ADDRESS_INFO"));
        if (info != null) {
            // pickingMerchantAddress, set by the listener that opened the picker, routes the
            // returned address to the merchant or the personal field.
            if (pickingMerchantAddress) {
                merchantAddress = info;
                merchantAddressField.setContentText(info.getAddressDisplayFormat());
                merchantAddressField.clearError();
                merchantAddressField.resetNormalState();
            } else {
                address = info;
                addressField.setContentText(info.getAddressDisplayFormat());
                addressField.clearError();
                addressField.resetNormalState();
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Restores the submit button and clears isReady so the user can submit again after reading
        // the message.
        setLoading(false);
        showMessageDialog(errorResponse.message);
        isReady = false;
    }

    /**
     * The caller gets the flag of the form that was sent, which shows its dialog.
     */
    @Override
    public void onJoinUsSubmitted(JoinUsResponse response) {
        setLoading(false);
        isReady = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean(isMerchantType() ? "ARG_JOIN_MEDICAL_MERCHANDISE_SUBMITTED" : "ARG_JOIN_MEDICAL_TEAM_SUBMITTED", true);
        navigateBack(bundle);
    }

    public final void submitForm() {
        // isReady is checked first, so a repeated call while a request is pending sends nothing.
        if (!isReady && validateForm()) {
            isReady = true;
            hideKeyboard();
            clearErrors();
            setLoading(true);

            ApiPresenter<SettingsView> presenter = this.presenter;
            // Missing addresses go out as null text with 0.0 coordinates; gender is "m" when the
            // male button is checked and "f" otherwise, including when neither button is checked.
            presenter.sendRequest(new JoinUsRequest(
                    userType,
                    countryCodePicker.getSelectedCountryCode(),
                    phoneField.getEditTextValue(),
                    nameField.getEditTextValue(),
                    genderMale.isChecked() ? "m" : "f",
                    idNumberField.getEditTextValue(),
                    emailField.getEditTextValue(),
                    address != null ? address.getAddress() : null,
                    address != null ? address.getLatitude() : 0.0d,
                    address != null ? address.getLongitude() : 0.0d,
                    merchantNameField.getEditTextValue(),
                    merchantContactField.getEditTextValue(),
                    merchantAddress != null ? merchantAddress.getAddress() : null,
                    merchantAddress != null ? merchantAddress.getLatitude() : 0.0d,
                    merchantAddress != null ? merchantAddress.getLongitude() : 0.0d,
                    profileImagePath,
                    doctorCertPath,
                    presenter.getLoginToken()
            ));
        }
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // Cases 1 and 2 both hand a FileSelectionCallback to y.a; which file the result fills is
        // decided later in CompressCallback from the same pendingUploadType.
        switch (pendingUploadType) {
            case 1:
            case 2:
                y.a(context, new FileSelectionCallback(JoinUsFragment.this));
                return;
            case 3:
                previewFile(profileImagePath);
                return;
            case 4:
                previewFile(doctorCertPath);
                return;
            default:
                return;
        }
    }

    /**
     * While loading, the submit label is blanked and the progress bar and overlay shown; hiding
     * restores submitLabel.
     */
    public final void setLoading(boolean show) {
        if (show) {
            submitTextView.setText("");
            submitProgress.setVisibility(View.VISIBLE);
            submitOverlay.setVisibility(View.VISIBLE);
        } else {
            submitTextView.setText(submitLabel);
            submitProgress.setVisibility(View.GONE);
            submitOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * These static helpers give the callback and listener classes of this package access to
     * dialogs and the keyboard; clearFocus and hideKeyboard both only hide the keyboard.
     */
    public static void showError(JoinUsFragment form, String msg2) {
        form.showMessageDialog(msg2);
    }

    public static void showErrorDialog(JoinUsFragment form, String msg) {
        form.showMessageDialog(msg);
    }

    public static void hideKeyboard(JoinUsFragment form) {
        form.hideKeyboard();
    }

    public static void clearFocus(JoinUsFragment form) {
        form.hideKeyboard();
    }

    public static void showUploadError(JoinUsFragment form, String msg) {
        form.showMessageDialog(msg);
    }
}
