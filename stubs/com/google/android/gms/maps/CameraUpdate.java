/*
 * Stand-in for Google Maps' CameraUpdate (Play services can't run under Robolectric): a new target
 * (a point, or the centre of bounds) and, unless negative, a new zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target, zoom < 0 ? position.zoom : zoom);
    }
}
