/*
 * Models one healthy tip with id, title, description and image, mapped from JSON by Gson through
 * the SerializedName keys. The display-format getters return title and description passed through
 * StringUtils.format, while the raw fields stay unchanged.
 */
package com.zalbevan.modules.healthytip.model;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class HealthyTip {

    @SerializedName("healthy_tips_id")
    public String healthyTipId;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    /**
     * Argument order is id, title, description, image, which differs from the order the parcel
     * wrapper writes the fields.
     */
    public HealthyTip(String id, String title, String description, String img) {
        this.healthyTipId = id;
        this.title = title;
        this.description = description;
        this.image = img;
    }

    public String getDescription() {
        return description;
    }
    public String getDescriptionDisplayFormat() {
        return StringUtils.format(description);
    }
    public String getHealthyTipId() {
        return healthyTipId;
    }
    public String getImage() {
        return image;
    }
    public String getTitle() {
        return title;
    }
    public String getTitleDisplayFormat() {
        return StringUtils.format(title);
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setHealthyTipId(String healthyTipId) {
        this.healthyTipId = healthyTipId;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Needed by the parcel wrapper, which builds an empty tip and then sets its public fields.
     */
    public HealthyTip() {}
}
