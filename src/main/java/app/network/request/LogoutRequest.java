/*
 * Signed request carrying a logout flag plus the old device token, new device token and login
 * token. The constructor fills the public fields, and buildParams2 adds them under snake_case keys
 * before returning the parameter map built by SignedRequest.
 */
package app.network.request;

import app.core.SignedRequest;
import app.network.response.LogoutResponse;

import okhttp3.RequestBody;

import java.util.Map;

public class LogoutRequest extends SignedRequest<LogoutResponse> {
  public boolean isLogout;

  public String oldDeviceToken;

  public String newDeviceToken;

  public String loginToken;

  public LogoutRequest(boolean isLogout, String oldDeviceToken, String newDeviceToken, String loginToken) {
    this.isLogout = isLogout;
    this.oldDeviceToken = oldDeviceToken;
    this.newDeviceToken = newDeviceToken;
    this.loginToken = loginToken;
  }

  @Override
  public Map<String, RequestBody> buildParams2() {
    addParam("is_logout", isLogout);
    addParam("old_device_token", (Object) oldDeviceToken);
    addParam("new_device_token", (Object) newDeviceToken);
    addParam("login_token", (Object) loginToken);

    return super.buildParams2();
  }
}
