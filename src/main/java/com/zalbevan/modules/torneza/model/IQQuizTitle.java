/*
 * Holds an id, title and image string, filled by Gson from iq_title_id, title and image and
 * parcelled by its wrapper in that order.
 */
package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

public class IQQuizTitle {
    @SerializedName("iq_title_id")
    public String iqTitleId;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;

    public IQQuizTitle() {
        // required empty constructor
    }

    public String getIqTitleId() {
        return iqTitleId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
