/*
 * Carries a list of past video calls that Gson fills from the video_call_history JSON key; the
 * list is null when the key is absent, and GetVideoCallHistoryResponse$$Parcelable keeps null
 * distinct from an empty list.
 */
package com.zalbevan.modules.videocall.response;

import com.zalbevan.modules.videocall.model.VideoCallInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideoCallHistoryResponse {
    @SerializedName("video_call_history")
    public List<VideoCallInfo> videoCallHistory;

    public GetVideoCallHistoryResponse(List<VideoCallInfo> videoCallHistory) {
        this.videoCallHistory = videoCallHistory;
    }

    public List<VideoCallInfo> getVideoCallHistory() {
        return videoCallHistory;
    }

    public void setVideoCallHistory(List<VideoCallInfo> videoCallHistory) {
        this.videoCallHistory = videoCallHistory;
    }

    public GetVideoCallHistoryResponse() {
    }
}
