/*
 * Profile callback that adds nothing to LogoutResponseListener's callbacks.
 */
package profile.callback;

import app.network.listener.LogoutResponseListener;

public interface ProfileCallback extends LogoutResponseListener {
}
