/*
 * Holds an address text with its latitude and longitude, filled by Gson from matching JSON keys
 * and parcelled by its wrapper. getAddressDisplayFormat passes the text through
 * StringUtils.toDisplayText.
 */
package com.zalbevan.modules.main.model;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * An address picked on the map or from a place search, with its position.
 */
public class AddressInfo {
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    /**
     * The parcel wrapper builds instances through this constructor and then sets the public fields
     * directly.
     */
    public AddressInfo() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Blank address text shows as "-".
     */
    public String getAddressDisplayFormat() {
        return StringUtils.toDisplayText(address);
    }
}
