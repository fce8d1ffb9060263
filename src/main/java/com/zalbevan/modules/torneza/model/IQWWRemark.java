package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

/**
 * The remark saved for one day of the cycle calendar; the responses key it by day.
 */
public class IQWWRemark {
    @SerializedName("remark")
    public String remark;

    public IQWWRemark() {
        // required empty constructor
    }
}
