/*
 * Request posted to get-iq-ww-remark with month, year and login token as text form fields,
 * answered with GetIQWWRemarkResponse.
 */
package app.iq.request;

import com.zalbevan.modules.torneza.response.GetIQWWRemarkResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Asks for the user's calendar remarks of one month (1 to 12) of a year.
 */
public class GetIqWwRemarkRequest extends SignedRequest<GetIQWWRemarkResponse> {

    public String month;
    public String year;
    public String loginToken;

    public GetIqWwRemarkRequest(String month, String year, String loginToken) {
        this.month = month;
        this.year = year;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // The fields must be added before super.buildParams2 builds the bodies; the casts keep
        // each value a plain field even if it names a local file.
        addParam("month", (Object) month);
        addParam("year", (Object) year);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
