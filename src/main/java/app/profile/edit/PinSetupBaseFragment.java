/*
 * Shared logic of the PIN setup screen: it checks that the new PIN and its confirmation are each
 * exactly six digits and equal, sends an update request and handles the result. A click on the
 * update button validates both fields. Only if both pass does it set isReady, show the loading
 * state and send the request, and onPinUpdated or onError later hides loading and clears isReady.
 * isReady blocks repeat submits while a request is pending, and isInteractive, set on the first
 * click, turns on validation while typing. A subclass must bind the views before any of these
 * methods run.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.profile.callback.UpdatePinCallback;
import app.profile.request.UpdatePinRequest;
import app.util.StringUtils;

import com.zalbevan.modules.profile.response.UpdatePinResponse;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.regex.Pattern;

public class PinSetupBaseFragment extends BaseFragment<UpdatePinCallback>
  implements UpdatePinCallback {

  public CustomEditText3 newPinField;

  public CustomEditText3 confirmPinField;

  public CustomFontTextView updateButton;

  public ProgressBar buttonProgressBar;

  public RelativeLayout blockageLayout;

  public String updateButtonText;

  public int progressColor;

  /**
   * False until the first update click. The text listener validates only while this is true.
   */
  public boolean isInteractive;


  @Override
  public void init() {
    super.init();
    // Registers this fragment as the presenter's listener. This class implements that listener's
    // onPinUpdated and onError.
    presenter.listener = this;
  }

  /**
   * On success the saved user, now with a PIN, is kept, the caller gets ARG_SETUP_PIN_SUCCESS=true,
   * and isReady is cleared so the form can submit again.
   */
  @Override
  public void onPinUpdated(UpdatePinResponse response) {
    setLoading(false);
    // The user info from the response replaces the presenter's copy before navigating back.
    presenter.setUserInfo(response.getUserInfo());

    Bundle bundle = new Bundle();
    bundle.putBoolean("ARG_SETUP_PIN_SUCCESS", true);
    navigateBack(bundle);

    isReady = false;
  }

  /**
   * Checks run in the order empty, six digits, equal to the new PIN, and only the first failing
   * check shows an error. For example, confirm 123456 with new PIN 123457 passes the first two
   * checks and fails on the match.
   */
  public final boolean validateConfirmPin() {
    boolean result = false;

    String confirmPin = confirmPinField.getEditTextValue();
    String newPin = newPinField.getEditTextValue();
    if (StringUtils.isEmpty(confirmPin)) {
      confirmPinField.showError(getString(R.string.__t_setup_pin_confirm_new_pin_empty));
    } else if (!Pattern.compile("\\d{6}").matcher(confirmPin).matches()) {
      confirmPinField.showError(getString(R.string.__t_setup_pin_confirm_new_pin_invalid_length));
    } else if (!(confirmPin != null && newPin != null && confirmPin.equals(newPin))) {
      confirmPinField.showError(getString(R.string.__t_setup_pin_not_match));
    } else {
      result = true;
    }

    return result;
  }

  /**
   * Runs the same empty and six-digit checks as the confirmation but does not compare values.
   */
  public final boolean validateNewPin() {
    boolean result = false;

    String newPin = newPinField.getEditTextValue();
    if (StringUtils.isEmpty(newPin)) {
      newPinField.showError(getString(R.string.__t_setup_pin_new_pin_empty));
    } else if (!Pattern.compile("\\d{6}").matcher(newPin).matches()) {
      newPinField.showError(getString(R.string.__t_setup_pin_new_pin_invalid_length));
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    setLoading(false);
    showMessageDialog(errorResponse.message);

    // Clears the pending guard so the user can submit again.
    isReady = false;
  }

  public void onUpdateClick(View v) {
    // The isReady guard ignores clicks while a request is in flight.
    if (v.getId() == R.id.text_view_update && !isReady) {

      // --- Both fields are validated so that each shows its own error.
      boolean confirmPinValid = validateConfirmPin();
      // validateNewPin sits before the && and always runs, so both fields can show their errors at
      // the same time.
      if (validateNewPin() && confirmPinValid) {
        isReady = true;
        hideKeyboard();

        newPinField.updateState();
        confirmPinField.updateState();
        setLoading(true);
        presenter.fetchUserInfo(new UpdatePinRequest(newPinField.getEditTextValue(),
          presenter.getLoginToken()));
      }

      // Set even when validation fails, so errors update as the user corrects the fields.
      isInteractive = true;
    }
  }

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    // --- Sets the toolbar logo
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));

    // --- Sets the back image resource.
    setNavigationIcon(getBackIcon());

    // --- Sets the toolbar title.
    setToolbarTitle(getString(R.string.__t_setup_pin_title));
  }

  /**
   * A common method to setup all edit text views.
   *
   * @param editText edit text view to be setup.
   */
  public final void setupEditText(CustomEditText3 editText) {
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setAfterEditTextChangedListener(textChangeListener);
    editText.resetNormalState();
  }

  public CustomEditText3.AfterEditTextChangedListener textChangeListener =
    new CustomEditText3.AfterEditTextChangedListener() {
    @Override
    public void onAfterTextChanged(View v) {
      // Before the first submit, editing shows no errors.
      if (isInteractive) {
        int i = v.getId();
        if (i == R.id.edit_text_pin) {
          validateNewPin();
        } else if (i == R.id.edit_text_confirm_pin) {
          validateConfirmPin();
        }
      }
    }
  };


  /**
   * Loading empties the button text and shows its spinner and the blocking overlay. Clearing it
   * restores updateButtonText. The views must already be bound.
   */
  public final void setLoading(boolean loading) {

    if (loading) {
      updateButton.setText("");
      buttonProgressBar.setVisibility(View.VISIBLE);
      blockageLayout.setVisibility(View.VISIBLE);
    } else {
      updateButton.setText(updateButtonText);
      buttonProgressBar.setVisibility(View.GONE);
      blockageLayout.setVisibility(View.GONE);
    }
  }
}
