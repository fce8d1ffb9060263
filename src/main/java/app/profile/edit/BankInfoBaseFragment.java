package app.profile.edit;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.picker.BankNamePickerDialog;
import app.profile.callback.ProfileListener;
import app.profile.request.UpdateBankInfoRequest;
import app.ui.BaseActivity;
import app.util.StringUtils;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.profile.response.UpdateBankInfoResponse;
import com.zalbevan.patient.R;
import com.zalbevan.util.IdValue;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Bank details form. Fields are validated on submit and a PIN is requested. The update goes out
 * once that PIN comes back in the restored state.
 */
public class BankInfoBaseFragment extends BaseFragment<ProfileListener>
  implements ProfileListener {

  public CustomEditText3 bankNameField;

  public CustomEditText3 accountNumberField;

  public CustomEditText3 holderNameField;

  public CustomFontTextView updateButton;

  public ProgressBar buttonProgressBar;

  public RelativeLayout blockageLayout;

  public String updateButtonText;

  public int progressColor;

  /**
   * False until the first submit; while false, edits do not trigger validation.
   */
  public boolean isInteractive;

  /** The bank names offered by the picker. */
  public List<IdValue> bankNames;

  /** Index of the selected bank in {@link #bankNames}, or -1 if none is selected. */
  public int selectedBankIndex = -1;

  public BankNamePickerDialog bankNamePicker;

  @Override
  public void init() {
    super.init();
    presenter.listener = this;
  }

  @Override
  public void onRestoreState(Bundle bundle) {
    super.onRestoreState(bundle);

    hideOverlay();

    // The update request is sent only here, when a PIN is handed back under ARG_PIN. The submit
    // button only opens the PIN screen.
    if (bundle.getString("ARG_PIN") != null) {
      String pin = bundle.getString("ARG_PIN");
      // isReady stays true until onError, so a second restore cannot send a duplicate request.
      if(!isReady) {
        if (validateAllFields()) {
          isReady = true;
          hideKeyboard();
          clearFields();
          setLoading(true);
          presenter.fetchUserInfo(new UpdateBankInfoRequest(bankNameField
                  .getEditTextValue(), accountNumberField.getEditTextValue(),
                  holderNameField.getEditTextValue(), pin, presenter.getLoginToken()));
        }

        // Set even when validation fails, so the errors then follow what the user types.
        isInteractive = true;
      }
    }
  }

  /**
   * Clears all fields to it's basic status.
   */
  public final void clearFields() {
    bankNameField.updateState();
    accountNumberField.updateState();
    holderNameField.updateState();
  }

  /**
   * Every validator runs without short-circuiting, so each invalid field shows its own error at
   * once.
   */
  public final boolean validateAllFields() {
    boolean result = true;

    if (!validateHolderName()) {
      result = false;
    }

    if (!validateAccountNumber()) {
      result = false;
    }

    if (!validateBankName()) {
      result = false;
    }

    return result;
  }

  /**
   * Validates the account number field. It assures that the account number field is not empty.
   *
   * @return {@code true} if the account number field is valid, {@code false} otherwise.
   */
  public final boolean validateAccountNumber() {
    boolean result = false;

    if (StringUtils.isEmpty(accountNumberField.getEditTextValue())) {
      accountNumberField.showError(getString(R.string.__t_bank_account_account_number_empty));
    } else {
      result = true;
    }

    return result;
  }

  /**
   * Validates the holder name included in this fragment. It assures that the holder name field is
   * valid.
   *
   * @return {@code true} if the holder name field is valid, {@code false} otherwise.
   */
  public final boolean validateHolderName() {
    boolean result = false;

    if (StringUtils.isEmpty(holderNameField.getEditTextValue())) {
      holderNameField.showError(getString(R.string.__t_bank_account_holder_name_empty));
    } else {
      result = true;
    }

    return result;
  }


  /**
   * Validates the bank name included in this fragment. It assures that the bank name field is
   * not empty.
   *
   * @return {@code true} if the bank name field is valid, {@code false} otherwise.
   */
  public final boolean validateBankName() {
    boolean result = false;

    if (StringUtils.isEmpty(bankNameField.getEditTextValue())) {
      bankNameField.showError(getString(R.string.__t_bank_account_bank_name_empty));
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    setLoading(false);
    showMessageDialog(errorResponse.message);

    // Clearing the flag lets the next submit or returned PIN send a new request.
    isReady = false;
  }

  /**
   * The saved user comes back with the bank details; the caller gets ARG_SETUP_BANK_ACC_SUCCESS.
   */
  @Override
  public void onBankInfoUpdated(UpdateBankInfoResponse response) {
    setLoading(false);
    presenter.setUserInfo(response.getUserInfo());

    Bundle bundle = new Bundle();
    bundle.putBoolean("ARG_SETUP_BANK_ACC_SUCCESS", true);
    navigateBack(bundle);

    isReady = false;
  }

  /**
   * Manages the click callback event for the submit button.
   */
  public void onUpdateClick(View v) {
    if (v.getId() == R.id.text_view_update) {

      if(!isReady) {
        boolean shouldProceed = validateAllFields();

        if (shouldProceed) {

          // Missing user info counts as having no PIN, which opens PIN setup instead of PIN entry.
          UserInfo info = presenter.getUserInfo();
          boolean hasPin = info != null && info.getHasPin();
          if (hasPin) {
            // The transition is set only when the host is a BaseActivity; other hosts navigate
            // without it.
            if (getActivity() instanceof BaseActivity) {
              ((BaseActivity) getActivity()).setPendingTransition(4);
            }
            FragmentBuilder builder = app.about.PinSetupFragment.newBuilder();
            Fragment fragment = new app.about.PinSetupFragment();
            fragment.setArguments(builder.args());
            navigate(true, false, fragment);
          } else {
            FragmentBuilder builder = PinSetupFragment.builder();
            Fragment fragment = new PinSetupFragment();
            fragment.setArguments(builder.args());
            navigate(true, false, fragment);
          }
        }
      }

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
    setToolbarTitle(getString(R.string.__t_profile_bank_info_title));
  }

  /**
   * A common method to setup all edit text views.
   *
   * @param editText edit text view to be setup.
   */
  public final void setupEditText(CustomEditText3 editText) {
    // Every field gets the same Done action and change listener, then is reset to its normal look.
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setAfterEditTextChangedListener(editTextClickListener);
    editText.resetNormalState();
  }

  /** The change listener assigned to view object contained in the fragment. */
  public CustomEditText3.AfterEditTextChangedListener editTextClickListener =
          new CustomEditText3.AfterEditTextChangedListener() {
            @Override
            public void onAfterTextChanged(View v) {
              // Revalidates only the edited field, and only after the first submit attempt.
              if (isInteractive) {
                int i = v.getId();
                if (i == R.id.edit_text_bank_account_bank_name) {
                  validateBankName();
                } else if (i == R.id.edit_text_bank_account_holder_name) {
                  validateHolderName();
                } else if (i == R.id.edit_text_bank_account_number) {
                  validateAccountNumber();
                }
              }
            }
          };


  /**
   * While loading, the button label is blanked so the spinner shows in its place, and the blocking
   * layout is shown. False restores the label from updateButtonText.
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
