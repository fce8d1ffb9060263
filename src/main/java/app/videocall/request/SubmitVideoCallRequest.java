/*
 * A signed request that reports a video call action to the server, along with the pending
 * transaction id and the payment transaction id, auth code and signature. The constructor only
 * stores the six values. They are checked nowhere and are sent as parameters when the body is
 * built.
 */
package app.videocall.request;

import com.zalbevan.modules.videocall.response.SubmitVideoCallResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Submits a video call action to the server.
 *
 * Params:
 * - video_call_action
 * - transaction_pending_id
 * - ipay_transaction_id
 * - ipay_auth_code
 * - ipay_signature
 * - login_token
 */
public class SubmitVideoCallRequest extends SignedRequest<SubmitVideoCallResponse> {

    public String videoCallAction;
    public String transactionPendingId;
    public String ipayTransactionId;
    public String ipayAuthCode;
    public String ipaySignature;
    public String loginToken;

    /**
     * The argument order matches the field order. Swapping two strings here would send them under
     * the wrong parameter names without any error.
     */
    public SubmitVideoCallRequest(String videoCallAction, String transactionPendingId, String ipayTransactionId,
                              String ipayAuthCode, String ipaySignature, String loginToken) {
        super();

        this.videoCallAction = videoCallAction;
        this.transactionPendingId = transactionPendingId;
        this.ipayTransactionId = ipayTransactionId;
        this.ipayAuthCode = ipayAuthCode;
        this.ipaySignature = ipaySignature;
        this.loginToken = loginToken;
    }

    /**
     * Each of the six fields is added under its wire name in a fixed order. Each is cast to
     * Object, so the same addParam overload handles all of them. The superclass then produces the
     * map, so values the caller left null are passed along unchanged.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("video_call_action", (Object) videoCallAction);
        addParam("transaction_pending_id", (Object) transactionPendingId);
        addParam("ipay_transaction_id", (Object) ipayTransactionId);
        addParam("ipay_auth_code", (Object) ipayAuthCode);
        addParam("ipay_signature", (Object) ipaySignature);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
