/*
 * Stand-in for Play services' FusedLocationProviderClient (Play services can't run under
 * Robolectric): hands on Android's LocationManager, whose fixes Robolectric lets a run set. The last
 * location is the GPS provider's last fix, else the network provider's; updates come from the GPS
 * provider (a callback's new request replaces its old one), and the provider's being turned off
 * is reported as location not available.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    public final LocationManager manager;
    public final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return Tasks.forResult(location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, listener, looper);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
