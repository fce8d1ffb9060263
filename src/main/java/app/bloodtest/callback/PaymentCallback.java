package app.bloodtest.callback;

import com.zalbevan.modules.bloodtest.response.SubmitBloodTestResponse;
import com.zalbevan.modules.payment.response.MakePaymentResponse;

import app.core.ErrorListener;

/**
 * Errors come through ErrorListener, the pending order through handlePaymentResponse and the
 * recorded payment result through onPaymentSubmitted.
 */
public interface PaymentCallback extends ErrorListener {
    void handlePaymentResponse(MakePaymentResponse response);

    void onPaymentSubmitted(SubmitBloodTestResponse response);
}
