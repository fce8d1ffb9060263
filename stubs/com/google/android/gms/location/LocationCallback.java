/*
 * Stand-in for Play services' LocationCallback (Play services can't run under Robolectric).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
