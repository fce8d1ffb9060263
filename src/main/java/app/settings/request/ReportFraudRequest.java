/*
 * Carries a fraud report's title and message with the login token, adding them as the parameters
 * title, message and login_token before SignedRequest builds the map that is returned.
 */
package app.settings.request;

import com.zalbevan.modules.settings.response.ReportFraudResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class ReportFraudRequest extends SignedRequest<ReportFraudResponse> {

    public String title;
    public String message;
    public String loginToken;

    public ReportFraudRequest(String title, String message, String loginToken) {
        this.title = title;
        this.message = message;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // The Object cast selects the Object overload of addParam
        addParam("title", (Object) title);
        addParam("message", (Object) message);
        addParam("login_token", (Object) loginToken);
        // Called after the three addParam calls so they are included.
        return super.buildParams2();
    }

}
