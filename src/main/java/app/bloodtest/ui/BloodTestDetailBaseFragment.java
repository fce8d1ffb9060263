/*
 * Shows one blood test booking: bindBloodTestInfo fills the detail views from bloodTestInfo,
 * colours the status and shows a cancel button only for status BLDST0010. Tapping that button
 * opens a confirm dialog whose proceed button sends an update through the presenter via
 * ProceedClickListener. The answer arrives in onBloodTestUpdated or onError, and either one can
 * rebind the views and clears isActionInProgress. Copy icons put the displayed ids on the
 * clipboard, and the address row opens a map. Going back hands the current bloodTestInfo to the
 * previous screen in a Bundle under ARG_BLOOD_TEST_INFO.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.api.request.BaseFragment;
import app.bloodtest.callback.BloodTestMenusListener;
import app.network.ErrorResponse;
import app.ui.BaseActivity;
import app.util.StringUtils;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.bloodtest.response.UpdateBloodTestResponse;
import com.zalbevan.modules.profile.response.UpdatePinResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Acts both as the fragment and as the presenter's listener. The view fields stay null until a
 * subclass binds them, so bindBloodTestInfo must not run before that.
 */
public class BloodTestDetailBaseFragment extends BaseFragment<BloodTestMenusListener>
        implements BloodTestMenusListener {

    public CustomFontTextView paymentTypeView;
    public CustomFontTextView statusView;
    public CustomFontTextView addressView;
    public CustomFontTextView appointmentDateView;
    public CustomFontTextView totalPeopleView;
    public CustomFontTextView patientInfoView;
    public CustomFontTextView personInChargeView;
    public CustomFontTextView remarkView;
    public CustomFontTextView actionButton;

    public LinearLayout transactionIdLayout;
    public LinearLayout personInChargeLayout;
    public LinearLayout bottomContainer;

    /**
     * Colours and texts are filled by a subclass before binding; bindBloodTestInfo only reads
     * them.
     */
    public int whiteColor;
    public int greenColor;
    public int orangeColor;
    public int redColor;
    public int blueColor;
    public String pendingText;
    public String acceptedText;
    public String cancelledText;
    public String rejectedText;
    public String cancelText;
    public String refundPolicyText;

    public CustomFontTextView transactionIdView;
    public CustomFontTextView bloodTestIdView;

    /**
     * The confirm dialog last shown by onViewClick; DismissDialogListener, ProceedClickListener
     * and cancelSpan close it through this field.
     */
    public AlertDialog dialog;
    /**
     * True from the moment the proceed button sends the update until onBloodTestUpdated or onError
     * runs. While it is set, the action button opens no dialog, and neither proceed nor the refund
     * link acts.
     */
    public boolean isActionInProgress;

    /**
     * The booking on screen; when it is null, every detail view shows a dash.
     */
    public BloodTestInfo bloodTestInfo;

    @Override
    public void handleBack() {
        // The key matches the one BloodTestHistoryFragment reads in onRestoreState, so the list
        // can replace the opened row with this booking, which may have been updated here.
        Bundle result = new Bundle();
        result.putParcelable("ARG_BLOOD_TEST_INFO", Parcels.wrap(bloodTestInfo));
        navigateBack(result);
    }

    @Override
    public void init() {
        super.init();
        // Routes presenter callbacks such as onBloodTestUpdated and onError to this fragment, so
        // presenter must already be set when init runs.
        presenter.listener = this;
    }

    @Override
    public void onPinUpdated(UpdatePinResponse response) {
        //do nothing
    }

    @Override
    public void onBloodTestUpdated(UpdateBloodTestResponse response) {
        setLoadingVisible(false);
        bloodTestInfo = response.getBloodTestInfo();
        bindBloodTestInfo();
        isActionInProgress = false;
    }

    public final void bindBloodTestInfo() {

        if (bloodTestInfo != null) {
            String bloodTestStatus = bloodTestInfo.getBloodTestStatus();
            if (!StringUtils.isEmpty(bloodTestStatus)) {
                int i;
                // The status is mapped in two steps: the code gives an index, then the index picks
                // the text and colour. For example, BLDST0030 gives 2, which shows cancelledText
                // in red. An unknown code gives -1 and falls to a dash in white, the same as an
                // empty status.
                switch (bloodTestStatus) {
                    case "BLDST0010":
                        i = 0;
                        break;
                    case "BLDST0020":
                        i = 1;
                        break;
                    case "BLDST0030":
                        i = 2;
                        break;
                    case "BLDST0040":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }

                switch (i) {
                    case 0:
                        statusView.setText(pendingText);
                        statusView.setTextColor(orangeColor);
                        break;
                    case 1:
                        statusView.setText(acceptedText);
                        statusView.setTextColor(greenColor);
                        break;
                    case 2:
                        statusView.setText(cancelledText);
                        statusView.setTextColor(redColor);
                        break;
                    case 3:
                        statusView.setText(rejectedText);
                        statusView.setTextColor(redColor);
                        break;
                    default:
                        statusView.setText("-");
                        statusView.setTextColor(whiteColor);
                        break;
                }
            } else {
                statusView.setText("-");
                statusView.setTextColor(whiteColor);
            }

            // With no transaction id, the whole transaction row is hidden rather than shown blank.
            if (StringUtils.isEmpty(bloodTestInfo.getTransactionId())) {
                transactionIdLayout.setVisibility(View.GONE);
            } else {
                transactionIdLayout.setVisibility(View.VISIBLE);
                transactionIdView.setText(bloodTestInfo.getTransactionIdDisplayFormat());
            }

            bloodTestIdView.setText(bloodTestInfo.getBloodTestIdDisplayFormat());
            paymentTypeView.setText(bloodTestInfo.getPaymentTypeDisplayFormat(context));
            addressView.setText(bloodTestInfo.getAddressDisplayFormat());
            appointmentDateView.setText(bloodTestInfo.getAppointmentDateDisplayFormat(getResources()));
            totalPeopleView.setText(bloodTestInfo.getTotalPeopleDisplayFormat());
            patientInfoView.setText(bloodTestInfo.getPatientInfoDisplayFormat());

            // Without doctor info, the person-in-charge row is hidden.
            if (bloodTestInfo.getDoctorInfo() == null) {
                personInChargeLayout.setVisibility(View.GONE);
            } else {
                personInChargeLayout.setVisibility(View.VISIBLE);
                personInChargeView.setText(bloodTestInfo.getDoctorInfoDisplayFormat(context));
            }

            remarkView.setText(bloodTestInfo.getRemarkDisplayFormat());

            // Only BLDST0010 shows the bottom bar, with an enabled red cancel button. Every other
            // status, or an empty one, hides it.
            if (!StringUtils.isEmpty(bloodTestStatus)) {
                if (bloodTestStatus.equals("BLDST0020")) {
                    bottomContainer.setVisibility(View.GONE);
                } else if (bloodTestStatus.equals("BLDST0010")) {
                    bottomContainer.setVisibility(View.VISIBLE);
                    actionButton.setBackgroundColor(redColor);
                    actionButton.setText(cancelText);
                    actionButton.setEnabled(true);
                } else if (bloodTestStatus.equals("BLDST0030")) {
                    bottomContainer.setVisibility(View.GONE);
                } else {
                    bottomContainer.setVisibility(View.GONE);
                }
            } else {
                bottomContainer.setVisibility(View.GONE);
            }
        } else {
            // With no booking, every text field shows a dash and the action bar is hidden. The
            // transaction and person-in-charge rows keep whatever visibility they already had.
            paymentTypeView.setText("-");
            statusView.setText("-");
            transactionIdView.setText("-");
            bloodTestIdView.setText("-");
            addressView.setText("-");
            appointmentDateView.setText("-");
            totalPeopleView.setText("-");
            patientInfoView.setText("-");
            personInChargeView.setText("-");
            remarkView.setText("-");
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindAppBar(AppBarLayout layout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_blood_test_booking_detail));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // The loading state is cleared first. Then the error body is read as an update response;
        // if it carries a booking, that booking replaces the current one and is rebound, so the
        // screen follows the server's state even on failure. A body that fails to parse is only
        // logged, and the error message dialog is shown in every case.
        setLoadingVisible(false);
        String message = errorResponse.responseBody;
        if (!StringUtils.isEmpty(message)) {
            try {
                UpdateBloodTestResponse updateBloodTestResponse = gson.fromJson(message, UpdateBloodTestResponse.class);
                if (updateBloodTestResponse != null && updateBloodTestResponse.getBloodTestInfo() != null) {
                    bloodTestInfo = updateBloodTestResponse.getBloodTestInfo();
                    bindBloodTestInfo();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        showMessageDialog(errorResponse.message);
        isActionInProgress = false;
    }

    /**
     * One handler for every clickable view the subclass wires up, dispatched on view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.icon_text_view_transaction_id_copy:
                // Copies the text as displayed, so the clipboard gets the display format rather
                // than the raw id. The toast appears only when the host activity is a
                // BaseActivity.
                String text = transactionIdView.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);
                String mesaage = getString(R.string.__t_global_content_copied_to_clipboard);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showToast(mesaage);
                }
                break;
            case R.id.icon_text_view_blood_test_id_copy:
                text = bloodTestIdView.getText().toString();
                clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);
                mesaage = getString(R.string.__t_global_content_copied_to_clipboard);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showToast(mesaage);
                }
                break;
            case R.id.relative_layout_address:
                // Does nothing while no booking is loaded.
                if (bloodTestInfo != null) {
                    openMap(bloodTestInfo.getAddressLatitude(), bloodTestInfo.getAddressLongitude(), bloodTestInfo.getAddress());
                }
                break;
            case R.id.text_view_button_action:
                // The dialog opens only when the button is enabled and no update is running, so
                // repeated taps during a request do nothing.
                if (actionButton.isEnabled()) {
                    if (!isActionInProgress) {
                        // Inflated without a parent because the dialog provides the container
                        // through setView.
                        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);

                        dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme).create();

                        // The window background is made transparent so that only the custom
                        // layout's own background shows.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        // attach the custom content view to the dialog
                        dialog.setView(dialogView);

                        LinearLayout topLayout = (LinearLayout) dialogView.findViewById(R.id.linear_layout_dialog_top);
                        TextView messageView = (TextView) dialogView.findViewById(R.id.text_view_message);
                        TextView negativeButton = (TextView) dialogView.findViewById(R.id.text_view_button_negative);
                        TextView positiveButton = (TextView) dialogView.findViewById(R.id.text_view_button_positive);

                        // The layout's top section is hidden, and both buttons are shown for a
                        // two-choice confirm.
                        topLayout.setVisibility(View.GONE);
                        negativeButton.setVisibility(View.VISIBLE);
                        positiveButton.setVisibility(View.VISIBLE);

                        // The refund policy text is formatted into the cancel message, then found
                        // again with indexOf so that only that part becomes a link. For example,
                        // with the message "See Refund Policy now" and the link text "Refund
                        // Policy" (13 chars), the start is 4 and the end is 17. The ranges 0–4 and
                        // 17–21 get no-op plain spans, and 4–17 gets cancelSpan and blue. The
                        // message must contain refundPolicyText exactly, or the start index would
                        // be -1.
                        SpannableString spannableString = new SpannableString(getString(R.string.__t_blood_test_cancel_message_formatted, refundPolicyText));
                        int startIndexOfLink = spannableString.toString().indexOf(refundPolicyText);
                        int startIndexOfLastLink = startIndexOfLink + refundPolicyText.length();
                        spannableString.setSpan(new PlainClickableSpan(), 0, startIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(cancelSpan, startIndexOfLink, startIndexOfLastLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new PlainClickableSpan(), startIndexOfLastLink, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(blueColor), startIndexOfLink, startIndexOfLastLink, 0);
                        // LinkMovementMethod is what makes the spans react to taps; the
                        // transparent highlight keeps a tapped span from being tinted.
                        messageView.setHighlightColor(Color.TRANSPARENT);
                        messageView.setText(spannableString);
                        messageView.setMovementMethod(LinkMovementMethod.getInstance());

                        negativeButton.setText(getString(R.string.__t_blood_test_dismiss));
                        // Both listeners reach the dialog through this fragment's dialog field,
                        // which is assigned above before show.
                        negativeButton.setOnClickListener(new DismissDialogListener(this));

                        positiveButton.setText(getString(R.string.__t_blood_test_proceed));
                        positiveButton.setOnClickListener(new ProceedClickListener(this));

                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * The refund policy link closes the confirm dialog and opens the refund policy, but does
     * nothing while an update is running.
     */
    public ClickableSpan cancelSpan = new UnderlinedClickableSpan() {
        @Override
        public void onClick(View view) {
            if (!isActionInProgress) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                openRefundPolicy();
            }
        }
    };

    /**
     * Draws its text underlined with no background; each subclass supplies its own onClick.
     */
    public abstract class UnderlinedClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = Color.TRANSPARENT;
            ds.setUnderlineText(true);
        }
    }

    /**
     * Draws plain text with no background and ignores clicks; it covers the message on either side
     * of the link.
     */
    public class PlainClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = Color.TRANSPARENT;
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
