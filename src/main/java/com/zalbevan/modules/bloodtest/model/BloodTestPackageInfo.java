/*
 * Models a blood test package read from JSON through SerializedName keys. It holds doubles for the
 * current and original price, several image references, string lists for gender and intro images,
 * and a list of BloodTestMenuInfo menus. The Parcelable wrapper fills it through the no-argument
 * constructor and the setters. Display helpers pass text through StringUtils.replaceBlankIfNull
 * and prices through FloatMoney.beautifyFloatMoney. equals, hashCode and isSelected use only the
 * id, compared without regard to case, so two instances whose ids match that way count as the same
 * package whatever their other fields hold.
 */
package com.zalbevan.modules.bloodtest.model;

import common.money.FloatMoney;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class BloodTestPackageInfo {

    public BloodTestPackageInfo() {
    }

    /**
     * The lists are stored by reference, so later changes to the caller's lists show up in this
     * instance.
     */
    public BloodTestPackageInfo(String id, String bloodTestPackageId, String title, String description,
            double price, double priceOri, String image, String packageImage, String introImage,
            List<String> introImages, List<String> gender, List<BloodTestMenuInfo> menusInfo, long createdOn, String createdDate) {
        this.id = id;
        this.bloodTestPackageId = bloodTestPackageId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceOri = priceOri;
        this.image = image;
        this.packageImage = packageImage;
        this.introImage = introImage;
        this.introImages = introImages;
        this.gender = gender;
        this.menusInfo = menusInfo;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    @SerializedName("_id")          public String id;
    @SerializedName("blood_test_package_id")    public String bloodTestPackageId;
    @SerializedName("title")        public String title;
    @SerializedName("description")  public String description;
    @SerializedName("price")        public double price;
    @SerializedName("price_ori")    public double priceOri;
    @SerializedName("image")        public String image;
    @SerializedName("package_image")
                                    public String packageImage;

    @SerializedName("intro_image")  public String introImage;

    /**
     * These lists stay null when the JSON omits them, and the parcel wrapper keeps that null apart
     * from an empty list.
     */
    @SerializedName("intro_images")  public List<String> introImages;
    @SerializedName("gender")        public List<String> gender;
    @SerializedName("menus_info")    public List<BloodTestMenuInfo> menusInfo;

    /**
     * createdOn is a primitive long, so a value missing from the JSON leaves it at 0.
     */
    @SerializedName("created_on")   public long createdOn;
    @SerializedName("created_date") public String createdDate;

    public String getId() {
        return id;
    }

    public String getBloodTestPackageId() {
        return bloodTestPackageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceOri() {
        return priceOri;
    }

    public String getPackageImage() {
        return packageImage;
    }

    public List<String> getIntroImages() {
        return introImages;
    }

    public List<String> getGender() {
        return gender;
    }

    public List<BloodTestMenuInfo> getMenusInfo() {
        return menusInfo;
    }

    public String getImage() {
        return image;
    }

    public String getIntroImage() {
        return introImage;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceOri(double priceOri) {
        this.priceOri = priceOri;
    }

    public void setPackageImage(String packageImage) {
        this.packageImage = packageImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroImage(String introImage) {
        this.introImage = introImage;
    }

    public void setIntroImages(List<String> introImages) {
        this.introImages = introImages;
    }

    public void setGender(List<String> gender) {
        this.gender = gender;
    }

    public void setMenusInfo(List<BloodTestMenuInfo> menusInfo) {
        this.menusInfo = menusInfo;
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

    public String getDescriptionDisplayFormat() {
        return StringUtils.replaceBlankIfNull(this.description);
    }

    public String getPackageInfoDisplayFormat() {
        // Locale.ENGLISH fixes the format locale regardless of device settings. The result is the
        // display title, a newline, then whatever getPriceDisplayFormat returns, for example
        // Checkup on the first line and the price on the second.
        return String.format(Locale.ENGLISH, "%s\n%s", getTitleDisplayFormat(), getPriceDisplayFormat());
    }

    public String getPriceDisplayFormat() {
        return FloatMoney.beautifyFloatMoney(price);
    }

    /**
     * Formats priceOri with the same helper used for price, so both values render alike.
     */
    public String getPriceOriDisplayFormat() {
        return FloatMoney.beautifyFloatMoney(priceOri);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BloodTestPackageInfo)) {
            return false;
        }

        BloodTestPackageInfo thatObj = (BloodTestPackageInfo) obj;

        // Equality requires both ids to be non-null and to match ignoring case, so ab12 equals
        // AB12. Two distinct instances with null ids are never equal, although any instance still
        // equals itself through the reference check above.
        return this.id != null && thatObj.id != null && this.id.equalsIgnoreCase(thatObj.id);
    }

    @Override
    public int hashCode() {
        // The hash must agree with equals. Ids that differ only in case are equal, so plain
        // String.hashCode cannot be used here. Every null id hashes to -1.
        return this.id != null ? caseInsensitiveHash(this.id) : -1;
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Each char is folded through toUpperCase and then toLowerCase, which matches how
            // String.equalsIgnoreCase compares characters, so ab12 and AB12 give the same h. The
            // 31 * h + c step may overflow, which only wraps the int.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     * Selection follows equals, so it matches ids without regard to case. A null selection gives
     * false, and when the id is null only this same instance counts as selected.
     */
    public boolean isSelected(BloodTestPackageInfo selected) {
        return selected != null && selected.equals(this);
    }
}
