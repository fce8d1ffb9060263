package app.api.modules.wallet.topup;

import com.zalbevan.modules.wallet.response.TopupWalletResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Reports a paid top-up: the pending transaction id with the iPay transaction id, auth code and
 * signature. The answer holds the credit transaction and the user with the new balance.
 */
public class TopupWalletRequest extends SignedRequest<TopupWalletResponse> {

    public String transactionPendingId;
    public String ipayTransactionId;
    public String ipayAuthCode;
    public String ipaySignature;
    public String loginToken;

    public TopupWalletRequest(String transactionPendingId,
                              String ipayTransactionId,
                              String ipayAuthCode,
                              String ipaySignature,
                              String loginToken) {
        this.transactionPendingId = transactionPendingId;
        this.ipayTransactionId = ipayTransactionId;
        this.ipayAuthCode = ipayAuthCode;
        this.ipaySignature = ipaySignature;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("transaction_pending_id", (Object) transactionPendingId);
        addParam("ipay_transaction_id", (Object) ipayTransactionId);
        addParam("ipay_auth_code", (Object) ipayAuthCode);
        addParam("ipay_signature", (Object) ipaySignature);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
