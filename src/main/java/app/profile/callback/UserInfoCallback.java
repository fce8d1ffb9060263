/*
 * Callback for loading user info: success arrives via onUserInfoReceived, failures through
 * ErrorListener.
 */
package app.profile.callback;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import app.core.ErrorListener;

public interface UserInfoCallback extends ErrorListener {

    void onUserInfoReceived(GetUserInfoResponse response);

}
