/*
 * Holds one intro entry mapped by Gson: an id, a single image string, a list of image strings and
 * a language code, with plain getters and setters.
 */
package com.zalbevan.modules.videocall.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCallIntroInfo
{

    /**
     * VideoCallIntroInfo$$Parcelable.read creates instances through this constructor and then
     * fills the public fields.
     */
    public VideoCallIntroInfo() { }


    @SerializedName("intro_id")
    public String introId;

    @SerializedName("image")
    public String image;

    @SerializedName("images")
    public List<String> images;

    /**
     * The JSON key "lng_code" differs from the field name, so renaming the field does not affect
     * Gson mapping.
     */
    @SerializedName("lng_code")
    public String languageCode;

    public VideoCallIntroInfo(String introId, String image, List<String> images, String languageCode) {
        this.introId = introId;
        this.image = image;
        this.images = images;
        this.languageCode = languageCode;
    }


    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object and what the
     * parcel wrapper writes.
     */
    public List<String> getImages() {
        return images;
    }

    public String getIntroId() {
        return introId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIntroId(String introId) {
        this.introId = introId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
