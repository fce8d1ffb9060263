/*
 * Holds the remark map that Gson fills from the JSON "remark_info" object, with one IQWWRemark per
 * string key.
 */
package com.zalbevan.modules.torneza.response;

import com.zalbevan.modules.torneza.model.IQWWRemark;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SetIQWWRemarkResponse {
    @SerializedName("remark_info")
    public Map<String, IQWWRemark> remarkMap;

    public SetIQWWRemarkResponse(Map<String, IQWWRemark> remarkMap) {
        this.remarkMap = remarkMap;
    }

    public Map<String, IQWWRemark> getRemarkMap() {
        return remarkMap;
    }

    public void setRemarkMap(Map<String, IQWWRemark> remarkMap) {
        this.remarkMap = remarkMap;
    }

    /**
     * SetIQWWRemarkResponse$$Parcelable.read creates instances through this and then calls
     * setRemarkMap.
     */
    public SetIQWWRemarkResponse() {}
}
