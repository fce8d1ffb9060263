/*
 * Lets a GeocodeAddressComponent travel through an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. A parent wrapper can
 * also call write and read with its own shared map. Write and read must keep one layout: an int
 * index, then shortName for an instance not seen before.
 */
package com.zalbevan.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GeocodeAddressComponent. The one field, shortName, follows the index.
 */
public class GeocodeAddressComponent$$Parcelable implements Parcelable, ParcelWrapper<GeocodeAddressComponent> {
    public GeocodeAddressComponent geocodeAddressComponent;

    public GeocodeAddressComponent$$Parcelable(GeocodeAddressComponent geocodeAddressComponent) {
        this.geocodeAddressComponent = geocodeAddressComponent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per call, so repeated instances are only matched within this one write.
        write(geocodeAddressComponent, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(GeocodeAddressComponent geocodeAddressComponent, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in the map; a hit such as 3 sends the int 3
        // alone.
        int identity = identityMap.getKey(geocodeAddressComponent);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index returned by put goes first so read can key the rebuilt object to it.
            parcel.writeInt(identityMap.put(geocodeAddressComponent));
            parcel.writeString(geocodeAddressComponent.shortName);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GeocodeAddressComponent getParcel() {
        return geocodeAddressComponent;
    }

    public static final Parcelable.Creator<GeocodeAddressComponent$$Parcelable> CREATOR = new Parcelable.Creator<GeocodeAddressComponent$$Parcelable>() {
        @Override
        public GeocodeAddressComponent$$Parcelable createFromParcel(Parcel parcel) {
            return new GeocodeAddressComponent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeocodeAddressComponent$$Parcelable[] newArray(int size) {
            return new GeocodeAddressComponent$$Parcelable[size];
        }
    };

    public static GeocodeAddressComponent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved index whose object is still being built means a reference loop, which
            // cannot be resolved here.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GeocodeAddressComponent) identityMap.get(identity);
        } else {
            // Reserving first registers the object before its fields are read.
            int reservedId = identityMap.reserve();
            GeocodeAddressComponent geocodeAddressComponent = new GeocodeAddressComponent();
            identityMap.put(reservedId, geocodeAddressComponent);
            geocodeAddressComponent.shortName = parcel.readString();
            // Stored under the parcel's index so later copies of that index return this same
            // object.
            identityMap.put(identity, geocodeAddressComponent);
            return geocodeAddressComponent;
        }
    }
}
