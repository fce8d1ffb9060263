/*
 * Stand-in for Google Maps' Marker (Play services can't run under Robolectric): its position, icon
 * and z-index.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public BitmapDescriptor icon;
    public float zIndex;

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
