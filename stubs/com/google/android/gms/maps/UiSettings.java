/*
 * Stand-in for Google Maps' UiSettings (Play services can't run under Robolectric): the flags set.
 */
package com.google.android.gms.maps;

public class UiSettings {
    public boolean zoomControlsEnabled;
    public boolean myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
