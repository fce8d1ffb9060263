/*
 * Callback for a PIN update: success arrives via onPinUpdated, failures through ErrorListener.
 */
package app.profile.callback;

import com.zalbevan.modules.profile.response.UpdatePinResponse;

import app.core.ErrorListener;

public interface UpdatePinCallback extends ErrorListener {
    void onPinUpdated(UpdatePinResponse response);
}
