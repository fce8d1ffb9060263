package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;

import d.k.c.b0.c_2;

public class UpdateBloodTestResponse {

    @c_2("blood_test_info")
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

    /**
     * The no-argument constructor has to stay because the Parcelable read method creates an empty
     * instance and then assigns the field.
     */
    public UpdateBloodTestResponse() {
    }
}
