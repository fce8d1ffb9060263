package app.bloodtest.callback;

import com.zalbevan.modules.payment.response.MakePaymentResponse;

import app.core.ErrorListener;

/**
 * Errors come through ErrorListener, and success through onPaymentResponse.
 */
public interface PaymentCallback extends ErrorListener {
    void onPaymentResponse(MakePaymentResponse response);
}
