/*
 * Edits the user's profile. loadUserInfo fills the form and originalValues from the presenter's
 * UserInfo, and submitProfile validates, snapshots the form into currentValues and sends only
 * changed fields in an UpdateProfileInfoV2Request. A submit whose country code plus number differs
 * from phoneWithCode first opens VerifyTacFragment; onRestoreState resumes the submit when the
 * result bundle reports success, and it also applies a picked address to the user or merchant
 * field. isReady works as a busy flag: it is set while an update or resend-email request is in
 * flight and cleared in onError, onProfileUpdated and onEmailVerificationSent, and most click
 * actions check it. A successful update re-fetches user info, which resets the baseline for the
 * next edit.
 */
package app.profile.edit;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseFragment;
import app.profile.callback.PinListener;
import app.profile.callback.UserInfoCallback;
import app.profile.request.GetUserInfoRequest;
import app.profile.request.ResendEmailVerificationRequest;
import app.profile.request.UpdateProfileInfoV2Request;
import b.w.y;

import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.profile.response.GetUserInfoResponse;
import com.zalbevan.modules.profile.response.ResendEmailVerificationResponse;
import com.zalbevan.modules.profile.response.UpdateProfileInfoV2Response;
import com.zalbevan.widget.SegmentedRadioGroup;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.hbb20.CountryCodePicker;

import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.helper.ImageCompressor;
import app.util.ImageLoader;
import app.util.StringUtils;

import image.preview.ImagePreviewFragment;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zalbevan.patient.R;

public class ProfileEditFragment extends BaseFragment<PinListener> implements PinListener, UserInfoCallback {

    /**
     * Local path of the picked and compressed photo, set by ImageCompressCallback. While it is
     * empty, the server image in originalValues is previewed and no new image is submitted.
     */
    public String profileImagePath;

    public ImageView profileImageView;

    public CustomEditText3 nameEditText;
    public CustomEditText3 identityNoEditText;
    public CustomEditText3 emailEditText;
    public CustomEditText3 addressEditText;
    public CustomEditText3 videoCallPriceEditText;
    public CustomEditText3 merchantNameEditText;
    public CustomEditText3 merchantAddressEditText;
    public CustomEditText3 merchantContactEditText;

    public CustomEditText3 phoneEditText;

    public RadioButton maleRadioButton;
    public SegmentedRadioGroup genderRadioGroup;

    public CountryCodePicker countryCodePicker;

    public LinearLayout verificationLayout;
    public TableRow verificationRow;

    public ProgressBar progressBar3;
    public RelativeLayout progressLayout;
    public CustomFontTextView submitTextView;

    public CustomFontTextView verificationTextView;
    public CustomFontTextView titleTextView;
    public IconTextView refreshIcon;

    public ImageCompressor imageCompressor;

    /**
     * Label put back on the submit button when the spinner is hidden, because
     * setProgressVisible(true) blanks the text.
     */
    public String submitButtonText;

    /**
     * These flags are true when the loaded UserInfo already had a profile image, address or shop
     * address. They let validation pass when nothing new was picked in this session.
     */
    public boolean hasProfileImage;
    public boolean hasAddress;
    public boolean hasShopAddress;

    // map of labels and values for editText
    public Map<String, String> originalValues = new HashMap<>();
    /**
     * Snapshot of the form taken at each submit, using the same keys as originalValues;
     * getChangedValue compares the two maps.
     */
    public Map<String, String> currentValues = new HashMap<>();

    public AddressInfo merchantAddress;
    public AddressInfo userAddress;

    /**
     * Icon colors for the email state shown in loadUserInfo.
     */
    public int successColor;
    public int warningColor;
    public int defaultIconColor;

    /**
     * Country code joined with the phone number as last loaded or verified, e.g. "60" +
     * "123456789" gives "60123456789". A submit with a different combination must pass TAC
     * verification first.
     */
    public String phoneWithCode;

    // whether a picked address belongs to the merchant address field
    public boolean selectingMerchantAddress;

    /**
     * Turned on by the first submit attempt, whether or not it passes; until then fieldValidator
     * ignores edits, so untouched fields show no errors.
     */
    public boolean validationEnabled;
    public boolean refreshing;

    @Override
    public void init() {
        super.init();
        // Registers this fragment as the presenter's listener.
        presenter.listener = this;
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_profile_v2_update_profile));
    }

    /**
     * Routes taps by view id. The upload, bank account and submit actions check isReady first, so
     * they do nothing while a request is in flight.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_view_profile: {
                // Prefers the newly picked local image over the server one; with neither, the tap
                // does nothing.
                String profileImage = !StringUtils.isEmpty(profileImagePath) ? profileImagePath : originalValues.get("PROFILE_IMG");
                if (!StringUtils.isEmpty(profileImage)) {
                    List<String> images = new ArrayList<>();
                    images.add(profileImage);
                    ImagePreviewFragment.ImagePreviewFragmentBuilder builder = ImagePreviewFragment.builder();
                    builder.setImagePosition(0);
                    // The preview takes its images as a JSON array, here a single entry opened at
                    // position 0.
                    builder.setImagesJson(gson.toJson(images));
                    navigate(true, false, builder.build());
                }
                break;
            }
            case R.id.text_view_upload_profile_pic:
                if (!isReady) {
                    // When the permissions are granted, onPermissionsGranted starts file picking.
                    checkPermissions(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            case R.id.text_view_bank_account:
                if (!isReady) {
                    FragmentBuilder arguments = BankInfoFragment.builder();
                    Fragment fragment = new BankInfoFragment();
                    fragment.setArguments(arguments.args());
                    navigate(true, false, fragment);
                }
                break;
            case R.id.icon_text_view_refresh:
                // The spinner keeps running until onUserInfoReceived or the get-user-info branch
                // of onError stops it.
                refreshing = true;
                setRefreshAnimation(true);
                requestUserInfo();
                break;
            case R.id.text_view_submit:
                // The phone differs from the loaded or verified one, or was never loaded, so it
                // must be verified first. E.g. loaded "60"+"123" and then edited to "60"+"999"
                // gives "60999", which is not "60123".
                if (StringUtils.isEmpty(phoneWithCode) || !phoneWithCode.equals(countryCodePicker.getSelectedCountryCode() + phoneEditText.getEditTextValue())) {
                    if (!isReady) {
                        // The whole form is validated before leaving for verification; after
                        // success, onRestoreState continues with submitProfile.
                        if (validateForm()) {
                            hideKeyboard();
                            clearErrors();
                            FragmentBuilder arguments = VerifyTacFragment.builder();
                            arguments.args().putString("ARG_PHONE_NUMBER_CODE", countryCodePicker.getSelectedCountryCode());
                            arguments.args().putString("ARG_PHONE_NUMBER", phoneEditText.getEditTextValue());
                            Fragment fragment = new VerifyTacFragment();
                            fragment.setArguments(arguments.args());
                            navigate(true, false, fragment);
                        }
                        validationEnabled = true;
                    }
                } else {
                    // The phone is unchanged since the last load or verification, so no TAC step
                    // is needed.
                    submitProfile();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // FilePickCallback receives the picked files or a pick error and starts compression.
        y.a(context, new FilePickCallback(this));
    }

    /**
     * Calls updateState on all nine form fields; it runs only after validation has passed, before
     * navigating or sending.
     */
    public final void clearErrors() {
        nameEditText.updateState();
        identityNoEditText.updateState();
        phoneEditText.updateState();
        emailEditText.updateState();
        addressEditText.updateState();
        videoCallPriceEditText.updateState();
        merchantNameEditText.updateState();
        merchantAddressEditText.updateState();
        merchantContactEditText.updateState();
    }

    public final void requestUserInfo() {
        // Success arrives in onUserInfoReceived; failures are matched in onError by the
        // get-user-info tag.
        presenter.sendRequest(new GetUserInfoRequest(presenter.getLoginToken()));
    }

    public final void submitProfile() {
        if (!isReady) {
            if (validateForm()) {
                // Blocks a second submit until onProfileUpdated or onError clears the flag.
                isReady = true;
                hideKeyboard();
                clearErrors();
                setProgressVisible(true);

                // The snapshot is taken after validation, so getChangedValue compares exactly the
                // values about to be sent.
                currentValues.put("NAME", nameEditText.getEditTextValue());
                currentValues.put("IDENTITY_NO", identityNoEditText.getEditTextValue());
                currentValues.put("PHONE_CODE", countryCodePicker.getSelectedCountryCode());
                currentValues.put("PHONE_NO", phoneEditText.getEditTextValue());
                currentValues.put("EMAIL", emailEditText.getEditTextValue());
                currentValues.put("ADDRESS", addressEditText.getEditTextValue());
                currentValues.put("VIDEO_CALL_PRICE", videoCallPriceEditText.getEditTextValue());
                currentValues.put("MERCHANT_NAME", merchantNameEditText.getEditTextValue());
                currentValues.put("MERCHANT_CONTACT_NO", merchantContactEditText.getEditTextValue());
                currentValues.put("MERCHANT_ADDRESS", merchantAddressEditText.getEditTextValue());

                // Unchanged fields come back null; the phone code and number are sent together
                // when either one changed.
                String phoneNumberCode = getChangedValue("PHONE_CODE");
                String phoneNumber = getChangedValue("PHONE_NO");
                String name = getChangedValue("NAME");
                // Gender is sent on every submit, as m or f, whether or not it changed.
                String gender = maleRadioButton.isChecked() ? "m" : "f";
                String identityNo = getChangedValue("IDENTITY_NO");
                String email = getChangedValue("EMAIL");
                // Address and coordinates come from the AddressInfo picked in this session, not
                // from the text field; with no pick they stay null.
                String address = userAddress != null ? userAddress.getAddress() : null;
                Double latitude = userAddress != null ? userAddress.getLatitude() : null;
                Double longitude = userAddress != null ? userAddress.getLongitude() : null;

                String profileImage = getChangedValue("PROFILE_IMG");
                String loginToken = presenter.getLoginToken();
                presenter.sendRequest(new UpdateProfileInfoV2Request(phoneNumberCode, phoneNumber, name, gender, identityNo, email, address, latitude, longitude, null, null, null, null, null, null, profileImage, loginToken));
            }
            // Set even when validation fails, so later edits re-check each field as it changes.
            validationEnabled = true;
        }
    }

    public final String getChangedValue(String key) {
        String original = StringUtils.nullToEmpty(originalValues.get(key));
        String current = StringUtils.nullToEmpty(currentValues.get(key));
        // we need to check if number or code changed together
        if (key.equals("PHONE_CODE") || key.equals("PHONE_NO")) {
            String originalPhoneNumberCode = StringUtils.nullToEmpty(originalValues.get("PHONE_CODE"));
            String currentPhoneNumberCode = StringUtils.nullToEmpty(currentValues.get("PHONE_CODE"));
            String originalPhoneNumber = StringUtils.nullToEmpty(originalValues.get("PHONE_NO"));
            String currentPhoneNumber = StringUtils.nullToEmpty(currentValues.get("PHONE_NO"));
            // E.g. original "60"/"123" and current "65"/"123": the code changed, so PHONE_CODE
            // returns "65" and PHONE_NO still returns "123".
            if (!originalPhoneNumberCode.equals(currentPhoneNumberCode) || !originalPhoneNumber.equals(currentPhoneNumber)) {
                // uses default returned below
            } else {
                // request doesn't need to submit these values as they didn't change
                return null;
            }
        } else if (key.equals("PROFILE_IMG")) {
            // The profile image ignores both maps: only a newly picked local path is sent.
            return !StringUtils.isEmpty(profileImagePath) ? profileImagePath : null;
        } else if (original.equals(current)) {
            return null;
        }
        return current;
    }

    @Override
    public void onError(ErrorResponse error) {
        // A failed refresh only stops the spinner; it shows no dialog and leaves isReady as it is.
        if (y.a(error.tag, new String[]{"get-user-info"})) {
            refreshing = false;
            setRefreshAnimation(false);
            return;
        }
        // A failed resend-email request restores the host page and clears its loading state; any
        // other failure hides the submit spinner.
        if (y.a(error.tag, new String[]{"resend-email-verification"})) {
            openHostPage();
            setHostLoading(false);
        } else {
            setProgressVisible(false);
        }
        showMessageDialog(error.message);
        // Clears the busy flag so the user can retry.
        isReady = false;
    }

    @Override
    public void onUserInfoReceived(GetUserInfoResponse response) {
        // The data is stored in the presenter first, because loadUserInfo reads it from there.
        presenter.setUserInfo(response.getUserInfo());
        refreshing = false;
        setRefreshAnimation(false);
        loadUserInfo();
    }

    @Override
    public void onProfileUpdated(UpdateProfileInfoV2Response response) {
        setProgressVisible(false);
        isReady = false;
        // Re-fetching updates originalValues and phoneWithCode to the saved profile, so the next
        // submit compares against it.
        requestUserInfo();
    }

    @Override
    public void onEmailVerificationSent(ResendEmailVerificationResponse response) {
        openHostPage();
        setHostLoading(false);
        isReady = false;
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            // The text is blanked while the spinner shows; the else branch restores
            // submitButtonText.
            submitTextView.setText("");
            progressBar3.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            submitTextView.setText(submitButtonText);
            progressBar3.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Verification succeeded: the verified phone is recorded so that later submit taps match
        // it, and then the profile is submitted.
        if (savedInstanceState.getBoolean("ARG_VERIFIED_SUCCESS")) {
            phoneWithCode = countryCodePicker.getSelectedCountryCode() + phoneEditText.getEditTextValue();
            submitProfile();
        }
        // A picked address can arrive in the same bundle; selectingMerchantAddress decides which
        // field it fills.
        AddressInfo addressInfo = (AddressInfo) Parcels.unwrap(savedInstanceState.getParcelable("ARG_ADDRESS_INFO"));
        if (addressInfo != null) {
            if (selectingMerchantAddress) {
                merchantAddress = addressInfo;
                merchantAddressEditText.setContentText(addressInfo.getAddressDisplayFormat());
                merchantAddressEditText.clearError();
                merchantAddressEditText.resetNormalState();
            } else {
                userAddress = addressInfo;
                addressEditText.setContentText(addressInfo.getAddressDisplayFormat());
                addressEditText.clearError();
                addressEditText.resetNormalState();
            }
        }
    }

    public final void loadUserInfo() {
        UserInfo userInfo = presenter.getUserInfo();
        // With no user info, the form is left as it is.
        if (userInfo != null) {
            verificationLayout.setVisibility(View.GONE);
            verificationRow.setVisibility(View.GONE);

            // Email icon: none when the email is empty, a tick when it is verified, and a warning
            // icon that opens the resend dialog when it is unverified.
            if (StringUtils.isEmpty(userInfo.getEmail())) {
                emailEditText.setRightDrawable("", 0);
                emailEditText.setEditTextDrawableListener(null);
            } else if (userInfo.isEmailVerified()) {
                emailEditText.setRightDrawable(context.getString(R.string.icon_tick_circle), successColor);
                emailEditText.setEditTextDrawableListener(null);
            } else {
                emailEditText.setRightDrawable(context.getString(R.string.icon_exclamation), warningColor);
                emailEditText.setEditTextDrawableListener(new CustomEditText3.EditTextDrawableListener() {
                    @Override
                    public void onDrawableClick() {
                        showResendEmailDialog(ProfileEditFragment.this);
                    }
                });
            }

            hasProfileImage = !StringUtils.isEmpty(userInfo.getProfileImg());
            hasAddress = !StringUtils.isEmpty(userInfo.getAddress());
            hasShopAddress = !StringUtils.isEmpty(userInfo.getShopAddress());

            // Baseline for getChangedValue, overwritten on every load.
            originalValues.put("NAME", userInfo.getUsername());
            originalValues.put("IDENTITY_NO", userInfo.getIcno());
            originalValues.put("PHONE_CODE", userInfo.getPhoneNumberCode());
            originalValues.put("PHONE_NO", userInfo.getPhoneNumber());
            originalValues.put("EMAIL", userInfo.getEmail());
            originalValues.put("ADDRESS", userInfo.getAddress());
            originalValues.put("VIDEO_CALL_PRICE", userInfo.getDoctorPrice());
            originalValues.put("MERCHANT_NAME", userInfo.getShopName());
            originalValues.put("MERCHANT_CONTACT_NO", userInfo.getShopContact());
            originalValues.put("MERCHANT_ADDRESS", userInfo.getShopAddress());
            originalValues.put("PROFILE_IMG", userInfo.getProfileImg());

            // Views are filled after the baseline is stored.
            ImageLoader.loadUrl(context, userInfo.getProfileImg(), profileImageView);
            nameEditText.setContentText(userInfo.getUsername());
            genderRadioGroup.check(userInfo.isGenderFemale() ? R.id.radio_button_female : R.id.radio_button_male);
            identityNoEditText.setContentText(userInfo.getIcno());
            countryCodePicker.setCountryForPhoneCode(y.k(userInfo.getPhoneNumberCode()));
            phoneEditText.setContentText(userInfo.getPhoneNumber());
            emailEditText.setContentText(userInfo.getEmail());
            addressEditText.setContentText(userInfo.getAddress());
            videoCallPriceEditText.setContentText(userInfo.getDoctorPrice());
            merchantNameEditText.setContentText(userInfo.getShopName());
            merchantContactEditText.setContentText(userInfo.getShopContact());
            merchantAddressEditText.setContentText(userInfo.getShopAddress());
            // set the current stored phone number with the same time tracked for later comparison for submit
            // to determine if user need to do verification before send to api
            phoneWithCode = countryCodePicker.getSelectedCountryCode() + phoneEditText.getEditTextValue();
            hideKeyboard();
        }
    }

    /**
     * Runs all four field validators without stopping at the first failure, so each invalid field
     * shows its own error; the profile image check runs only when all of them pass. Merchant and
     * video-call-price fields are checked only by fieldValidator.
     */
    public final boolean validateForm() {
        boolean valid = true;

        if (!validateAddress()) {
            valid = false;
        }

        if (!validateEmail()) {
            valid = false;
        }

        if (!validatePhoneNo()) {
            valid = false;
        }

        if (!validateName()) {
            valid = false;
        }

        if (valid) {
            boolean isFormComplete = true;
            // A photo is required: either picked in this session or already on the server.
            if (StringUtils.isEmpty(profileImagePath) && !hasProfileImage) {
                showMessageDialog(getString(R.string.__t_join_us_profile_img_empty));
                isFormComplete = false;
            }

            if (!isFormComplete) {
                valid = false;
            }
        }

        return valid;
    }

    public final boolean validateName() {
        String value = nameEditText.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            nameEditText.showError(getString(R.string.__t_join_us_name_empty));
            return false;
        }
        return true;
    }

    public final boolean validateMerchantName() {
        String value = merchantNameEditText.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            merchantNameEditText.showError(getString(R.string.__t_join_us_merchant_name_empty));
            return false;
        }
        return true;
    }

    public final boolean validateMerchantContact() {
        String value = merchantContactEditText.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            merchantContactEditText.showError(getString(R.string.__t_join_us_merchant_contact_no_empty));
            return false;
        }
        return true;
    }

    public final boolean validateMerchantAddress() {
        // Passes when a merchant address was picked in this session or the server already had a
        // shop address.
        String address = merchantAddress == null ? null : merchantAddress.getAddress();
        if (StringUtils.isEmpty(address) && !hasShopAddress) {
            merchantAddressEditText.showError(getString(R.string.__t_join_us_merchant_address_empty));
            return false;
        }
        return true;
    }

    public final boolean validateEmail() {
        String value = emailEditText.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            emailEditText.showError(getString(R.string.__t_join_us_email_empty));
            return false;
        }

        // An empty value and a value rejected by y.g each get a different message.
        if (!y.g(value)) {
            emailEditText.showError(getString(R.string.__t_join_us_email_invalid));
            return false;
        }

        return true;
    }

    public final boolean validateAddress() {
        // Passes when an address was picked in this session or the server already had one; the
        // typed text itself is not checked.
        String address = userAddress == null ? null : userAddress.getAddress();
        if (StringUtils.isEmpty(address) && !hasAddress) {
            addressEditText.showError(getString(R.string.__t_join_us_address_empty));
            return false;
        }
        return true;
    }

    public final boolean validatePhoneNo() {
        String value = phoneEditText.getEditTextValue();
        if (StringUtils.isEmpty(value)) {
            phoneEditText.showError(getString(R.string.__t_join_us_phone_no_empty));
            return false;
        }
        return true;
    }

    public final boolean validateVideoCallPrice() {
        String videoCallPriceValue = videoCallPriceEditText.getEditTextValue();
        double videoCallPrice = y.i(videoCallPriceValue);
        // A value from y.i of zero or below fails, so an empty field shows the same error.
        if (videoCallPrice <= 0) {
            videoCallPriceEditText.showError(getString(R.string.__t_profile_v2_video_call_price_empty));
            return false;
        }
        return true;
    }

    /**
     * Sets the Done action and attaches fieldValidator, so this field is re-checked after each
     * change once validationEnabled is on.
     */
    public final void setupEditText(CustomEditText3 editText) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setAfterEditTextChangedListener(fieldValidator);
        editText.resetNormalState();
    }

    /**
     * Re-validates only the edited field, chosen by its view id; it does nothing before the first
     * submit attempt, and other ids are ignored.
     */
    public CustomEditText3.AfterEditTextChangedListener fieldValidator = new CustomEditText3.AfterEditTextChangedListener() {
        @Override
        public void onAfterTextChanged(View view) {
            if (validationEnabled) {
                switch (view.getId()) {
                    case R.id.edit_text_address:
                        validateAddress();
                        break;
                    case R.id.edit_text_email:
                        validateEmail();
                        break;
                    case R.id.edit_text_phone_no:
                        validatePhoneNo();
                        break;
                    case R.id.edit_text_name:
                        validateName();
                        break;
                    case R.id.edit_text_video_call_price:
                        validateVideoCallPrice();
                        break;
                    case R.id.edit_text_merchant_address:
                        validateMerchantAddress();
                        break;
                    case R.id.edit_text_merchant_name:
                        validateMerchantName();
                        break;
                    case R.id.edit_text_merchant_contact_no:
                        validateMerchantContact();
                        break;
                }
            }
        }
    };

    public final void setRefreshAnimation(boolean start) {
        if (start) {
            // Spins 15 full turns, 5400 degrees, about the icon's own center.
            Animation spin = new RotateAnimation(0, 15 * 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setRepeatCount(Animation.INFINITE);
            AnimationSet animSet = new AnimationSet(true);
            // Over 30000 ms that averages 180 degrees per second; the overshoot interpolator
            // swings the spin past its end and back, and the spin lasts until
            // setRefreshAnimation(false) clears it.
            animSet.setDuration(30000);
            animSet.setFillAfter(true);
            animSet.setInterpolator(new OvershootInterpolator(1.5f));
            animSet.addAnimation(spin);
            refreshIcon.startAnimation(animSet);
        } else {
            refreshIcon.clearAnimation();
        }
    }

    public static boolean isRequestPending(ProfileEditFragment fragment) {
        // Reports isHostActive; CancelVerificationClickListener acts only when it returns false.
        return fragment.isHostActive();
    }

    public static void sendSubmitRequest(ProfileEditFragment fragment) {
        // Sends the resend-email request only when no request is in flight and the host is not
        // active; onEmailVerificationSent or onError later clears isReady and the host loading
        // state.
        if (!fragment.isReady && !fragment.isHostActive()) {
            fragment.isReady = true;
            fragment.hideKeyboard();
            fragment.clearErrors();
            fragment.setHostLoading(true);
            fragment.presenter.sendRequest(new ResendEmailVerificationRequest(fragment.presenter.getLoginToken()));
        }
    }

    public static void showResendEmailDialog(ProfileEditFragment fragment) {
        // Shown when the unverified-email icon is tapped. Resend goes through
        // ResendEmailClickListener to sendSubmitRequest, and Cancel through
        // CancelVerificationClickListener.
        DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
        builder.title = fragment.getString(R.string.__t_profile_v2_resend_email_verification_title);
        builder.message = fragment.getString(R.string.__t_profile_v2_resend_email_verification_message);
        builder.positiveText = fragment.getString(R.string.__t_profile_v2_resend_email_verification_resend);
        builder.positiveListener = new ResendEmailClickListener(fragment);
        builder.negativeText = fragment.getString(R.string.__t_profile_v2_resend_email_verification_cancel);
        builder.negativeListener = new CancelVerificationClickListener(fragment);
        fragment.showDialog(builder.build());
    }

    /**
     * This helper and the next one only hide the keyboard.
     */
    public static void resetFocus(ProfileEditFragment fragment) {
        fragment.hideKeyboard();
    }

    public static void clearFocusOf(ProfileEditFragment fragment) {
        fragment.hideKeyboard();
    }

    /**
     * These three helpers only show the message in a dialog; FilePickCallback and
     * ImageCompressCallback call them.
     */
    public static void showLocateError(ProfileEditFragment fragment, String errorMessage) {
        fragment.showMessageDialog(errorMessage);
    }

    public static void showLocateFailure(ProfileEditFragment fragment, String errorMessage) {
        fragment.showMessageDialog(errorMessage);
    }

    public static void showCompressError(ProfileEditFragment fragment, String errorMessage) {
        fragment.showMessageDialog(errorMessage);
    }
}
