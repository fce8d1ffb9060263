package app.iq.callback;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import app.core.ErrorListener;

public interface IqCallbackFour extends ErrorListener {

    /**
     * The user as the server holds it after the new last period was saved.
     */
    void onLastPeriodUpdated(GetUserInfoResponse response);
}
