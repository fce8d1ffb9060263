/*
 * Lets an IQWWRemark travel through an Android Parcel. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and pass it to the static write and read. Another wrapper could call write
 * and read with a shared map. Each record is an int index, followed by remark only when the
 * instance has not been written before.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for IQWWRemark. The one field, remark, follows the index.
 */
public class IQWWRemark$$Parcelable implements Parcelable, ParcelWrapper<IQWWRemark> {
    public IQWWRemark iQWWRemark;

    public IQWWRemark$$Parcelable(IQWWRemark iQWWRemark) {
        this.iQWWRemark = iQWWRemark;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(iQWWRemark, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(IQWWRemark iQWWRemark, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for a new instance; a hit such as 4 is sent as the int 4 alone.
        int identity = identityMap.getKey(iQWWRemark);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index from put precedes remark so read can key the object to it.
            parcel.writeInt(identityMap.put(iQWWRemark));
            parcel.writeString(iQWWRemark.remark);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IQWWRemark getParcel() {
        return iQWWRemark;
    }

    public static final Parcelable.Creator<IQWWRemark$$Parcelable> CREATOR = new Parcelable.Creator<IQWWRemark$$Parcelable>() {
        @Override
        public IQWWRemark$$Parcelable createFromParcel(Parcel parcel) {
            return new IQWWRemark$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IQWWRemark$$Parcelable[] newArray(int size) {
            return new IQWWRemark$$Parcelable[size];
        }
    };

    public static IQWWRemark read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved index means an unfinished object is reached again, a loop that read
                // cannot resolve.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IQWWRemark) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            IQWWRemark iQWWRemark = new IQWWRemark();
            // Registered under a reserved slot before remark is read.
            identityMap.put(reservedId, iQWWRemark);
            iQWWRemark.remark = parcel.readString();
            // Then stored under the parcel's index for later repeats.
            identityMap.put(identity, iQWWRemark);
            return iQWWRemark;
        }
    }
}
