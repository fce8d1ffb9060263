/*
 * Holds an address part's short_name, filled from JSON by Gson and parcelled by its wrapper.
 */
package com.zalbevan.google.model;

import com.google.gson.annotations.SerializedName;

public class GeocodeAddressComponent {
    @SerializedName("short_name")
    public String shortName;

    public GeocodeAddressComponent() {
    }

    public String getShortName() {
        return shortName;
    }
}
