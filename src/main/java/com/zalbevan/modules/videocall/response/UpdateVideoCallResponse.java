/*
 * Holds an updated video call and a user profile, mapped by Gson from the video_call_info and
 * user_info JSON keys and copied field by field by UpdateVideoCallResponse$$Parcelable.
 */
package com.zalbevan.modules.videocall.response;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;

import com.google.gson.annotations.SerializedName;

public class UpdateVideoCallResponse {
    @SerializedName("video_call_info")
    public VideoCallInfo videoCallInfo;

    @SerializedName("user_info")
    public UserInfo userInfo;

    /**
     * Takes videoCallInfo first and userInfo second, matching the field declarations but not the
     * order used in the parcel.
     */
    public UpdateVideoCallResponse(VideoCallInfo videoCallInfo, UserInfo userInfo) {
        this.videoCallInfo = videoCallInfo;
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VideoCallInfo getVideoCallInfo() {
        return videoCallInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideoCallInfo(VideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    public UpdateVideoCallResponse() {
    }
}
