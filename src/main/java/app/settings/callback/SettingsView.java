package app.settings.callback;

import com.zalbevan.modules.settings.response.JoinUsResponse;

import app.core.ErrorListener;

/**
 * Success path of a join-us form; failures go through ErrorListener.
 */
public interface SettingsView extends ErrorListener {
    void onJoinUsSubmitted(JoinUsResponse response);
}
