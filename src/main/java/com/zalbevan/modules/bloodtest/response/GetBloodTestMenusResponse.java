/*
 * Holds the menus list that Gson fills from the JSON key "blood_test_menus";
 * GetBloodTestMenusResponse$$Parcelable copies the public field in and out of a Parcel directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBloodTestMenusResponse {

    public GetBloodTestMenusResponse(List<BloodTestMenuInfo> bloodTestMenus) {
        this.bloodTestMenus = bloodTestMenus;
    }

    /**
     * Lets the Parcelable read create an empty instance before filling it.
     */
    public GetBloodTestMenusResponse() {
    }

    @SerializedName("blood_test_menus")
    public List<BloodTestMenuInfo> bloodTestMenus;

    public List<BloodTestMenuInfo> getBloodTestMenus() {
        return bloodTestMenus;
    }

    public void setBloodTestMenus(List<BloodTestMenuInfo> bloodTestMenus) {
        this.bloodTestMenus = bloodTestMenus;
    }
}
