/*
 * Holds the video call that Gson maps from the video_call_info key and lets callers attach a
 * doctor's UserInfo to it.
 */
package com.zalbevan.modules.videocall.response;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;

import com.google.gson.annotations.SerializedName;

public class SubmitVideoCallResponse {
    @SerializedName("video_call_info")
    public VideoCallInfo videoCallInfo;

    public SubmitVideoCallResponse(VideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    public VideoCallInfo getVideoCallInfo() {
        return videoCallInfo;
    }

    /**
     * Forwards to videoCallInfo rather than keeping its own field, and does nothing when either
     * argument or videoCallInfo is null, so it only takes effect after videoCallInfo is set.
     */
    public void setDoctorInfo(UserInfo doctorInfo) {
        if(doctorInfo != null && this.videoCallInfo != null){
            this.videoCallInfo.setDoctorInfo(doctorInfo);
        }
    }

    public void setVideoCallInfo(VideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    public SubmitVideoCallResponse() {
    }
}
