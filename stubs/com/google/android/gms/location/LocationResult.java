/*
 * Stand-in for Play services' LocationResult (Play services can't run under Robolectric).
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
