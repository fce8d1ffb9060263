/*
 * Holds the report-fraud form logic: two required text fields and a submit button with a loading
 * spinner, with the presenter sending the request. ReportFraudFragment binds the views; this class
 * validates the input, sends a ReportFraudRequest, and reacts to the presenter's onReportSent or
 * onError callback. isReady stops a second submission while one is in flight, and either callback
 * resets it. submitted turns on live per-field validation after the first submit attempt.
 */
package app.registration.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalbevan.modules.settings.response.ReportFraudResponse;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.util.StringUtils;
import app.settings.callback.SettingsActions;
import app.settings.request.ReportFraudRequest;

public class ReportFraudBaseFragment
        extends BaseFragment<SettingsActions> implements SettingsActions {

    public CustomFontTextView submitTextView;
    public ProgressBar submitProgressBar;
    public RelativeLayout blockageContainer;

    public CustomEditText3 titleEditText;
    public CustomEditText3 messageEditText;

    /**
     * Button text restored when loading ends; the subclass sets it in onCreate.
     */
    public String submitLabel;
    public int tintColor;
    /**
     * False until the first submit tap, and reset whenever views are bound again. While it is
     * false, typing shows no field errors.
     */
    public boolean submitted;

    /**
     * Runs after each edit in either field. Once a submit has been tried, it rechecks only the
     * edited field. It then enables submit only when both values are non-empty; for example, title
     * "x" with an empty message leaves the button disabled.
     */
    public CustomEditText3.AfterEditTextChangedListener textChangeListener
            = new CustomEditText3.AfterEditTextChangedListener() {
        @Override
        public void onAfterTextChanged(View view) {
            if(submitted) {
                switch (view.getId()) {
                    case R.id.edit_text_title:
                        validateTitle();
                        break;

                    case R.id.edit_text_message:
                        validateMessage();
                        break;
                }
            }

            submitTextView.setEnabled(!StringUtils.isEmpty(titleEditText.getEditTextValue())
                    && !StringUtils.isEmpty(messageEditText.getEditTextValue()));
        }
    };

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Hides the spinner, shows the server message and clears isReady, so the user can submit
        // again.
        showLoading(false);
        showMessageDialog(errorResponse.message);
        isReady = false;
    }

    /**
     * The caller gets ARG_REPORT_FRAUD_SENT, which shows the sent dialog.
     */
    @Override
    public void onReportSent(ReportFraudResponse response) {
        showLoading(false);
        isReady = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_REPORT_FRAUD_SENT", true);
        // The bundle reaches the previous screen through navigateBack.
        navigateBack(bundle);
    }

    /**
     * Registers this fragment as the presenter's listener, so presenter must already be assigned
     * when init runs.
     */
    @Override
    public void init()
    {
        super.init();
        presenter.listener = this;
    }

    /**
     * Sets the keyboard's Done action, attaches the shared text listener and puts the field into
     * its normal state without an error.
     */
    public final void setupEditText(CustomEditText3 editText) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setAfterEditTextChangedListener(textChangeListener);
        editText.resetNormalState();
    }

    public final void clearFields()
    {
        titleEditText.updateState();
        messageEditText.updateState();
    }

    /**
     * On an empty title, shows an error on the field and returns false. A non-empty title returns
     * true and leaves the field as it is.
     */
    public final boolean validateTitle()
    {
        boolean result = true;

        if(StringUtils.isEmpty(titleEditText.getEditTextValue())) {
            titleEditText.showError(getString(R.string.__t_report_fraud_title_empty));
            result = false;
        }

        return result;
    }

    public final boolean validateMessage()
    {
        boolean result = true;

        if(StringUtils.isEmpty(messageEditText.getEditTextValue())) {
            messageEditText.showError(getString(R.string.__t_report_fraud_message_empty));
            result = false;
        }

        return result;
    }

    /**
     * Reacts only to the submit view, and only while no request is in flight.
     */
    public void onSubmitClicked(View view)
    {
        if(view.getId() == R.id.text_view_submit && !isReady)
        {
            boolean result = true;

            // Both checks always run, message then title, so both errors can appear at once
            // instead of stopping at the first.
            if(!validateMessage()) {
                result = false;
            }

            if(!validateTitle()) {
                result = false;
            }

            if(result) {
                // isReady is set before sending, so taps during the request are ignored until
                // onReportSent or onError clears it.
                isReady = true;
                hideKeyboard();
                // clearFields runs before the request reads the two field values.
                clearFields();
                showLoading(true);
                presenter.submitReport(
                    new ReportFraudRequest(
                            titleEditText.getEditTextValue(),
                            messageEditText.getEditTextValue(),
                            presenter.getLoginToken()
                    )
                );
            }

            // Set even when validation fails, so every later edit revalidates its own field.
            submitted = true;
        }
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar)
    {
        // Ignores the passed app bar and toolbar and sets logo, back icon and title through the
        // base helpers.
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_report_fraud));
    }

    /**
     * true replaces the button text with the spinner and shows blockageContainer over the form.
     * false restores submitLabel and hides both again.
     */
    public final void showLoading(boolean loading) {
        if(loading) {
            submitTextView.setText("");
            submitProgressBar.setVisibility(View.VISIBLE);
            blockageContainer.setVisibility(View.VISIBLE);
        } else {

            submitTextView.setText(submitLabel);
            submitProgressBar.setVisibility(View.GONE);
            blockageContainer.setVisibility(View.GONE);
        }
    }
}
