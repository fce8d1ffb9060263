package app.api.modules.wallet.topup;

import com.zalbevan.modules.payment.response.MakePaymentResponse;
import com.zalbevan.modules.wallet.response.TopupWalletResponse;

import app.core.ErrorListener;

/**
 * The top-up screen's answers: the pending payment, then the credited wallet.
 */
public interface TopUpCallback extends ErrorListener {
    void onPaymentResponse(MakePaymentResponse response);

    void onWalletToppedUp(TopupWalletResponse response);
}
