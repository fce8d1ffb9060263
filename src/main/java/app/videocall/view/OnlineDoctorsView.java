package app.videocall.view;

import com.zalbevan.modules.videocall.response.GetOnlineDoctorsResponse;

import app.core.ErrorListener;

/**
 * Gets a page of the online doctors list.
 */
public interface OnlineDoctorsView extends ErrorListener {
    void onOnlineDoctorsLoaded(GetOnlineDoctorsResponse response);
}
