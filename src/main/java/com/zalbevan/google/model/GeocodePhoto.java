/*
 * Holds one photo reference from a Gson-parsed response and turns it into a place photo request
 * URL.
 */
package com.zalbevan.google.model;

import com.google.gson.annotations.SerializedName;

public class GeocodePhoto {
    @SerializedName("photo_reference")
    public String photoReference;

    public GeocodePhoto() {
    }

    public GeocodePhoto(String photoReference) {
        this.photoReference = photoReference;
    }

    public String getPhotoReference() {
        return photoReference;
    }

    public void setPhotoReference(String photoReference) {
        this.photoReference = photoReference;
    }

    public String getPhotoUrl(String apiKey) {
        // Values are appended without encoding, so a null reference or key appears as the text
        // null. The width is fixed at 400.
        String url = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference=" + photoReference + "&key=" + apiKey;
        return url;
    }
}
