/*
 * Holds one blood test menu entry read from JSON; each SerializedName gives the JSON key for its
 * field. The Parcelable wrapper copies the fields out and back in through the getters and setters.
 * Besides the raw accessors there are display helpers: title, description and type text pass
 * through StringUtils.replaceBlankIfNull, and the price passes through
 * FloatMoney.beautifyFloatMoney. Price is a string here, whereas the package model keeps its price
 * as a double.
 */
package com.zalbevan.modules.bloodtest.model;

import common.money.FloatMoney;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class BloodTestMenuInfo {

    /**
     * The parcel reader creates an empty instance with this constructor and then fills every field
     * through the setters.
     */
    public BloodTestMenuInfo() {
    }

    /**
     * The parameter order differs from both the field order and the parcel order, so callers must
     * follow this signature, not the field layout.
     */
    public BloodTestMenuInfo(String id, String bloodTestMenuId, String bloodTestType,
            String bloodTestTypeText, String title, String description, String price,
            String bloodTestPackageId, long createdOn, String createdDate) {
        this.id = id;
        this.bloodTestMenuId = bloodTestMenuId;
        this.bloodTestType = bloodTestType;
        this.bloodTestTypeText = bloodTestTypeText;
        this.title = title;
        this.description = description;
        this.price = price;
        this.bloodTestPackageId = bloodTestPackageId;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    /**
     * id is mapped from the JSON key _id and is kept separate from bloodTestMenuId.
     */
    @SerializedName("_id")       public String id;
    @SerializedName("blood_test_menu_id")       public String bloodTestMenuId;
    @SerializedName("blood_test_type")   public String bloodTestType;
    @SerializedName("blood_test_type_text")   public String bloodTestTypeText;
    @SerializedName("title")        public String title;
    @SerializedName("description")  public String description;
    @SerializedName("price")        public String price;
    @SerializedName("blood_test_package_id")        public String bloodTestPackageId;
    /**
     * createdOn is a primitive long, so a value missing from the JSON leaves it at 0 rather than
     * null.
     */
    @SerializedName("created_on")   public long createdOn;
    @SerializedName("created_date") public String createdDate;

    public String getId() {
        return id;
    }

    public String getBloodTestMenuId() {
        return bloodTestMenuId;
    }

    public String getBloodTestPackageId() {
        return bloodTestPackageId;
    }

    public String getBloodTestType() {
        return bloodTestType;
    }

    public String getBloodTestTypeText() {
        return bloodTestTypeText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setBloodTestPackageId(String bloodTestPackageId) {
        this.bloodTestPackageId = bloodTestPackageId;
    }

    public void setBloodTestType(String bloodTestType) {
        this.bloodTestType = bloodTestType;
    }

    public void setBloodTestTypeText(String bloodTestTypeText) {
        this.bloodTestTypeText = bloodTestTypeText;
    }

    public void setBloodTestMenuId(String bloodTestMenuId) {
        this.bloodTestMenuId = bloodTestMenuId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTitleDisplayFormat() {
        return StringUtils.replaceBlankIfNull(this.title);
    }

    /**
     * The regex matches a literal backslash followed by n, and the escaped backslash in the
     * replacement emits a single newline. For example, the stored text Line1\nLine2 becomes two
     * lines. If the helper returns null, the result is an empty string instead.
     */
    public String getDescriptionDisplayFormat() {
        String formatted = StringUtils.replaceBlankIfNull(this.description);
        // Turn escaped "\n" sequences into real line breaks
        return formatted != null ? formatted.replaceAll("\\\\n", "\\\n") : "";
    }

    /**
     * The raw price string is passed straight to beautifyFloatMoney, unlike the package model,
     * which passes a double.
     */
    public String getPriceDisplayFormat() {
        return FloatMoney.beautifyFloatMoney(price);
    }

    /**
     * Gives the same treatment to the type text that the title gets, so an absent value is handled
     * by replaceBlankIfNull rather than here.
     */
    public String getBloodTestTypeTextDisplayFormat() {
        return StringUtils.replaceBlankIfNull(this.bloodTestTypeText);
    }
}
