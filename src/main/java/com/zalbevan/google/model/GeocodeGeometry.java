/*
 * Holds a location filled by Gson from the "location" key and parcelled by its wrapper.
 */
package com.zalbevan.google.model;

import com.google.gson.annotations.SerializedName;

public class GeocodeGeometry {
    @SerializedName("location")
    public GeocodeLocation location;

    public GeocodeGeometry() {
    }

    public GeocodeLocation getLocation() {
        return location;
    }
}
