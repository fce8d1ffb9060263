/*
 * Signed request for the landing items, answered with GetLandingItemsResponse.
 */
package landing.request;

import com.zalbevan.modules.dashboard.response.GetLandingItemsResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class LandingItemsRequest extends SignedRequest<GetLandingItemsResponse> {
    public String loginToken;


    public LandingItemsRequest(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // Adds the login token as login_token, then leaves building the map to SignedRequest.
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
