/*
 * Holds a point's latitude and longitude, filled by Gson from the lat and lng keys and parcelled
 * by its wrapper.
 */
package com.zalbevan.google.model;

import com.google.gson.annotations.SerializedName;

public class GeocodeLocation {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    public GeocodeLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
