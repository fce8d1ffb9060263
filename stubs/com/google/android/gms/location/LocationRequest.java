/*
 * Stand-in for Play services' LocationRequest (Play services can't run under Robolectric).
 */
package com.google.android.gms.location;

public class LocationRequest {
    public long interval;
    public long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}
