/*
 * Stand-in for Google Maps' MarkerOptions (Play services can't run under Robolectric).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
