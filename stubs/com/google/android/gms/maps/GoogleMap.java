/*
 * Stand-in for Google Maps' GoogleMap (Play services can't run under Robolectric): keeps its
 * markers, camera and settings. When the camera has moved (at once, or after an animation's
 * duration) the idle listener is told, as the map does when the camera stops.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    public int mapType;
    public boolean myLocationEnabled;
    public OnMarkerClickListener markerClickListener;
    public OnCameraIdleListener cameraIdleListener;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.icon);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        // The position jumps to the target at once, unlike Google Maps, which moves it over the
        // duration. onCancel is never called here, whereas Google Maps calls it when a later
        // camera move interrupts an animation.
        cameraPosition = update.applyTo(cameraPosition);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFinish();
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
        }, durationMs);
    }
}
