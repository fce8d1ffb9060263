/*
 * Holds a result string filled by Gson from the "result" key and parcelled by its wrapper.
 */
package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

public class IQQuizResult {
    @SerializedName("result")
    public String result;

    public IQQuizResult() {
        // required empty constructor
    }

    public String getResult() {
        return result;
    }
}
