package app.bloodtest.callback;

import com.zalbevan.modules.bloodtest.response.UpdateBloodTestResponse;

import app.profile.callback.UpdatePinCallback;

/**
 * Adds the updated booking to what UpdatePinCallback declares.
 */
public interface BloodTestMenusListener extends UpdatePinCallback {
    void onBloodTestUpdated(UpdateBloodTestResponse response);
}
