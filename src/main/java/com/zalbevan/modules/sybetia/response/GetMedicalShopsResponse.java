/*
 * Plain holder for a list of SybeTiaInfo shops, filled by Gson from JSON and moved between
 * components through its Parcelable wrapper.
 */
package com.zalbevan.modules.sybetia.response;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMedicalShopsResponse {

    /**
     * Gson reads and writes this list under the JSON key medical_shops.
     */
    @SerializedName("medical_shops")
    public List<SybeTiaInfo> medicalShops;

    public GetMedicalShopsResponse(List<SybeTiaInfo> medicalShops) {
        this.medicalShops = medicalShops;
    }

    public List<SybeTiaInfo> getMedicalShops() {
        return medicalShops;
    }

    public void setMedicalShops(List<SybeTiaInfo> medicalShops) {
        this.medicalShops = medicalShops;
    }

    /**
     * Needed by the parcel reader, which creates an empty instance and then sets the list.
     */
    public GetMedicalShopsResponse() {}
}
