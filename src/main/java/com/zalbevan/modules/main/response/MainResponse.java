/*
 * Holds one API response covering video call, blood test, shop, notification, product and
 * geocoding data. Gson fills the fields from the JSON keys named in @SerializedName, and
 * MainResponse$$Parcelable copies them field by field across a Parcel. Nothing here sets a
 * default, so any field may be null. Besides plain getters and setters, two helpers derive values,
 * each with a fallback for missing data: the first geocode address and the intro images.
 */
package com.zalbevan.modules.main.response;

import com.zalbevan.google.model.GeocodeResult;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.model.VideoCallIntroInfo;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.List;

public class MainResponse {

    @SerializedName("video_call_intro")
    public VideoCallIntroInfo videoCallIntroInfo;
    @SerializedName("blood_test_history")
    public List<BloodTestInfo> bloodTestHistory;
    @SerializedName("video_call_history")
    public List<VideoCallInfo> videoCallHistory;
    @SerializedName("medical_shops")
    public List<SybeTiaInfo> medicalShops;
    @SerializedName("blood_test_reports")
    public List<BloodTestInfo> bloodTestReports;
    @SerializedName("blood_test_packages")
    public List<BloodTestPackageInfo> bloodTestPackages;
    @SerializedName("next_page_token")
    public String nextPageToken;
    @SerializedName("notifications")
    public List<NotificationInfo> notifications;
    @SerializedName("products")
    public List<ProductInfo> products;
    /**
     * The JSON key is "results" while the field is geocodeResults; changing the key would stop
     * Gson from filling this list.
     */
    @SerializedName("results")
    public List<GeocodeResult> geocodeResults;

    /**
     * Parameters come in a different order from the field declarations, with bloodTestReports
     * second and videoCallHistory third, so positional callers must follow this signature; lists
     * are stored by reference as passed.
     */
    public MainResponse(List<BloodTestInfo> bloodTestHistory, List<BloodTestInfo> bloodTestReports,
                        List<VideoCallInfo> videoCallHistory, List<SybeTiaInfo> medicalShops,
                        List<ProductInfo> products, List<BloodTestPackageInfo> bloodTestPackages,
                        List<NotificationInfo> notifications, VideoCallIntroInfo videoCallIntroInfo,
                        String nextPageToken, List<GeocodeResult> geocodeResults) {
        this.bloodTestHistory = bloodTestHistory;
        this.bloodTestReports = bloodTestReports;
        this.videoCallHistory = videoCallHistory;
        this.medicalShops = medicalShops;
        this.products = products;
        this.bloodTestPackages = bloodTestPackages;
        this.notifications = notifications;
        this.videoCallIntroInfo = videoCallIntroInfo;
        this.nextPageToken = nextPageToken;
        this.geocodeResults = geocodeResults;
    }

    public List<BloodTestInfo> getBloodTestHistory() {
        return bloodTestHistory;
    }

    public List<BloodTestPackageInfo> getBloodTestPackages() {
        return bloodTestPackages;
    }

    public List<BloodTestInfo> getBloodTestReports() {
        return bloodTestReports;
    }

    /**
     * Returns the formatted address of the first geocode result, or "" when StringUtils.isEmpty
     * reports the list as empty; with two results, the first one's address is returned and the
     * second is ignored.
     */
    public String getGeocodeResultFirstAddress() {
        return !StringUtils.isEmpty(geocodeResults) ? geocodeResults.get(0).getFormattedAddress() : "";
    }

    public List<GeocodeResult> getGeocodeResults() {
        return geocodeResults;
    }

    public List<SybeTiaInfo> getMedicalShops() {
        return medicalShops;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<NotificationInfo> getNotifications() {
        return notifications;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public List<VideoCallInfo> getVideoCallHistory() {
        return videoCallHistory;
    }

    /**
     * Yields null, not an empty list, when there is no intro info, so callers must check before
     * iterating.
     */
    public List<String> getVideoCallIntroImages() {
        return videoCallIntroInfo != null ? videoCallIntroInfo.getImages() : null;
    }

    public VideoCallIntroInfo getVideoCallIntroInfo() {
        return videoCallIntroInfo;
    }

    public void setBloodTestHistory(List<BloodTestInfo> bloodTestHistory) {
        this.bloodTestHistory = bloodTestHistory;
    }

    public void setBloodTestPackages(List<BloodTestPackageInfo> bloodTestPackages) {
        this.bloodTestPackages = bloodTestPackages;
    }

    public void setBloodTestReports(List<BloodTestInfo> bloodTestReports) {
        this.bloodTestReports = bloodTestReports;
    }

    public void setGeocodeResults(List<GeocodeResult> geocodeResults) {
        this.geocodeResults = geocodeResults;
    }

    public void setMedicalShops(List<SybeTiaInfo> medicalShops) {
        this.medicalShops = medicalShops;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setNotifications(List<NotificationInfo> notifications) {
        this.notifications = notifications;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public void setVideoCallHistory(List<VideoCallInfo> videoCallHistory) {
        this.videoCallHistory = videoCallHistory;
    }

    public void setVideoCallIntroInfo(VideoCallIntroInfo videoCallIntroInfo) {
        this.videoCallIntroInfo = videoCallIntroInfo;
    }

    /**
     * read in MainResponse$$Parcelable creates an empty instance with this constructor and then
     * assigns each field, so unparcelling depends on it staying.
     */
    public MainResponse() {}
}
