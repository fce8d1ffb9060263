/*
 * Builds the body for a PIN update: buildParams2 adds the PIN after passing it through the
 * inherited encrypt, then the login token, and returns the map built by SignedRequest.
 */
package app.profile.request;

import com.zalbevan.modules.profile.response.UpdatePinResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * This class is the model for the body of update PIN request.
 */
public class UpdatePinRequest extends SignedRequest<UpdatePinResponse> {
    public String pin;
    public String loginToken;

    public UpdatePinRequest(String pin, String loginToken) {
        this.pin = pin;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("pin", (Object) encrypt(pin));
        addParam("login_token", (Object) loginToken);

        return super.buildParams2();
    }
}
