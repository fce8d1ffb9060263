/*
 * Holds the blood test package list that Gson maps from the JSON key "blood_test_packages" into
 * bloodTestPackagesInfo; the Parcelable wrapper reads and writes that public field directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBloodTestPackagesResponse {

    @SerializedName("blood_test_packages")
    public List<BloodTestPackageInfo> bloodTestPackagesInfo;

    public GetBloodTestPackagesResponse(List<BloodTestPackageInfo> bloodTestPackagesInfo) {
        this.bloodTestPackagesInfo = bloodTestPackagesInfo;
    }

    /**
     * GetBloodTestPackagesResponse$$Parcelable.read relies on this no-arg constructor before
     * setting the list.
     */
    public GetBloodTestPackagesResponse() {
    }

    public List<BloodTestPackageInfo> getBloodTestPackagesInfo() {
        return bloodTestPackagesInfo;
    }

    public void setBloodTestPackagesInfo(List<BloodTestPackageInfo> bloodTestPackagesInfo) {
        this.bloodTestPackagesInfo = bloodTestPackagesInfo;
    }
}
