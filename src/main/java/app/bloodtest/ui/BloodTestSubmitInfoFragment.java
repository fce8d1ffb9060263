/*
 * Drives a blood-test booking form: it checks the appointment time, address and head count, keeps
 * a running price, verifies an optional voucher and then places the payment. Booking starts in
 * onButtonClick and goes through a permission check into onPermissionsGranted, which sends a
 * MakePaymentRequest through the presenter. handlePaymentResponse either finishes at once or hands
 * payment to IpayActivity, whose result comes back in onActivityResult and is reported with
 * submitPayment before onPaymentSubmitted navigates back. The shared ready flag marks a request in
 * flight: each request starter checks and sets it, and the callbacks clear it. The view fields are
 * assigned in BloodTestSubmitInfoV2Fragment, and every method here assumes they are bound.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import app.network.ErrorResponse;
import app.util.StringUtils;
import app.api.request.BaseFragment;
import app.ui.inputs.SpinnerTimePickerDialog;
import app.bloodtest.callback.PaymentCallback;
import app.bloodtest.callback.VoucherCallback;
import app.bloodtest.request.SubmitBloodTestRequest;
import app.bloodtest.request.VerifyVoucherCodeRequest;
import app.payment.request.MakePaymentRequest;

import b.w.y;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.bloodtest.response.SubmitBloodTestResponse;
import com.zalbevan.modules.bloodtest.response.VerifyVoucherCodeResponse;
import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.modules.payment.activity.IpayActivity;
import com.zalbevan.modules.payment.model.IPay88Data;
import com.zalbevan.modules.payment.response.MakePaymentResponse;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.radiobutton.ToggleButtonGroupTableLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own presenter listener for voucher and payment callbacks, and as the listener for
 * both the date picker and the time picker, so every result of the flow lands in this one object.
 */
public class BloodTestSubmitInfoFragment extends BaseFragment<VoucherCallback>
        implements VoucherCallback, PaymentCallback, DatePickerDialog.OnDateSetListener,
        SpinnerTimePickerDialog.OnTimeSetCallback {
    /**
     * Stays null until an address is restored or set; while null, validateAddress fails and the
     * payment request carries a null address with 0.0 coordinates.
     */
    public AddressInfo addressInfo;
    public int whiteColor, orangeColor;
    /**
     * Fraction that updateTotalPrice takes off the total; it is 0.0 whenever no voucher is
     * applied.
     */
    public double discountRate;
    /**
     * paymentMethodCode is null when no radio button is checked, which keeps the book-now button
     * disabled.
     */
    public String paymentMethodCode, applyText, resetText;
    public Drawable mainBackground, redBackground;
    public BloodTestPackageInfo bloodTestPackageInfo;
    public CustomEditText3 appointmentDateField;
    public CustomEditText3 addressField;
    public CustomEditText3 totalPeopleField;
    public CustomEditText3 voucherCodeField;
    public RelativeLayout applyLayout;
    public CustomFontTextView applyTextView;
    public ProgressBar applyProgressBar;
    public ToggleButtonGroupTableLayout paymentMethodGroup;
    public CheckBox agreementCheckBox;
    public CustomFontTextView agreementTextView;
    public CustomFontTextView bookNowTextView;
    public RelativeLayout blockageLayout;
    /**
     * Gets its date in onDateSet and its time later in onTimeSet; its epoch seconds become the
     * appointment time in the payment request.
     */
    public Calendar appointmentCalendar;
    public String acknowledgeText1, acknowledgeText2;
    /**
     * paymentSucceeded carries the gateway status over to onPaymentSubmitted; showValidationErrors
     * turns on live revalidation after the first booking attempt; voucherApplied decides whether
     * the apply button applies a code or resets it.
     */
    public boolean paymentSucceeded, showValidationErrors, voucherApplied;
    /**
     * Busy flag, true while a voucher, payment or submit request is outstanding; it blocks a
     * second request and the policy links. Each callback that ends a request clears it, and while
     * IpayActivity is open it stays true until onActivityResult.
     */
    public boolean ready;
    /**
     * Validation runs only once showValidationErrors is set, so fields the user has not yet
     * submitted show no errors; the head-count field refreshes the price on every change, because
     * the total depends on it.
     */
    public CustomEditText3.AfterEditTextChangedListener editTextChangeListener =
            new CustomEditText3.AfterEditTextChangedListener() {
                @Override
                public void onAfterTextChanged(View v) {
                    if (showValidationErrors)
                        switch (v.getId()) {
                            case R.id.edit_text_appointment_date:
                                validateAppointmentDate();
                                break;
                            case R.id.edit_text_address:
                                validateAddress();
                                break;
                            case R.id.edit_text_total_people:
                                validateTotalPeople();
                                break;
                        }

                    if (v.getId() == R.id.edit_text_total_people)
                        updateTotalPrice();
                }
            };
    /**
     * Both policy links ignore taps while a request is in flight.
     */
    public ClickableSpan termsSpan = new UnderlinedLinkSpan() {
        @Override
        public void onClick(View v) {
            if (!ready)
                openTermsOfService();
        }
    };
    public ClickableSpan privacySpan = new UnderlinedLinkSpan() {
        @Override
        public void onClick(View v) {
            if (!ready)
                openRefundPolicy();
        }
    };

    /**
     * Makes this fragment the presenter's listener so voucher and payment responses reach the
     * callbacks below; the presenter must exist before this runs.
     */
    @Override
    public void init() {
        super.init();
        presenter.listener = this;
    }

    /**
     * Handles the IpayActivity result started with request code 40 in handlePaymentResponse.
     * Status 1 and status 2 are both reported to the server through submitPayment, with the
     * authorization code sent only for status 1. paymentSucceeded is stored so onPaymentSubmitted
     * knows whether to finish or show an error. A result other than RESULT_OK, a missing
     * IPay88Data, any other status or any other request code ends in showPaymentError.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        closeHostPage();
        switch (requestCode) {
            case 40:
                if (resultCode == Activity.RESULT_OK) {
                    IPay88Data ipayData = (IPay88Data) Parcels.unwrap(
                            data.getParcelableExtra("ARG_IPAY"));
                    if (ipayData == null)
                        showPaymentError();
                    else
                        switch (data.getIntExtra("ARG_IPAY_STATUS", 0)) {
                            case 1:
                                paymentSucceeded = true;
                                // ready is still true from the booking request, so it must be
                                // cleared here; otherwise the guard in submitPayment would skip
                                // the call.
                                ready = false;
                                submitPayment("BLDAT0040", ipayData.getRefNo(), ipayData.getAmount(),
                                        ipayData.getTransId(), ipayData.getAuthCode());
                                break;

                            case 2:
                                paymentSucceeded = false;
                                ready = false;
                                submitPayment("BLDAT0030", ipayData.getRefNo(), ipayData.getAmount(),
                                        ipayData.getTransId(), null);
                                break;

                            default:
                                showPaymentError();
                                break;
                        }
                } else
                    showPaymentError();
                break;

            default:
                showPaymentError();
                break;
        }
    }

    /**
     * Completes the appointment after onDateSet by changing only the hour and minute. Seconds are
     * zeroed, so the epoch seconds sent later fall on whole minutes, and the field shows the full
     * date and time through y.a with this pattern.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        appointmentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        appointmentCalendar.set(Calendar.MINUTE, minute);
        appointmentCalendar.set(Calendar.SECOND, 0);

        appointmentDateField.setContentText(y.a(
                "EEE, dd/MM/yyyy, h:mma", appointmentCalendar.getTime()));
        appointmentDateField.clearError();
        appointmentDateField.resetNormalState();
    }

    /**
     * Calls updateState on all four form fields; this runs before each request and whenever the
     * time dialog closes.
     */
    public final void clearFormFields() {
        appointmentDateField.updateState();
        addressField.updateState();
        totalPeopleField.updateState();
        voucherCodeField.updateState();
    }

    /**
     * Maps the checked radio button to its method code. Book-now is enabled only when a method is
     * chosen and the agreement is checked, so this runs after either input changes.
     */
    public final void updatePaymentMethod() {
        switch (paymentMethodGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_1:
                paymentMethodCode = "PYMTP0010";
                break;
            case R.id.radio_button_2:
                paymentMethodCode = "PYMTP0020";
                break;
            case R.id.radio_button_3:
                paymentMethodCode = "PYMTP0030";
                break;
            case R.id.radio_button_4:
                paymentMethodCode = "PYMTP0040";
                break;
            default:
                paymentMethodCode = null;
                break;
        }

        bookNowTextView.setEnabled(paymentMethodCode != null && agreementCheckBox.isChecked());
    }

    /**
     * Switches the apply button between its apply look and its reset look. While a voucher is
     * applied, the code field stops taking taps, so the discount stays tied to the verified code.
     */
    public final void refreshApplyState() {
        if (voucherApplied) {
            applyLayout.setBackground(redBackground);
            applyTextView.setText(resetText);
        } else {
            applyLayout.setBackground(mainBackground);
            applyTextView.setText(applyText);
        }
        voucherCodeField.setContentTextClickable(!voucherApplied);
    }

    /**
     * The address is checked through addressInfo, not the field text, so a null addressInfo or an
     * empty address counts as missing. Each validator shows an error and returns false on failure;
     * on success it returns true without clearing an earlier error.
     */
    public final boolean validateAddress() {
        if (StringUtils.isEmpty(addressInfo != null ? addressInfo.getAddress() : null)) {
            addressField.showError(getString(R.string.__t_blood_test_address_empty));
            return false;
        }
        return true;
    }

    public final boolean validateAppointmentDate() {
        if (StringUtils.isEmpty(appointmentDateField.getEditTextValue())) {
            appointmentDateField.showError(getString(R.string.__t_blood_test_appointment_date_empty));
            return false;
        }
        return true;
    }

    public final boolean validateTotalPeople() {
        if (StringUtils.isEmpty(totalPeopleField.getEditTextValue())) {
            totalPeopleField.showError(getString(R.string.__t_blood_test_total_people_empty));
            return false;
        }
        return true;
    }

    /**
     * Suggests the earliest bookable time. The current hour moves up by one when the minute is
     * past 45, and the minute goes through y.d; for example, 10:50 gives hour 11. The default
     * lenient Calendar rolls an hour of 24 over to the next day.
     */
    public void showInvalidTimeError() {
        Calendar calendar = Calendar.getInstance();

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY),
                currentMinute = calendar.get(Calendar.MINUTE);
        currentHour = currentMinute > 45 ? (currentHour + 1) : currentHour;
        currentMinute = y.d(currentMinute);

        calendar.set(Calendar.HOUR_OF_DAY, currentHour);
        calendar.set(Calendar.MINUTE, currentMinute);

        showMessageDialog(getString(R.string.__t_blood_test_appointment_time_invalid_formatted,
                y.a("dd/MM/yyyy h:mma", calendar.getTime())));
    }

    /**
     * Multiplies the package price by the head count that y.k reads from the field, then takes off
     * the voucher fraction. For example, price 50.0 with 3 people and discountRate 0.2 gives
     * 150.0, then 150.0 - 30.0 = 120.0. A count of 0 or less leaves the single package price, and
     * missing package info gives 0.0.
     */
    public final void updateTotalPrice() {
        int quantity = y.k(totalPeopleField.getEditTextValue());
        double totalPrice = bloodTestPackageInfo != null ?
                bloodTestPackageInfo.getPrice() : 0.0;

        if (quantity > 0)
            totalPrice *= quantity;

        if (discountRate > 0.0)
            totalPrice -= discountRate * totalPrice;

        bookNowTextView.setText(getString(R.string.__t_blood_test_book_now_formatted,
                y.b(totalPrice)));
    }

    /**
     * Shared end of the failed payment paths: it hides loading, shows the gateway error and
     * releases ready so the user can book again.
     */
    public final void showPaymentError() {
        setLoadingVisible(false);
        showMessageDialog(getString(R.string.__t_error_ipay_connection_failed));
        ready = false;
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        /* Set up toolbar logo */
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));

        /* Add back button */
        setNavigationIcon(getBackIcon());

        /* Update toolbar title */
        setToolbarTitle(getString(R.string.__t_dashboard_v2_blood_test_services));
    }

    /**
     * Restores a saved address; when none was saved, the field keeps its current content.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        AddressInfo addressInfo = (AddressInfo) Parcels.unwrap(savedInstanceState
                .getParcelable("ARG_ADDRESS_INFO"));
        if (addressInfo != null) {
            this.addressInfo = addressInfo;
            addressField.setContentText(addressInfo.getAddressDisplayFormat());
            addressField.clearError();
            addressField.resetNormalState();
        }
    }

    /**
     * Drives the spinner for the voucher request, with blockageLayout shown alongside it. Turning
     * it off calls refreshApplyState, which puts back the button text that was cleared when
     * loading began.
     */
    public final void setLoadingState(boolean loading) {
        if (loading) {
            applyTextView.setText("");
            applyProgressBar.setVisibility(View.VISIBLE);
            blockageLayout.setVisibility(View.VISIBLE);
        } else {
            refreshApplyState();
            applyProgressBar.setVisibility(View.GONE);
            blockageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Either request may have failed, so both the page loading and the apply spinner are turned
     * off.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        setLoadingVisible(false);
        setLoadingState(false);

        showMessageDialog(errorResponse.message);

        ready = false;
    }

    @Override
    public void onErrorCode(int code, ErrorResponse errorResponse) {
        setLoadingVisible(false);
        ready = false;
        super.onErrorCode(code, errorResponse);
    }

    /**
     * Runs the booking after the permission check started from onButtonClick. All three validators
     * run every time, without short-circuiting, so every empty field shows its error at once. The
     * appointment goes out in epoch seconds, and the voucher code is sent only if it was verified.
     * The address, coordinates and package id fall back to null or 0.0.
     */
    @Override
    public void onPermissionsGranted(String[] permissions) {
        if (!ready) {
            boolean formIsValid = validateTotalPeople();
            formIsValid = !validateAddress() ? false : formIsValid;
            formIsValid = !validateAppointmentDate() ? false : formIsValid;

            if (formIsValid) {
                ready = true;
                setLoadingVisible(true);
                hideKeyboard();
                clearFormFields();
                presenter.makePayment(new MakePaymentRequest("TRXTP0040", paymentMethodCode, 0.0,
                        null, null, null, null, addressInfo != null ? addressInfo.getAddress() : null,
                                addressInfo != null ? addressInfo.getLatitude() : 0.0, addressInfo != null ?
                                addressInfo.getLongitude() : 0.0, appointmentCalendar.getTime().getTime()
                                        / (long) 1000, totalPeopleField.getEditTextValue(), null,
                                voucherApplied ? voucherCodeField.getEditTextValue() : null,
                                        bloodTestPackageInfo != null ?
                                bloodTestPackageInfo.getBloodTestPackageId() : null, null, 0.0, null,
                                presenter.getLoginToken()));
            }
            // Set even when the form is valid, so later edits revalidate live.
            showValidationErrors = true;
        }
    }

    /**
     * Stores the chosen date and then opens the time picker; the calendar keeps its old hour and
     * minute until onTimeSet. The picker starts at the rounded current time while the date field
     * is empty, and otherwise at the time already chosen. When the chosen day matches today,
     * compared as strings from y.a with the same format, the picker's minHour and minMinute are
     * set to the rounded current time.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        appointmentCalendar.set(Calendar.YEAR, year);
        appointmentCalendar.set(Calendar.MONTH, month);
        appointmentCalendar.set(Calendar.DATE, day);

        Calendar currentCalendar = Calendar.getInstance();
        Calendar chosenCalendar = Calendar.getInstance();

        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY),
                currentMinute = currentCalendar.get(Calendar.MINUTE);
        // Same rounding as in showInvalidTimeError: once the minute is past 45, the hour advances.
        currentHour = currentMinute > 45 ? (currentHour + 1) : currentHour;
        currentMinute = y.d(currentMinute);

        chosenCalendar.setTime(appointmentCalendar.getTime());
        SpinnerTimePickerDialog simpleTimeDialog = new SpinnerTimePickerDialog(context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, this,
                StringUtils.isEmpty(appointmentDateField.getEditTextValue()) ?
                        currentHour : chosenCalendar.get(Calendar.HOUR_OF_DAY),
                        StringUtils.isEmpty(appointmentDateField.getEditTextValue()) ?
                                currentMinute : chosenCalendar.get(Calendar.MINUTE),
                                        false);
        if (y.a(y.a((Locale) null), currentCalendar.getTime()).equals(
                y.a(y.a((Locale) null), chosenCalendar.getTime()))) {
            simpleTimeDialog.minHour = currentHour;
            simpleTimeDialog.minMinute = currentMinute;
        }
        // A failure in this styling is only logged, and the dialog is still shown.
        try { /* Remove time dialog border */
            simpleTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fields get updateState whenever the dialog is dismissed, whether or not a time was
        // set.
        simpleTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearFormFields();
            }
        });
        simpleTimeDialog.show();
    }

    /**
     * The response's discount becomes the fraction that updateTotalPrice subtracts; the price is
     * refreshed before ready is released.
     */
    @Override
    public void onVoucherVerified(VerifyVoucherCodeResponse response) {
        voucherApplied = true;
        discountRate = response.getVoucherInfo().getDiscount();
        setLoadingState(false);
        updateTotalPrice();
        ready = false;
    }

    /**
     * Only a status-1 gateway result counts as paid; a status-2 result is still reported to the
     * server but ends in the error dialog.
     */
    @Override
    public void onPaymentSubmitted(SubmitBloodTestResponse response) {
        if (!paymentSucceeded) {
            showPaymentError();
            return;
        }
        setLoadingVisible(false);
        Bundle args = new Bundle();
        args.putBoolean("ARG_BLOOD_TEST_PAYMENT_SUCCESS", true);
        navigateBack(args);
        ready = false;
    }

    /**
     * The code mapped from the first radio button completes the booking straight away. Every other
     * method opens IpayActivity with request code 40 and leaves ready set until onActivityResult,
     * or shows the error when the response has no gateway payment.
     */
    @Override
    public void handlePaymentResponse(MakePaymentResponse response) {
        if (!StringUtils.isEmpty(paymentMethodCode) && paymentMethodCode.equals("PYMTP0010")) {
            setLoadingVisible(false);
            Bundle args = new Bundle();
            args.putBoolean("ARG_BLOOD_TEST_SUBMITTED", true);
            navigateBack(args);
            ready = false;
        } else {
            if (response.getIpayIHPayment() != null) {
                Intent intent = new Intent(context, IpayActivity.class);
                intent.putExtra("ARG_IPAY", Parcels.wrap(response.getIPay88Data()));
                startActivityForResult(intent, 40);
            } else
                showPaymentError();
        }
    }

    /**
     * The apply button resets an applied voucher locally, with no server call. Otherwise it
     * rejects an empty code, or verifies the code unless a request is already in flight. Book-now
     * only asks for the phone-state permission; the request itself is built in
     * onPermissionsGranted.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_apply:
                if (voucherApplied) {
                    voucherApplied = false;
                    discountRate = 0.0;
                    voucherCodeField.setContentText("");
                    updateTotalPrice();
                    refreshApplyState();
                } else if (StringUtils.isEmpty(voucherCodeField.getEditTextValue()))
                    showMessageDialog(getString(R.string.__t_blood_test_voucher_code_empty));
                else if (!ready) {
                    ready = true;
                    setLoadingState(true);
                    hideKeyboard();
                    clearFormFields();
                    presenter.verifyVoucherCode(new VerifyVoucherCodeRequest(
                            voucherCodeField.getEditTextValue(), presenter.getLoginToken()));
                }
                break;

            case R.id.linear_layout_agreement:
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                updatePaymentMethod();
                break;

            case R.id.text_view_book_now:
                checkPermissions(new String[]{ Manifest.permission.READ_PHONE_STATE });
                break;
        }
    }

    /**
     * Reports the gateway outcome to the server, and does nothing if ready is already set. The
     * fifth field is y.l applied to the reference number, amount, transaction id, authorization
     * code and a fixed key string, joined in that order.
     */
    public final void submitPayment(String status, String referenceNumber, String amount,
                                    String transactionId, String authenticationCode) {
        if (!ready) {
            ready = true;
            setLoadingVisible(true);
            hideKeyboard();
            presenter.submitBloodTest(new SubmitBloodTestRequest(status, referenceNumber,
                    transactionId, authenticationCode, y.l(referenceNumber + amount +
                    transactionId + authenticationCode + "<IPAY88_MERCHANT_KEY>"),
                    presenter.getLoginToken()));
        }
    }

    /**
     * Covers the plain parts of the agreement sentence. Tapping them toggles the checkbox, just
     * like tapping its row, and they are drawn with no underline or background.
     */
    public class AgreementToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            updatePaymentMethod();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = 0;
            ds.setUnderlineText(false);
        }
    }

    /**
     * Base for the two policy links, drawn underlined with no background; termsSpan and
     * privacySpan supply onClick.
     */
    public abstract class UnderlinedLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = 0;
            ds.setUnderlineText(true);
        }
    }

    /**
     * Gives each field a Done action and the shared change listener, which is what makes typing
     * revalidate and reprice.
     */
    public final void setupEditText(CustomEditText3 editText) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setAfterEditTextChangedListener(editTextChangeListener);
        editText.resetNormalState();
    }
}
