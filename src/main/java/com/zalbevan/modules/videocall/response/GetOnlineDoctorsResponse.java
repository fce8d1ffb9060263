/*
 * Carries the list of online doctors that Gson fills from the online_doctors JSON key; the list is
 * null when that key is absent, and the parcel wrapper preserves that null.
 */
package com.zalbevan.modules.videocall.response;

import com.zalbevan.modules.profile.model.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOnlineDoctorsResponse {
    @SerializedName("online_doctors")
    public List<UserInfo> onlineDoctors;

    public GetOnlineDoctorsResponse(List<UserInfo> onlineDoctors) {
        this.onlineDoctors = onlineDoctors;
    }

    public List<UserInfo> getOnlineDoctors() {
        return onlineDoctors;
    }

    public void setOnlineDoctors(List<UserInfo> onlineDoctors) {
        this.onlineDoctors = onlineDoctors;
    }

    public GetOnlineDoctorsResponse() {
    }
}
