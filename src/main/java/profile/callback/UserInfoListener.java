/*
 * Receives the loaded user info, on top of the logout callbacks from LogoutResponseListener.
 */
package profile.callback;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import app.network.listener.LogoutResponseListener;

public interface UserInfoListener extends LogoutResponseListener {
    public void onUserInfoLoaded(GetUserInfoResponse response);
}
