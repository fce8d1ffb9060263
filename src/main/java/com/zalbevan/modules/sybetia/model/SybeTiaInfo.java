/*
 * Holds one shop record as received through Gson, whose @SerializedName keys map snake_case JSON
 * fields onto the public fields, and turns those raw values into text and objects for display. The
 * display getters pass single fields through StringUtils.toDisplayText, and the image getters
 * split a list into its first entry and the rest. getBusinessHrsDisplayFormat builds a multi-line
 * schedule by calling concatBusinessHrs once per weekday and once for holidays.
 * SybeTiaInfo$$Parcelable reads and writes the same public fields directly, so any value placed
 * there by a setter, Gson or the parcel reader is used as is.
 */
package com.zalbevan.modules.sybetia.model;

import android.content.Context;

import b.w.y;

import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.patient.R;
import app.util.StringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SybeTiaInfo {

    @SerializedName("shop_id")
    public String shopId;
    @SerializedName("shop_title")
    public String shopTitle;
    @SerializedName("shop_location")
    public String shopLocation;
    /**
     * Image references in the order received; getFirstShopImage takes index 0.
     */
    @SerializedName("shop_images")
    public List<String> shopImages;
    @SerializedName("shop_contact")
    public String shopContact;
    @SerializedName("shop_email")
    public String shopEmail;
    @SerializedName("shop_web")
    public String shopWeb;
    @SerializedName("shop_fb")
    public String shopFb;

    @SerializedName("pic_name")
    public String picName;
    @SerializedName("pic_contact")
    public String picContact;
    @SerializedName("pic_email")
    public String picEmail;
    @SerializedName("pic_position")
    public String picPosition;

    /**
     * Keyed by lowercase day name: getBusinessHrsDisplayFormat looks up exactly "monday" to
     * "sunday" and "holiday". A missing key shows as closed rather than failing, and keys outside
     * that set are carried but never shown.
     */
    @SerializedName("business_hrs")
    public Map<String, SybeTiaBizHours> businessHrs;

    @SerializedName("description")
    public String description;
    @SerializedName("service_instructions")
    public String serviceInstructions;
    /**
     * getFirstProductImage and getProductImagesWithoutFirst split this list into a lead image and
     * the rest.
     */
    @SerializedName("product_images")
    public List<String> productImages;

    @SerializedName("category")
    public String category;

    @SerializedName("state")
    public String state;

    /**
     * These are primitives, so an absent value stays 0.0, and getLatLng or getAddressInfo then
     * yields latitude 0, longitude 0 rather than null.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("lng_code")
    public String lngCode;

    @SerializedName("shop_status")
    public String shopStatus;

    @SerializedName("status")
    public String status;

    @SerializedName("status_text")
    public String statusText;

    @SerializedName("shop_status_text")
    public String shopStatusText;

    @SerializedName("rejected_reason")
    public String rejectedReason;

    /**
     * Held alongside the createdDate string. The two are set independently, and nothing here keeps
     * them in step.
     */
    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;


    /**
     * Gson and SybeTiaInfo$$Parcelable.read both build the object through this constructor and
     * then set the fields one by one.
     */
    public SybeTiaInfo(){
        // Do nothing
    }


    /**
     * Stores the given list and map references without copying, so later edits the caller makes
     * through them show up in this object. The parcel wrapper does not use this constructor and
     * fills fields in its own order.
     */
    public SybeTiaInfo(String shopId,
                           String shopTitle,
                           String shopLocation,
                           List<String> shopImages,
                           String shopContact,
                           String shopEmail,
                           String shopWeb,
                           String shopFb,
                           String picName,
                           String picContact,
                           String picEmail,
                           String picPosition,
                           Map<String, SybeTiaBizHours> businessHrs,
                           String description,
                           String serviceInstructions,
                           List<String> productImages,
                           String category,
                           String state,
                           double latitude,
                           double longitude,
                           String lngCode,
                           String shopStatus,
                           String status,
                           String statusText,
                           String shopStatusText,
                           String rejectedReason,
                           long createdOn,
                           String createdDate){
        this.shopId = shopId;
        this.shopTitle = shopTitle;
        this.shopLocation = shopLocation;
        this.shopImages = shopImages;
        this.shopContact = shopContact;
        this.shopEmail = shopEmail;
        this.shopWeb = shopWeb;
        this.shopFb = shopFb;
        this.picName = picName;
        this.picContact = picContact;
        this.picEmail = picEmail;
        this.picPosition = picPosition;
        this.businessHrs = businessHrs;
        this.description = description;
        this.serviceInstructions = serviceInstructions;
        this.productImages = productImages;
        this.category = category;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lngCode = lngCode;
        this.shopStatus = shopStatus;
        this.status = status;
        this.statusText = statusText;
        this.shopStatusText = shopStatusText;
        this.rejectedReason = rejectedReason;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }


    /**
     * Builds one schedule line, such as "Mon: " followed by the opening and closing values joined
     * by " - ", or by the closed label when the day has no entry. It expects businessHrs to be
     * non-null; its only caller checks that first, since get on a null map would throw.
     */
    private String concatBusinessHrs(Context context, String day, String dayHut){
        String bizHrs = "";
        SybeTiaBizHours sybeTiaBizHours = businessHrs.get(day);

        // The separator is added to the label here, so every line, open or closed, begins with the
        // label and ": ".
        dayHut = dayHut + ": ";
        bizHrs = bizHrs + dayHut;
        if(sybeTiaBizHours != null){
            String openingHrs = y.a("hh:mma", y.b("HHmm", sybeTiaBizHours.getOpening()));
            String closingHrs = y.a("hh:mma", y.b("HHmm", sybeTiaBizHours.getClosing()));
            bizHrs = bizHrs + openingHrs + " - " + closingHrs;
        }else{
            // A null entry and an absent key look the same here: both give the closed label.
            bizHrs = bizHrs + context.getString(R.string.__t_medical_shop_business_hrs_closed);
        }

        return bizHrs;
    }


    /**
     * Returns a new AddressInfo on each call, filled from shopLocation and the two coordinates.
     */
    public AddressInfo getAddressInfo() {
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setAddress(shopLocation);
        addressInfo.setLatitude(latitude);
        addressInfo.setLongitude(longitude);

        return addressInfo;
    }

    public Map<String, SybeTiaBizHours> getBusinessHrs() {
        return businessHrs;
    }

    /**
     * Suppose the map holds only a "monday" entry. The result is the Monday line with hours, six
     * closed lines, a blank line, then the holiday closed line. Monday to Saturday end in "\n",
     * Sunday in "\n\n", and the holiday line has no trailing break.
     */
    public String getBusinessHrsDisplayFormat(Context context){
        boolean bizHrsEmpty = businessHrs == null || businessHrs.isEmpty();
        String bizHrsText = "";


        // Days are listed in a fixed order regardless of the map's own order, so the output does
        // not depend on how the map arranges its keys.
        if(!bizHrsEmpty){
            // Monday...
            String monday = context.getString(R.string.__t_medical_shop_business_hrs_mon);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "monday", monday);
            bizHrsText = bizHrsText + "\n";

            // Tuesday...
            String tuesday = context.getString(R.string.__t_medical_shop_business_hrs_tue);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "tuesday", tuesday);
            bizHrsText = bizHrsText + "\n";

            // Wednesday...
            String wednesday = context.getString(R.string.__t_medical_shop_business_hrs_wed);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "wednesday", wednesday);
            bizHrsText = bizHrsText + "\n";

            // Thursday...
            String thursday = context.getString(R.string.__t_medical_shop_business_hrs_thu);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "thursday", thursday);
            bizHrsText = bizHrsText + "\n";

            // Friday...
            String friday = context.getString(R.string.__t_medical_shop_business_hrs_fri);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "friday", friday);
            bizHrsText = bizHrsText + "\n";

            // Saturday...
            String saturday = context.getString(R.string.__t_medical_shop_business_hrs_sat);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "saturday", saturday);
            bizHrsText = bizHrsText + "\n";

            // Sunday
            String sunday = context.getString(R.string.__t_medical_shop_business_hrs_sun);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "sunday", sunday);
            bizHrsText = bizHrsText + "\n\n";

            // Holiday

            String holiday = context.getString(R.string.__t_medical_shop_business_hrs_holiday);
            bizHrsText = bizHrsText + concatBusinessHrs(context, "holiday", holiday);
        }

        // The empty case also goes through toDisplayText, so callers get whatever it returns for
        // empty input instead of a bare empty string.
        return StringUtils.toDisplayText(bizHrsText);
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionDisplayFormat(){
        return StringUtils.toDisplayText(description);
    }

    /**
     * Returns null rather than throwing when StringUtils.isEmptyList reports the list as empty, so
     * callers must handle a missing image; getFirstShopImage does the same for shopImages.
     */
    public String getFirstProductImage(){
        String image = null;
        if(!StringUtils.isEmptyList(productImages)){
            image = productImages.get(0);
        }

        return image;
    }

    public String getFirstShopImage(){
        String image = null;
        if(!StringUtils.isEmptyList(shopImages)){
            image = shopImages.get(0);
        }

        return image;
    }


    /**
     * Creates a fresh LatLng on each call from the two primitives, so unset coordinates give 0,0.
     */
    public LatLng getLatLng(){
        return new LatLng(latitude, longitude);
    }


    public double getLatitude() {
        return latitude;
    }

    public String getLngCode() {
        return lngCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPicContact() {
        return picContact;
    }

    public String getPicContactDisplayFormat() {
        return StringUtils.toDisplayText(picContact);
    }

    public String getPicEmail() {
        return picEmail;
    }

    public String getPicEmailDisplayFormat(){
        return StringUtils.toDisplayText(picEmail);
    }

    public String getPicName() {
        return picName;
    }

    public String getPicNameAndPositionDisplayFormat(){

        // Each part is converted on its own before joining, so a missing position still yields the
        // name, then ", ", then toDisplayText's result for the missing part.
        return StringUtils.toDisplayText(picName) + ", " + StringUtils.toDisplayText(picPosition);

    }

    public String getPicNameDisplayFormat(){
        return StringUtils.toDisplayText(picName);
    }

    public String getPicPosition() {
        return picPosition;
    }

    public String getPicPositionDisplayFormat() {
        return StringUtils.toDisplayText(picPosition);
    }

    public List<String> getProductImages() {
        return productImages;
    }


    /**
     * Leaves productImages untouched. When the list counts as empty, the same reference is
     * returned, which may be null. Otherwise a copy without index 0 comes back: [a, b, c] gives
     * [b, c], and [a] gives an empty list.
     */
    public List<String> getProductImagesWithoutFirst(){
        if(StringUtils.isEmptyList(productImages)){
            return productImages;
        }else{
            List<String> newList = new ArrayList<>(productImages);
            newList.remove(0);
            return newList;
        }
    }



    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getServiceInstructions() {
        return serviceInstructions;
    }

    public String getServiceInstructionsDisplayFormat() {
        return StringUtils.toDisplayText(serviceInstructions);
    }

    public String getShopContact() {
        return shopContact;
    }

    public String getShopContactDisplayFormat() {
        return StringUtils.toDisplayText(shopContact);
    }

    public String getShopEmail() {
        return shopEmail;
    }

    public String getShopEmailDisplayFormat(){
        return StringUtils.toDisplayText(shopEmail);
    }

    public String getShopFb() {
        return shopFb;
    }

    /**
     * Unlike the other getters, this one turns empty text into null, so callers can test for a
     * missing id with a single null check.
     */
    public String getShopId() {
        return !StringUtils.isEmptyText(shopId) ? shopId : null;
    }

    public List<String> getShopImages() {
        return shopImages;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public String getShopLocationDisplayFormat(){
        return StringUtils.toDisplayText(shopLocation);
    }

    public String getShopRejectedReasonDisplayFormat(){
        return StringUtils.toDisplayText(rejectedReason);
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getShopStatusText(){
        return shopStatusText;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopTitleDisplayFormat(){
        return StringUtils.toDisplayText(shopTitle);
    }

    public String getShopWeb() {
        return shopWeb;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Stores the map reference as given; getBusinessHrsDisplayFormat reads it afresh on each call.
     */
    public void setBusinessHrs(Map<String, SybeTiaBizHours> businessHrs) {
        this.businessHrs = businessHrs;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) { this.latitude = latitude;}

    public void setLngCode(String lngCode) {
        this.lngCode = lngCode;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPicContact(String picContact) {
        this.picContact = picContact;
    }

    public void setPicEmail(String picEmail) {
        this.picEmail = picEmail;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicPosition(String picPosition) {
        this.picPosition = picPosition;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setServiceInstructions(String serviceInstructions) {
        this.serviceInstructions = serviceInstructions;
    }

    public void setShopContact(String shopContact) {
        this.shopContact = shopContact;
    }

    public void setShopEmail(String shopEmail) {
        this.shopEmail = shopEmail;
    }

    public void setShopFb(String shopFb) {
        this.shopFb = shopFb;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImages(List<String> shopImages) {
        this.shopImages = shopImages;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShopStatusText(String shopStatusText){
        this.shopStatusText = shopStatusText;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setShopWeb(String shopWeb) {
        this.shopWeb = shopWeb;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
