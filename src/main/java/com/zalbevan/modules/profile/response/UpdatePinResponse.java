package com.zalbevan.modules.profile.response;

import com.zalbevan.modules.profile.model.UserInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a request the presenter sends through fetchUserInfo: the user as the server now holds
 * it.
 */
public class UpdatePinResponse {
    @SerializedName("user_info")
    public UserInfo userInfo;

    public UpdatePinResponse() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
