/*
 * Models one geocoding or place result as Gson parses it from JSON keys. It adds two helpers: a
 * map coordinate built from geometry, and the first photo's URL. The parcel wrapper reads and
 * writes its public fields directly, and the wrapper's read relies on the no-argument constructor.
 */
package com.zalbevan.google.model;

import app.util.StringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResult {
    @SerializedName("address_components")
    public List<GeocodeAddressComponent> addressComponents;
    @SerializedName("formatted_address")
    public String formattedAddress;
    @SerializedName("name")
    public String name;
    @SerializedName("geometry")
    public GeocodeGeometry geometry;
    @SerializedName("photos")
    public List<GeocodePhoto> photos;

    /**
     * Needed by the parcel wrapper's read, which creates an empty instance and then fills each
     * field.
     */
    public GeocodeResult() {
    }

    public GeocodeResult(List<GeocodeAddressComponent> addressComponents, String formattedAddress, String name, GeocodeGeometry geometry, List<GeocodePhoto> photos) {
        this.addressComponents = addressComponents;
        this.formattedAddress = formattedAddress;
        this.name = name;
        this.geometry = geometry;
        this.photos = photos;
    }

    public List<GeocodeAddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public void setAddressComponents(List<GeocodeAddressComponent> addressComponents) {
        this.addressComponents = addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public GeocodeGeometry getGeometry() {
        return geometry;
    }

    public void setGeometry(GeocodeGeometry geometry) {
        this.geometry = geometry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GeocodePhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<GeocodePhoto> photos) {
        this.photos = photos;
    }

    public LatLng getLatLng() {
        // Any exception is printed and turns into a null return, for example when geometry or its
        // location is null, so callers must check for null.
        try {
            GeocodeLocation location = geometry.getLocation();
            return new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getFirstPhotoUrl(String apiKey) {
        // The first entry is used only when StringUtils.isEmpty reports the list as non-empty. Its
        // URL comes from GeocodePhoto.getPhotoUrl with the given key; otherwise null is returned.
        if (!StringUtils.isEmpty(photos)) {
            return photos.get(0).getPhotoUrl(apiKey);
        }
        return null;
    }
}
