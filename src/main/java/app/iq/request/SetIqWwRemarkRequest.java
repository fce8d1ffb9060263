/*
 * Request posted to set-iq-ww-remark with day, month, year, remark text and login token, answered
 * with SetIQWWRemarkResponse, the type IqCallbackFive receives.
 */
package app.iq.request;

import com.zalbevan.modules.torneza.response.SetIQWWRemarkResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Saves the user's remark for one day; the answer holds the remarks of that day's month.
 */
public class SetIqWwRemarkRequest extends SignedRequest<SetIQWWRemarkResponse> {

    public String day;
    public String month;
    public String year;
    public String remark;
    public String loginToken;

    public SetIqWwRemarkRequest(String day, String month, String year, String remark, String loginToken) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.remark = remark;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // Casting to Object sends each value as text even when it reads as the path of an existing
        // file; without the cast, SignedRequest.addParam would upload that file instead, which
        // matters most for the free-text remark.
        addParam("day", (Object) day);
        addParam("month", (Object) month);
        addParam("year", (Object) year);
        addParam("remark", (Object) remark);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
