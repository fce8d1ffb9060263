package app.videocall.view;

import com.zalbevan.modules.payment.response.MakePaymentResponse;
import com.zalbevan.modules.videocall.response.SubmitVideoCallResponse;

import app.core.ErrorListener;

/**
 * Gets the pending payment to open in the payment gateway, then the call submitted with the
 * gateway's result.
 */
public interface VideoCallView extends ErrorListener {
    void startIpayPayment(MakePaymentResponse response);

    void onVideoCallSubmitted(SubmitVideoCallResponse response);
}
