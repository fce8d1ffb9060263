/*
 * Holds the blood test request list that Gson fills from the JSON key "blood_test_requests";
 * GetBloodTestAvailableResponse$$Parcelable reads and writes the public field directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBloodTestAvailableResponse {

    @SerializedName("blood_test_requests")
    public List<BloodTestInfo> bloodTestRequests;

    public GetBloodTestAvailableResponse(List<BloodTestInfo> bloodTestRequests) {
        this.bloodTestRequests = bloodTestRequests;
    }

    /**
     * The Parcelable read uses this no-arg constructor before it assigns the list.
     */
    public GetBloodTestAvailableResponse() {
    }

    public List<BloodTestInfo> getBloodTestRequests() {
        return bloodTestRequests;
    }

    public void setBloodTestRequests(List<BloodTestInfo> bloodTestRequests) {
        this.bloodTestRequests = bloodTestRequests;
    }
}
