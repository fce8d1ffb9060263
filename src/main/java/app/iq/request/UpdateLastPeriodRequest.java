/*
 * Request posted to update-last-period with the period date, both lengths and the login token; its
 * answer is the user as a GetUserInfoResponse, the type IqCallbackFour receives.
 */
package app.iq.request;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Saves the start of the last period (dd/MM/yyyy) and the period and cycle lengths in days.
 */
public class UpdateLastPeriodRequest extends SignedRequest<GetUserInfoResponse> {

    public String lastPeriod;
    public String periodDuration;
    public String cycleDuration;
    public String loginToken;

    public UpdateLastPeriodRequest(String lastPeriod, String periodDuration, String cycleDuration, String loginToken) {
        this.lastPeriod = lastPeriod;
        this.periodDuration = periodDuration;
        this.cycleDuration = cycleDuration;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // All fields go in before super.buildParams2 builds the bodies, and the Object casts keep
        // them plain text fields, so a value that happens to name a local file is not uploaded as
        // a file.
        addParam("last_period", (Object) lastPeriod);
        addParam("period_duration", (Object) periodDuration);
        addParam("cycle_duration", (Object) cycleDuration);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
