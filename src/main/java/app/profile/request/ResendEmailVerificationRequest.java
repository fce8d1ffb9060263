package app.profile.request;

import com.zalbevan.modules.profile.response.ResendEmailVerificationResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * This class is the model for the body of resend email verification request.
 */
public class ResendEmailVerificationRequest extends SignedRequest<ResendEmailVerificationResponse> {
    public String loginToken;

    /**
     * Constructor for resend email verification request.
     *
     * @param loginToken String.
     */
    public ResendEmailVerificationRequest(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Adds only login_token, then delegates, so the map the superclass builds includes the token.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("login_token", (Object) loginToken);

        return super.buildParams2();
    }
}
