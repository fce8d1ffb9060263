/*
 * Request for an UpdateBloodTestResponse that pairs a blood test action with a blood test id and
 * the login token. buildParams2 puts the three values under their keys in the same order as the
 * constructor arguments, then hands back the map from SignedRequest's buildParams2.
 */
package app.bloodtest.request;

import com.zalbevan.modules.bloodtest.response.UpdateBloodTestResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class UpdateBloodTestRequest extends SignedRequest<UpdateBloodTestResponse> {

    public String bloodTestAction;
    public String bloodTestId;
    public String loginToken;

    public UpdateBloodTestRequest(String bloodTestAction,
                                  String bloodTestId,
                                  String loginToken) {
        this.bloodTestAction = bloodTestAction;
        this.bloodTestId = bloodTestId;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("blood_test_action", (Object) bloodTestAction);
        addParam("blood_test_id", (Object) bloodTestId);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
