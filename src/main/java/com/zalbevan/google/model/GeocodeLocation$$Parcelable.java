/*
 * Lets a GeocodeLocation travel through an Android Parcel. It goes alone through writeToParcel and
 * CREATOR, or nested inside GeocodeGeometry$$Parcelable through the static write and read with a
 * shared IdentityCollection. Each record is an int index, and for a first sighting two doubles
 * follow.
 */
package com.zalbevan.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GeocodeLocation. The fields go in the order latitude, longitude, and read takes them in the same order.
 */
public class GeocodeLocation$$Parcelable implements Parcelable, ParcelWrapper<GeocodeLocation> {
    public GeocodeLocation geocodeLocation;

    public GeocodeLocation$$Parcelable(GeocodeLocation geocodeLocation) {
        this.geocodeLocation = geocodeLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per top-level write; nested writes come in through the static write instead.
        write(geocodeLocation, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(GeocodeLocation geocodeLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance is new to the map; a hit such as 4 writes the int 4 and nothing
        // else.
        int identity = identityMap.getKey(geocodeLocation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index returned by put precedes the doubles so read can key the rebuilt object to
            // it.
            parcel.writeInt(identityMap.put(geocodeLocation));
            parcel.writeDouble(geocodeLocation.latitude);
            parcel.writeDouble(geocodeLocation.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GeocodeLocation getParcel() {
        return geocodeLocation;
    }

    public static final Parcelable.Creator<GeocodeLocation$$Parcelable> CREATOR = new Parcelable.Creator<GeocodeLocation$$Parcelable>() {
        @Override
        public GeocodeLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new GeocodeLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeocodeLocation$$Parcelable[] newArray(int size) {
            return new GeocodeLocation$$Parcelable[size];
        }
    };

    public static GeocodeLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved index points at an object still being built, which signals a reference
            // loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GeocodeLocation) identityMap.get(identity);
        } else {
            // The reserved slot holds the new object while its doubles are read.
            int reservedId = identityMap.reserve();
            GeocodeLocation geocodeLocation = new GeocodeLocation();
            identityMap.put(reservedId, geocodeLocation);
            geocodeLocation.latitude = parcel.readDouble();
            geocodeLocation.longitude = parcel.readDouble();
            // Stored under the parcel's index so later records with that index return this object.
            identityMap.put(identity, geocodeLocation);
            return geocodeLocation;
        }
    }
}
