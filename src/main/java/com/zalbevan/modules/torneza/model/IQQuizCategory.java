/*
 * Holds one quiz category with its list of IQQuizTitle, mapped from JSON by Gson through the
 * SerializedName keys. The public fields let IQQuizCategory$$Parcelable read and assign them
 * directly, including rebuilding iq_titles as an ArrayList. Apart from the constructors, the
 * methods only get and set fields, with no checks or copying.
 */
package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IQQuizCategory {
    @SerializedName("iq_category_id")
    public String iqCategoryId;
    /**
     * The JSON key is "category", not "title", so renaming this annotation would break parsing.
     */
    @SerializedName("category")
    public String categoryTitle;
    @SerializedName("image")
    public String image;
    /**
     * May be null after parsing or unparcelling. The parcel wrapper keeps null distinct from an
     * empty list.
     */
    @SerializedName("iq_titles")
    public List<IQQuizTitle> iqQuizTitles;
    @SerializedName("lng_code")
    public String languageCode;
    @SerializedName("created_on")
    public long createdOn;
    @SerializedName("created_date")
    public String createdDate;

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * seen here.
     */
    public IQQuizCategory(String iqCategoryId, String categoryTitle, String image, List<IQQuizTitle> iqQuizTitles, String languageCode, long createdOn, String createdDate) {
        this.iqCategoryId = iqCategoryId;
        this.categoryTitle = categoryTitle;
        this.image = image;
        this.iqQuizTitles = iqQuizTitles;
        this.languageCode = languageCode;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getIqCategoryId() {
        return iqCategoryId;
    }

    public void setIqCategoryId(String iqCategoryId) {
        this.iqCategoryId = iqCategoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the live list, which may be null; changes made by callers affect this category.
     */
    public List<IQQuizTitle> getIqQuizTitles() {
        return iqQuizTitles;
    }

    public void setIqQuizTitles(List<IQQuizTitle> iqQuizTitles) {
        this.iqQuizTitles = iqQuizTitles;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * IQQuizCategory$$Parcelable.read uses this constructor and then sets each field. Until then
     * iqQuizTitles is null.
     */
    public IQQuizCategory() {
        // required empty constructor
    }
}
