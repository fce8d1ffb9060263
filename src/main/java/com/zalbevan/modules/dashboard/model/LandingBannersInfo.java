/*
 * Data record for one banner entry. Gson maps the snake_case JSON keys to the five public fields,
 * and LandingBannersInfo$$Parcelable sets them directly after calling the no-arg constructor.
 */
package com.zalbevan.modules.dashboard.model;

import com.google.gson.annotations.SerializedName;

public class LandingBannersInfo {

    @SerializedName("banner_id")
    public String bannerId;

    @SerializedName("banner_image")
    public String bannerImage;

    @SerializedName("banner_action")
    public String bannerAction;

    /**
     * Gson leaves this long at 0 when the JSON lacks "created_on", while missing String fields
     * stay null. The parcel form carries it with writeLong.
     */
    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;


    /**
     * Takes createdOn as the fourth argument, between the action and the date string. This
     * parameter order is independent of the order the parcel uses.
     */
    public LandingBannersInfo(String bannerId, String bannerImage, String bannerAction, long createdOn, String createdDate) {
        this.bannerId = bannerId;
        this.bannerImage = bannerImage;
        this.bannerAction = bannerAction;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getBannerAction() {
        return bannerAction;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setBannerAction(String bannerAction) {
        this.bannerAction = bannerAction;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Used by LandingBannersInfo$$Parcelable.read, which creates an empty instance here and then
     * assigns each field itself.
     */
    public LandingBannersInfo() {
    }
}
