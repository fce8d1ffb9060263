/*
 * Request for a SubmitBloodTestResponse that holds the blood test action, the pending transaction
 * id, the three ipay values and the login token, all set once in the constructor. buildParams2
 * adds each value under its own snake_case key, then returns whatever SignedRequest's buildParams2
 * builds from them.
 */
package app.bloodtest.request;

import com.zalbevan.modules.bloodtest.response.SubmitBloodTestResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class SubmitBloodTestRequest extends SignedRequest<SubmitBloodTestResponse> {

    public String bloodTestAction;
    public String transactionPendingId;
    public String ipayTransactionId;
    public String ipayAuthCode;
    public String ipaySignature;
    public String loginToken;

    public SubmitBloodTestRequest(String bloodTestAction,
                                  String transactionPendingId,
                                  String ipayTransactionId,
                                  String ipayAuthCode,
                                  String ipaySignature,
                                  String loginToken) {
        this.bloodTestAction = bloodTestAction;
        this.transactionPendingId = transactionPendingId;
        this.ipayTransactionId = ipayTransactionId;
        this.ipayAuthCode = ipayAuthCode;
        this.ipaySignature = ipaySignature;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // The (Object) cast makes each call resolve to the addParam overload that takes an Object.
        // The key strings, not the field names, are what go into the map, so renaming a field
        // leaves the request unchanged.
        addParam("blood_test_action", (Object) bloodTestAction);
        addParam("transaction_pending_id", (Object) transactionPendingId);
        addParam("ipay_transaction_id", (Object) ipayTransactionId);
        addParam("ipay_auth_code", (Object) ipayAuthCode);
        addParam("ipay_signature", (Object) ipaySignature);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
