/*
 * Holds the login verification result as Gson maps it from JSON keys: an existence flag, a login
 * token, user and social profile info, three IdValue lists and a healthy tip. Apart from the
 * constructors it has only plain getters and setters. The parcel wrapper bypasses these and uses
 * the public fields directly. Its read also needs the no-argument constructor, so changing either
 * the fields' visibility or that constructor breaks the wrapper.
 */
package com.zalbevan.modules.auth.response;

import com.zalbevan.modules.healthytip.model.HealthyTip;
import com.zalbevan.modules.profile.model.FacebookInfo;
import com.zalbevan.modules.profile.model.GoogleInfo;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.util.IdValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifyLoginResponse {
    /**
     * Gson binds through this field and its key. The accessors follow the boolean style, with
     * isExists() as the getter and setExists as the setter.
     */
    @SerializedName("is_exists")
    public boolean isExists;
    @SerializedName("login_token")
    public String loginToken;
    @SerializedName("user_info")
    public UserInfo userInfo;
    @SerializedName("fb_info")
    public FacebookInfo fbInfo;
    @SerializedName("google_info")
    public GoogleInfo googleInfo;
    @SerializedName("prefer_languages")
    public List<IdValue> preferLanguages;
    /**
     * The field name differs from its JSON key: Gson uses the annotated key, while the parcel
     * wrapper uses the field name.
     */
    @SerializedName("medical_shop_categories")
    public List<IdValue> sybeTiaCategories;
    @SerializedName("bank_names")
    public List<IdValue> bankNames;
    @SerializedName(value = "healthy_tip")
    public HealthyTip healthyTip;


    /**
     * The parcel wrapper's read calls this to create an empty instance before assigning each
     * field.
     */
    public VerifyLoginResponse() {
    }

    /**
     * Each argument is stored as given, so the lists are the caller's own references rather than
     * copies.
     */
    public VerifyLoginResponse(boolean isExists, String loginToken, UserInfo userInfo, FacebookInfo fbInfo, GoogleInfo googleInfo, List<IdValue> preferLanguages, List<IdValue> sybeTiaCategories, List<IdValue> bankNames, HealthyTip healthyTip) {
        this.isExists = isExists;
        this.loginToken = loginToken;
        this.userInfo = userInfo;
        this.fbInfo = fbInfo;
        this.googleInfo = googleInfo;
        this.preferLanguages = preferLanguages;
        this.sybeTiaCategories = sybeTiaCategories;
        this.bankNames = bankNames;
        this.healthyTip = healthyTip;
    }

    public boolean isExists() {
        return isExists;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FacebookInfo getFbInfo() {
        return fbInfo;
    }

    public void setFbInfo(FacebookInfo fbInfo) {
        this.fbInfo = fbInfo;
    }

    public GoogleInfo getGoogleInfo() {
        return googleInfo;
    }

    public void setGoogleInfo(GoogleInfo googleInfo) {
        this.googleInfo = googleInfo;
    }

    public List<IdValue> getPreferLanguages() {
        return preferLanguages;
    }

    public void setPreferLanguages(List<IdValue> preferLanguages) {
        this.preferLanguages = preferLanguages;
    }

    public List<IdValue> getSybeTiaCategories() {
        return sybeTiaCategories;
    }

    public void setSybeTiaCategories(List<IdValue> sybeTiaCategories) {
        this.sybeTiaCategories = sybeTiaCategories;
    }

    public List<IdValue> getBankNames() {
        return bankNames;
    }

    public void setBankNames(List<IdValue> bankNames) {
        this.bankNames = bankNames;
    }

    public HealthyTip getHealthyTip() {
        return healthyTip;
    }

    public void setHealthyTip(HealthyTip healthyTip) {
        this.healthyTip = healthyTip;
    }
}
