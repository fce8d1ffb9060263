/*
 * Request posted to get-iq-quiz with only the login token, answered with GetIQQuizResponse.
 */
package app.iq.request;

import com.zalbevan.modules.torneza.response.GetIQQuizResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Asks for the quiz categories with their quiz titles.
 */
public class GetIqQuizRequest extends SignedRequest<GetIQQuizResponse> {

    public String loginToken;

    public GetIqQuizRequest(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // The Object cast picks the plain-field overload, so the token is never checked as a local
        // file path.
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
