/*
 * Stand-in for Google Maps' OnMapReadyCallback (Play services can't run under Robolectric).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
