/*
 * A signed request that resets a doctor's video calling state on the server, using the doctor id
 * and the login token.
 */
package app.videocall.request;

import com.zalbevan.modules.videocall.response.ResetIsVideoCallingResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Resets the doctor's isVideoCalling state.
 *
 * Params:
 * - doctor_id
 * - login_token
 */
public class ResetIsVideoCallingRequest extends SignedRequest<ResetIsVideoCallingResponse> {

    public String doctorId;

    public String loginToken;

    public ResetIsVideoCallingRequest(String doctorId, String loginToken) {
        super();

        this.doctorId = doctorId;
        this.loginToken = loginToken;
    }

    /**
     * Both values are added as parameters before the superclass builds the map, and they are
     * passed unchanged, nulls included.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("doctor_id", (Object) doctorId);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
