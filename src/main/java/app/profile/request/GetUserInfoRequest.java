package app.profile.request;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * This class is the model for the body of get user information request.
 */
public class GetUserInfoRequest extends SignedRequest<GetUserInfoResponse> {
    public String loginToken;

    /**
     * Constructor for the request object.
     *
     * @param loginToken String.
     */
    public GetUserInfoRequest(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * login_token is added before delegating, so the map the superclass returns already contains
     * it.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("login_token", (Object) loginToken);

        return super.buildParams2();
    }
}
