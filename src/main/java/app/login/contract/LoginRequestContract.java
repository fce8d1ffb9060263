package app.login.contract;

import app.core.ErrorListener;

import com.zalbevan.modules.auth.response.VerifyLoginResponse;

/**
 * The answers of the sign-in request.
 */
public interface LoginRequestContract extends ErrorListener {

    void onLoginVerified(VerifyLoginResponse response);
}
