/*
 * Lets an AddressInfo travel through an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. Another wrapper can also call
 * write and read with its own shared map. A record is an int index, and for an instance not yet
 * seen the address string and two doubles follow.
 */
package com.zalbevan.modules.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for AddressInfo. The fields go in the order address, latitude, longitude, and read takes them in the same order.
 */
public class AddressInfo$$Parcelable implements Parcelable, ParcelWrapper<AddressInfo> {
    public AddressInfo addressInfo;

    public AddressInfo$$Parcelable(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(addressInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(AddressInfo addressInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an unseen instance; a hit such as 5 is written as the int 5 alone.
        int identity = identityMap.getKey(addressInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new index goes first so read can pair it with the rebuilt object.
            parcel.writeInt(identityMap.put(addressInfo));
            parcel.writeString(addressInfo.address);
            parcel.writeDouble(addressInfo.latitude);
            parcel.writeDouble(addressInfo.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AddressInfo getParcel() {
        return addressInfo;
    }

    public static final Parcelable.Creator<AddressInfo$$Parcelable> CREATOR = new Parcelable.Creator<AddressInfo$$Parcelable>() {
        @Override
        public AddressInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new AddressInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddressInfo$$Parcelable[] newArray(int size) {
            return new AddressInfo$$Parcelable[size];
        }
    };

    public static AddressInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An index still reserved means the object being built refers to itself, and reading
            // stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Repeats return the instance already rebuilt, so shared references stay shared.
            return (AddressInfo) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            AddressInfo addressInfo = new AddressInfo();
            // Registered under a reserved slot before its fields are read.
            identityMap.put(reservedId, addressInfo);
            addressInfo.address = parcel.readString();
            addressInfo.latitude = parcel.readDouble();
            addressInfo.longitude = parcel.readDouble();
            // Also stored under the parcel's index so a later repeat returns this object.
            identityMap.put(identity, addressInfo);
            return addressInfo;
        }
    }
}
