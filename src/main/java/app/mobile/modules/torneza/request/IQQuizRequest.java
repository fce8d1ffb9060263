package app.mobile.modules.torneza.request;

import com.zalbevan.modules.torneza.response.IQQuizResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Asks for the question of one quiz title, with its answers and the result of each answer.
 */
public class IQQuizRequest extends SignedRequest<IQQuizResponse> {

    public String iqTitleId;
    public String loginToken;

    public IQQuizRequest(String iqTitleId, String loginToken) {
        this.iqTitleId = iqTitleId;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("iq_title_id", (Object) iqTitleId);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
