/*
 * Carries the blood test history entries that Gson maps from the JSON key "blood_test_history";
 * the Parcelable wrapper reads and assigns the public field directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBloodTestHistoryResponse {

    @SerializedName("blood_test_history")
    public List<BloodTestInfo> bloodTestHistory;

    public GetBloodTestHistoryResponse(List<BloodTestInfo> bloodTestHistory) {
        this.bloodTestHistory = bloodTestHistory;
    }

    /**
     * Needed by GetBloodTestHistoryResponse$$Parcelable.read, which creates the instance empty and
     * fills the list afterwards.
     */
    public GetBloodTestHistoryResponse() {
    }

    public List<BloodTestInfo> getBloodTestHistory() {
        return bloodTestHistory;
    }

    public void setBloodTestHistory(List<BloodTestInfo> bloodTestHistory) {
        this.bloodTestHistory = bloodTestHistory;
    }
}
