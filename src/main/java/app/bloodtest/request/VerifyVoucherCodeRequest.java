/*
 * Request that carries a voucher code and the login token for a VerifyVoucherCodeResponse.
 * buildParams2 adds both under their keys as Object values, then returns SignedRequest's
 * buildParams2 result.
 */
package app.bloodtest.request;

import com.zalbevan.modules.bloodtest.response.VerifyVoucherCodeResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class VerifyVoucherCodeRequest extends SignedRequest<VerifyVoucherCodeResponse> {

    public String voucherCode;
    public String loginToken;

    public VerifyVoucherCodeRequest(String voucherCode,
                                    String loginToken) {
        this.voucherCode = voucherCode;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("voucher_code", (Object) voucherCode);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
