/*
 * Carries an IdValue through an Android Parcel by way of the Parceler runtime. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand the work to the static write and read.
 * Those two are public, so a caller that already holds a shared collection can use them too. The
 * collection maps each instance to an int, so a repeated instance is written once and after that
 * only as its index, and read rebuilds the same sharing. write and read must stay matched in the
 * order and the types of what they put and take.
 */
package com.zalbevan.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for IdValue. The fields go in the order id, value, and read takes them in the same order.
 */
public class IdValue$$Parcelable implements Parcelable, ParcelWrapper<IdValue> {
    public IdValue idValue;

    public IdValue$$Parcelable(IdValue idValue) {
        this.idValue = idValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(idValue, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(IdValue idValue, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means this instance is not yet in identityMap for this parcel.
        int identity = identityMap.getKey(idValue);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(idValue));
            parcel.writeString(idValue.id);
            parcel.writeString(idValue.value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IdValue getParcel() {
        return idValue;
    }

    public static final Parcelable.Creator<IdValue$$Parcelable> CREATOR = new Parcelable.Creator<IdValue$$Parcelable>() {
        @Override
        public IdValue$$Parcelable createFromParcel(Parcel parcel) {
            return new IdValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IdValue$$Parcelable[] newArray(int size) {
            return new IdValue$$Parcelable[size];
        }
    };

    public static IdValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved index belongs to an instance that is still being read, so meeting it
            // again means the data points back to an unfinished object, and reading stops with an
            // exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IdValue) identityMap.get(identity);
        } else {
            // The new object is stored under a reserved index before its fields are read, then
            // again under the index taken from the parcel. Later references to that index
            // therefore return this same instance.
            int reservedId = identityMap.reserve();
            IdValue idValue = new IdValue();
            identityMap.put(reservedId, idValue);
            idValue.id = parcel.readString();
            idValue.value = parcel.readString();
            identityMap.put(identity, idValue);
            return idValue;
        }
    }
}
