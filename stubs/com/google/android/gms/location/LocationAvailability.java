/*
 * Stand-in for Play services' LocationAvailability (Play services can't run under Robolectric).
 */
package com.google.android.gms.location;

public final class LocationAvailability {
    public final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
