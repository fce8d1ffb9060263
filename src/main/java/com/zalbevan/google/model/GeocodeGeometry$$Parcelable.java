/*
 * Lets a GeocodeGeometry travel through an Android Parcel, with its location nested in the same
 * stream. The static write and read call GeocodeLocation$$Parcelable's write and read with the one
 * IdentityCollection. The geometry's index and the location's own record therefore form one layout
 * that both sides must keep. writeToParcel and CREATOR each begin with a fresh map.
 */
package com.zalbevan.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GeocodeGeometry. The nested location shares identityMap with the geometry.
 */
public class GeocodeGeometry$$Parcelable implements Parcelable, ParcelWrapper<GeocodeGeometry> {
    public GeocodeGeometry geocodeGeometry;

    public GeocodeGeometry$$Parcelable(GeocodeGeometry geocodeGeometry) {
        this.geocodeGeometry = geocodeGeometry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geocodeGeometry, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(GeocodeGeometry geocodeGeometry, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written; otherwise only the known index, such as 2, is sent.
        int identity = identityMap.getKey(geocodeGeometry);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(geocodeGeometry));
            // Passing the same map lets a location already sent in this write go out as its index
            // alone.
            GeocodeLocation$$Parcelable.write(geocodeGeometry.location, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GeocodeGeometry getParcel() {
        return geocodeGeometry;
    }

    public static final Parcelable.Creator<GeocodeGeometry$$Parcelable> CREATOR = new Parcelable.Creator<GeocodeGeometry$$Parcelable>() {
        @Override
        public GeocodeGeometry$$Parcelable createFromParcel(Parcel parcel) {
            return new GeocodeGeometry$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeocodeGeometry$$Parcelable[] newArray(int size) {
            return new GeocodeGeometry$$Parcelable[size];
        }
    };

    public static GeocodeGeometry read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved index belongs to an object still being built, so reaching it again is a
            // loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GeocodeGeometry) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            GeocodeGeometry geocodeGeometry = new GeocodeGeometry();
            // The geometry is registered before the nested read, so that read shares the same map
            // while this object is unfinished.
            identityMap.put(reservedId, geocodeGeometry);
            geocodeGeometry.location = GeocodeLocation$$Parcelable.read(parcel, identityMap);
            // Registered under the parcel's index only after location is read.
            identityMap.put(identity, geocodeGeometry);
            return geocodeGeometry;
        }
    }
}
