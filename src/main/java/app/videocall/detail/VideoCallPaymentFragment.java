/*
 * Runs the paid video call flow for a chosen doctor. Proceed checks the profile, then either asks
 * for camera, phone state and audio permissions or offers to edit the profile. Granted permissions
 * open a confirmation dialog whose message links the terms and the refund policy; confirming asks
 * the presenter for a payment. The payment page returns through onActivityResult, whose status
 * decides whether a success or a failure action is submitted with a hash. onVideoCallSubmitted
 * reports the outcome. The isReady flag marks a request in flight: it blocks a second payment or
 * submission and is cleared on the error and completion paths.
 */
package app.videocall.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import b.w.y;

import app.api.request.BaseFragment;
import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.videocall.request.SubmitVideoCallRequest;
import app.videocall.view.VideoCallView;

import com.zalbevan.modules.payment.activity.IpayActivity;
import com.zalbevan.modules.payment.model.IPay88Data;
import com.zalbevan.modules.payment.response.MakePaymentResponse;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.response.SubmitVideoCallResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

public class VideoCallPaymentFragment extends BaseFragment<VideoCallView> implements VideoCallView {

    public AlertDialog confirmDialog;
    public ImageView profileImageView;
    public int highlightColor;
    public String termsText;
    public String policyText;
    public UserInfo userInfo;
    public CustomFontTextView ratingView, usernameView, doctorTypesView, placeView, languagesView, priceView;
    /**
     * Kept from the payment result so that onVideoCallSubmitted can tell a submitted failure from
     * a success.
     */
    public boolean paymentSucceeded;

    /**
     * Link on the terms text. A tap is ignored while isReady is set; otherwise it closes the
     * dialog if one exists and opens the terms.
     */
    public ClickableSpan termsSpan = new UnderlinedSpan() {
        @Override
        public void onClick(View widget) {
            if (!isPaymentInProgress(VideoCallPaymentFragment.this)) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }

                openTermsOfService();
            }
        }
    };

    public ClickableSpan policySpan = new UnderlinedSpan() {
        @Override
        public void onClick(View widget) {
            if (!isPaymentPending(VideoCallPaymentFragment.this)) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }

                openRefundPolicy();
            }
        }
    };

    /**
     * Both reload helpers reopen the host page in the same way; the listener classes call them
     * with their fragment.
     */
    public static void reloadOnRetry(final VideoCallPaymentFragment fragment) {
        fragment.openHostPage();
    }

    public static void reloadOnProceed(final VideoCallPaymentFragment fragment) {
        fragment.openHostPage();
    }

    /**
     * Both checks read the same isReady flag, which is true while a payment or submission request
     * is running.
     */
    public static boolean isPaymentInProgress(final VideoCallPaymentFragment fragment) {
        return fragment.isReady;
    }

    public static boolean isPaymentPending(final VideoCallPaymentFragment fragment) {
        return fragment.isReady;
    }


    /**
     * Link style that keeps the underline and clears the background colour; each subclass supplies
     * its own onClick.
     */
    public abstract class UnderlinedSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = 0;
            ds.setUnderlineText(true);
        }
    }

    /**
     * Covers the plain text between the links, so taps there do nothing and that text is drawn
     * without an underline.
     */
    public class NoLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Do nothing
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = 0;
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void init() {
        super.init();
        // Makes this fragment the presenter's listener, so the view callbacks overridden below are
        // delivered here.
        presenter.listener = this;
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_video_call_title));
    }

    @Override
    public void onError(ErrorResponse error) {
        // Any presenter error hides loading, shows its message and clears isReady so the user can
        // try again.
        setLoadingVisible(false);
        showMessageDialog(error.message);
        isReady = false;
    }

    public void startIpayPayment(MakePaymentResponse response) {
        // A response without the hosted payment part is treated as a payment error. Otherwise the
        // payment data is wrapped and the payment activity is started with request code 40, which
        // onActivityResult checks.
        if (response.getIpayIHPayment() == null) {
            showPaymentError();
            return;
        }

        Intent intent = new Intent(context, IpayActivity.class);
        intent.putExtra("ARG_IPAY", Parcels.wrap(response.getIPay88Data()));
        startActivityForResult(intent, 40);
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // The dialog is built only when no request is in flight, so a late permission result
        // cannot open it during a payment.
        if (!isReady) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme);
            confirmDialog = builder.create();

            if (confirmDialog.getWindow() != null) {
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            confirmDialog.setView(view);

            LinearLayout topLayout = view.findViewById(R.id.linear_layout_dialog_top);
            TextView messageText = view.findViewById(R.id.text_view_message);
            TextView dismissText = view.findViewById(R.id.text_view_button_negative);
            TextView continueText = view.findViewById(R.id.text_view_button_positive);

            topLayout.setVisibility(View.GONE);
            dismissText.setVisibility(View.VISIBLE);
            continueText.setVisibility(View.VISIBLE);

            // The message contains both link texts, and their positions split it into five spans.
            // For the message "Accept T and P." this gives plain 0-7, terms 7-8, plain 8-13,
            // policy 13-14 and plain 14-15. The ranges are valid only when both texts occur and
            // the terms text comes first.
            SpannableString sp = new SpannableString(getString(R.string.__t_video_call_v2_confirmation_message, termsText, policyText));
            int termsStartPosition = sp.toString().indexOf(termsText);
            int termsEndPosition = termsStartPosition + termsText.length();
            int policyStartPosition = sp.toString().indexOf(policyText);
            int policyEndPosition = policyStartPosition + policyText.length();
            sp.setSpan(new NoLinkSpan(), 0, termsStartPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(termsSpan, termsStartPosition, termsEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new NoLinkSpan(), termsEndPosition, policyStartPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(policySpan, policyStartPosition, policyEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new NoLinkSpan(), policyEndPosition, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colour spans, added with flags 0, sit over the link ranges so that both links are
            // drawn in the highlight colour.
            sp.setSpan(new ForegroundColorSpan(highlightColor), termsStartPosition, termsEndPosition, 0);
            sp.setSpan(new ForegroundColorSpan(highlightColor), policyStartPosition, policyEndPosition, 0);

            // A zero highlight colour removes the tap highlight; the link movement method is what
            // makes the clickable spans respond to taps.
            messageText.setHighlightColor(0);
            messageText.setText(sp);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            dismissText.setText(getString(R.string.__t_video_call_v2_confirmation_dismiss));
            dismissText.setOnClickListener(new DismissClickListener(this));

            continueText.setText(getString(R.string.__t_video_call_v2_confirmation_continue));
            continueText.setOnClickListener(new ContinuePaymentClickListener(this));

            confirmDialog.show();
        }
    }

    public void onProceedClick(View view) {
        // Only the proceed button is handled; any other view passed in is ignored.
        if (view.getId() == R.id.text_view_proceed) {
            if (presenter.isProfileComplete()) {
                checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                        "android.permission.RECORD_AUDIO"});
            } else {
                // For an incomplete profile a prompt is shown: the positive button goes to profile
                // editing, and the negative one reopens the host page.
                DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
                builder.message = getString(R.string.__t_profile_v2_setup_message);
                builder.positiveText = getString(R.string.__t_profile_v2_setup_positive);
                builder.positiveListener = new PayClickListener(this);
                builder.negativeText = getString(R.string.__t_profile_v2_setup_negative);
                builder.negativeListener = new ReloadClickListener(this);
                showDialog(builder.build());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host page is closed for every result, before the request and result codes are
        // checked.
        closeHostPage();
        // Only request 40 with RESULT_OK is read; a cancelled or other result shows the payment
        // error.
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            IPay88Data iPay88Data = (IPay88Data) Parcels.unwrap(data.getParcelableExtra("ARG_IPAY"));
            if (iPay88Data == null) {
                showPaymentError();
            } else {
                int ipayStatus = data.getIntExtra("ARG_IPAY_STATUS", 0);
                // Status 1 submits the success action with the auth code, and status 2 submits the
                // failure action without it. Any other status, including the default 0 when the
                // extra is missing, shows the error. isReady is cleared first because
                // submitPayment does nothing while it is set.
                switch (ipayStatus) {
                    case 1:
                        paymentSucceeded = true;
                        isReady = false;
                        submitPayment("VDCAT0090", iPay88Data.getRefNo(), iPay88Data.getAmount(),
                                iPay88Data.getTransId(), iPay88Data.getAuthCode());
                        break;
                    case 2:
                        paymentSucceeded = false;
                        isReady = false;
                        submitPayment("VDCAT0080", iPay88Data.getRefNo(), iPay88Data.getAmount(),
                                iPay88Data.getTransId(), null);
                        break;
                    default:
                        showPaymentError();
                        break;
                }
            }
        } else {
            showPaymentError();
        }
    }

    @Override
    public void onVideoCallSubmitted(SubmitVideoCallResponse response) {
        // A failed payment is submitted too (VDCAT0080), and then reported as failed.
        if (!paymentSucceeded) {
            showPaymentError();
            return;
        }
        // On success the method only hides loading and clears isReady; it makes no further screen
        // change.
        setLoadingVisible(false);
        isReady = false;
    }

    /**
     * Common failure path: hides loading, shows the connection error message and clears isReady.
     */
    public final void showPaymentError() {
        setLoadingVisible(false);
        showMessageDialog(getString(R.string.__t_error_ipay_connection_failed));
        isReady = false;
    }

    public final void submitPayment(String videoCallAction, String transactionId, String amount,
                               String ipayTransactionId, String ipayAuthCode) {
        // Skipped while another request is in flight. The flag set here is cleared by onError,
        // onVideoCallSubmitted or showPaymentError.
        if (!isReady) {
            isReady = true;
            setLoadingVisible(true);
            hideKeyboard();
            // hash over the payment fields and the secret key
            String iPayHash = y.l(transactionId + amount + ipayTransactionId + ipayAuthCode +
                    "YOUR_PAYMENT_HASH_KEY");

            // A failure submit passes a null auth code. String concatenation then puts the text
            // null into the hash input, so the hash is still computed.
            presenter.submitVideoCall(new SubmitVideoCallRequest(videoCallAction, transactionId,
                    ipayTransactionId, ipayAuthCode, iPayHash, presenter.getLoginToken()));
        }
    }
}
