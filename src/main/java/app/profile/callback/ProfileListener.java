package app.profile.callback;

import com.zalbevan.modules.profile.response.UpdateBankInfoResponse;

import app.core.ErrorListener;

/**
 * Success path of a bank details update; failures go through ErrorListener.
 */
public interface ProfileListener extends ErrorListener {
    void onBankInfoUpdated(UpdateBankInfoResponse response);
}
