/*
 * Sign-in verification request: the constructor stores the user type, phone, social account info,
 * device token, PIN and login token. buildParams2 then adds them as named parameters and returns
 * the map built by SignedRequest.
 */
package app.login.request;

import app.core.SignedRequest;
import com.zalbevan.modules.auth.response.VerifyLoginResponse;
import com.zalbevan.modules.profile.model.FacebookInfo;
import com.zalbevan.modules.profile.model.GoogleInfo;

import okhttp3.RequestBody;

import java.util.Map;

public class VerifyLoginRequest extends SignedRequest<VerifyLoginResponse> {

    public String userType;
    public String phoneCountryCode;
    public String phoneNumber;
    public FacebookInfo facebookInfo;
    public GoogleInfo googleInfo;
    public String fcmDeviceToken;
    public String pin;
    public String loginToken;

    public VerifyLoginRequest(String userType
            , String phoneCountryCode
            , String phoneNumber
            , FacebookInfo facebookInfo
            , GoogleInfo googleInfo
            , String fcmDeviceToken
            , String pin
            , String loginToken) {
        this.userType = userType;
        this.phoneCountryCode = phoneCountryCode;
        this.phoneNumber = phoneNumber;
        this.facebookInfo = facebookInfo;
        this.googleInfo = googleInfo;
        this.fcmDeviceToken = fcmDeviceToken;
        this.pin = pin;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("user_type", userType);
        addParam("phone_number_code", phoneCountryCode);
        addParam("phone_number", phoneNumber);
        // Social account info is sent as the JSON string of the whole object, and null is passed
        // when it is absent.
        addParam("fb_info", (facebookInfo == null) ? null : gson.toJson(facebookInfo));
        addParam("google_info", (googleInfo == null) ? null : gson.toJson(googleInfo));
        addParam("fcm_device_token", fcmDeviceToken);
        addParam("pin", pin);
        addParam("login_token", loginToken);
        // The returned map comes from the superclass, called only after every parameter above has
        // been added.
        return super.buildParams2();
    }

}
