/*
 * Stand-in for the Places SDK's Place (Play services can't run under Robolectric): the fields the
 * app asks for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { NAME, ADDRESS, LAT_LNG }

    public final String name;
    public final String address;
    public final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
