/*
 * Holds a single BloodTestInfo. Gson maps it from "blood_test_info", and
 * UpdateBloodTestResponse$$Parcelable creates empty instances through the no-arg constructor
 * before setting the public field.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;

import com.google.gson.annotations.SerializedName;

public class UpdateBloodTestResponse {

    @SerializedName("blood_test_info")
    public BloodTestInfo bloodTestInfo;

    public UpdateBloodTestResponse(BloodTestInfo bloodTestInfo) {
        this.bloodTestInfo = bloodTestInfo;
    }

    public BloodTestInfo getBloodTestInfo() {
        return bloodTestInfo;
    }

    public void setBloodTestInfo(BloodTestInfo bloodTestInfo) {
        this.bloodTestInfo = bloodTestInfo;
    }

    public UpdateBloodTestResponse() {
    }
}
