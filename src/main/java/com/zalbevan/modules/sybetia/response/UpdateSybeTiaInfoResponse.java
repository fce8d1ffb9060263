package com.zalbevan.modules.sybetia.response;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Its no-argument constructor lets the Parcelable reader build the object first and then assign
 * sybeTiaInfo directly.
 */
public class UpdateSybeTiaInfoResponse {

    @SerializedName("medical_shop_info")
    public SybeTiaInfo sybeTiaInfo;

    public UpdateSybeTiaInfoResponse(SybeTiaInfo sybeTiaInfo) {
        this.sybeTiaInfo = sybeTiaInfo;
    }

    public SybeTiaInfo getSybeTiaInfo() {
        return sybeTiaInfo;
    }

    public void setSybeTiaInfo(SybeTiaInfo sybeTiaInfo) {
        this.sybeTiaInfo = sybeTiaInfo;
    }

    public UpdateSybeTiaInfoResponse() {}
}
