/*
 * Lets a FacebookInfo travel through an Android Parcel. No field is written, so a record is just
 * one int index. The IdentityCollection still makes a repeated instance come back as the same
 * object. writeToParcel and CREATOR each begin a fresh map; the static write and read accept a
 * shared one.
 */
package com.zalbevan.modules.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for FacebookInfo. The class has no fields, so its parcel form is the index alone.
 */
public class FacebookInfo$$Parcelable implements Parcelable, ParcelWrapper<FacebookInfo> {
    public FacebookInfo facebookInfo;

    public FacebookInfo$$Parcelable(FacebookInfo facebookInfo) {
        this.facebookInfo = facebookInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(facebookInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(FacebookInfo facebookInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means unseen; a hit such as 2 writes only the int 2.
        int identity = identityMap.getKey(facebookInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // For a new instance, the index from put is the whole record.
            parcel.writeInt(identityMap.put(facebookInfo));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FacebookInfo getParcel() {
        return facebookInfo;
    }

    public static final Parcelable.Creator<FacebookInfo$$Parcelable> CREATOR = new Parcelable.Creator<FacebookInfo$$Parcelable>() {
        @Override
        public FacebookInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Reads exactly one int from the parcel, the record that write produces.
            return new FacebookInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FacebookInfo$$Parcelable[] newArray(int size) {
            return new FacebookInfo$$Parcelable[size];
        }
    };

    public static FacebookInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved index belongs to an object still under construction, so meeting it
                // again is a loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FacebookInfo) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            FacebookInfo facebookInfo = new FacebookInfo();
            // The reserved and final slots are filled back to back, as there are no fields to read
            // between them.
            identityMap.put(reservedId, facebookInfo);
            identityMap.put(identity, facebookInfo);
            return facebookInfo;
        }
    }
}
