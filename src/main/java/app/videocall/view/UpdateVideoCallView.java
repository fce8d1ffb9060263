package app.videocall.view;

import com.zalbevan.modules.videocall.response.UpdateVideoCallResponse;

import app.core.ErrorListener;

/**
 * Gets the call as updated with its duration or rating.
 */
public interface UpdateVideoCallView extends ErrorListener {
    void onVideoCallUpdated(UpdateVideoCallResponse response);
}
