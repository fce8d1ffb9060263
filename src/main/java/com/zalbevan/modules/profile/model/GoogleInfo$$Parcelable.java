/*
 * Lets a GoogleInfo travel through an Android Parcel. No field is written, so each record is one
 * int index. The IdentityCollection makes repeats of one instance within a parcel read back as one
 * object. writeToParcel and CREATOR start fresh maps, while the static write and read take a
 * shared one.
 */
package com.zalbevan.modules.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GoogleInfo. The class has no fields, so its parcel form is the index alone.
 */
public class GoogleInfo$$Parcelable implements Parcelable, ParcelWrapper<GoogleInfo> {
    public GoogleInfo googleInfo;

    public GoogleInfo$$Parcelable(GoogleInfo googleInfo) {
        this.googleInfo = googleInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(googleInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(GoogleInfo googleInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not in the map; otherwise that index alone is written,
        // such as 3.
        int identity = identityMap.getKey(googleInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new instance's record is only the index that put returns.
            parcel.writeInt(identityMap.put(googleInfo));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GoogleInfo getParcel() {
        return googleInfo;
    }

    public static final Parcelable.Creator<GoogleInfo$$Parcelable> CREATOR = new Parcelable.Creator<GoogleInfo$$Parcelable>() {
        @Override
        public GoogleInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new GoogleInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GoogleInfo$$Parcelable[] newArray(int size) {
            return new GoogleInfo$$Parcelable[size];
        }
    };

    public static GoogleInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Meeting a reserved index again means a loop through an unfinished object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A repeated index returns the object already built.
            return (GoogleInfo) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            GoogleInfo googleInfo = new GoogleInfo();
            // With no fields, the reserved slot is filled and then the parcel's index right after.
            identityMap.put(reservedId, googleInfo);
            identityMap.put(identity, googleInfo);
            return googleInfo;
        }
    }
}
