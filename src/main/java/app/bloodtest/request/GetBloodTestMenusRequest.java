/*
 * Request that carries a blood test package id and a login token for a GetBloodTestMenusResponse.
 * buildParams2 adds both under their snake_case keys, then returns the map built by
 * SignedRequest's buildParams2.
 */
package app.bloodtest.request;

import com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class GetBloodTestMenusRequest extends SignedRequest<GetBloodTestMenusResponse> {

    public String bloodTestPackageId;
    public String loginToken;

    public GetBloodTestMenusRequest(
            String bloodTestPackageId,
            String loginToken) {
        this.bloodTestPackageId = bloodTestPackageId;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("blood_test_package_id", (Object) bloodTestPackageId);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
