package app.settings.callback;

import com.zalbevan.modules.settings.response.ReportFraudResponse;

import app.core.ErrorListener;

/**
 * Success path of a fraud report; failures go through ErrorListener.
 */
public interface SettingsActions extends ErrorListener {
    void onReportSent(ReportFraudResponse response);
}
