/*
 * Holds the landing screen data as three lists, banners, test packages and medical shops, filled
 * from JSON by Gson through the SerializedName keys and also reachable through getters and
 * setters. The public fields are what the Parcelable wrapper reads and writes directly.
 */
package com.zalbevan.modules.dashboard.response;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.dashboard.model.LandingBannersInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLandingItemsResponse {

    /**
     * The JSON keys differ from the field names, so renaming a field keeps parsing working but
     * changing a key does not.
     */
    @SerializedName("banners")
    public List<LandingBannersInfo> landingBanners;

    @SerializedName("packages")
    public List<BloodTestPackageInfo> bloodTestPackage;

    @SerializedName("medical_shops")
    public List<SybeTiaInfo> medicalShops;

    public GetLandingItemsResponse(List<LandingBannersInfo> landingBanners, List<BloodTestPackageInfo> bloodTestPackage,
                                   List<SybeTiaInfo> medicalShops) {
        this.landingBanners = landingBanners;
        this.bloodTestPackage = bloodTestPackage;
        this.medicalShops = medicalShops;
    }

    public List<BloodTestPackageInfo> getBloodTestPackage() {
        return bloodTestPackage;
    }

    public List<LandingBannersInfo> getLandingBanners() {
        return landingBanners;
    }

    public List<SybeTiaInfo> getMedicalShops() {
        return medicalShops;
    }

    public void setBloodTestPackage(List<BloodTestPackageInfo> bloodTestPackage) {
        this.bloodTestPackage = bloodTestPackage;
    }

    public void setLandingBanners(List<LandingBannersInfo> landingBanners) {
        this.landingBanners = landingBanners;
    }

    public void setMedicalShops(List<SybeTiaInfo> medicalShops) {
        this.medicalShops = medicalShops;
    }

    /**
     * The wrapper's read creates the response through this no-arg constructor and then assigns
     * each list field.
     */
    public GetLandingItemsResponse() {
    }
}
