package app.bloodtest.callback;

import app.profile.callback.UpdatePinCallback;

/**
 * Adds no methods; implementers get only what UpdatePinCallback declares.
 */
public interface BloodTestMenusListener extends UpdatePinCallback {
}
