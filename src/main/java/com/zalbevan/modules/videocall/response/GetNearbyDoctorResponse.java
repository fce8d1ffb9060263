/*
 * Holds the nearby-doctor lookup result that Gson maps from the has_doctor_online and
 * video_call_info JSON keys, and that GetNearbyDoctorResponse$$Parcelable copies field by field.
 */
package com.zalbevan.modules.videocall.response;

import com.zalbevan.modules.videocall.model.VideoCallInfo;

import com.google.gson.annotations.SerializedName;

public class GetNearbyDoctorResponse {
    /**
     * This is a boxed Boolean, so an absent JSON value stays null rather than false, and the
     * parcel form keeps that null.
     */
    @SerializedName("has_doctor_online")
    public Boolean hasDoctorOnline;

    @SerializedName("video_call_info")
    public VideoCallInfo videoCallInfo;

    public GetNearbyDoctorResponse(Boolean hasDoctorOnline, VideoCallInfo videoCallInfo) {
        this.hasDoctorOnline = hasDoctorOnline;
        this.videoCallInfo = videoCallInfo;
    }

    public Boolean getHasDoctorOnline() {
        return hasDoctorOnline;
    }

    public VideoCallInfo getVideoCallInfo() {
        return videoCallInfo;
    }

    public void setHasDoctorOnline(Boolean hasDoctorOnline) {
        this.hasDoctorOnline = hasDoctorOnline;
    }

    public void setVideoCallInfo(VideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    /**
     * The parcel reader calls this no-argument constructor first and only then fills in the public
     * fields.
     */
    public GetNearbyDoctorResponse() {
    }
}
