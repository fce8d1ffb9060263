/*
 * Lets an IQQuizResult travel through an Android Parcel. writeToParcel and CREATOR each create a
 * fresh IdentityCollection and hand it to the static write and read. Another wrapper could call
 * write and read with a shared map. Records are an int index, with the result string after it only
 * the first time an instance is written.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for IQQuizResult. The one field, result, follows the index.
 */
public class IQQuizResult$$Parcelable implements Parcelable, ParcelWrapper<IQQuizResult> {
    public IQQuizResult iQQuizResult;

    public IQQuizResult$$Parcelable(IQQuizResult iQQuizResult) {
        this.iQQuizResult = iQQuizResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(iQQuizResult, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(IQQuizResult iQQuizResult, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an instance not yet written; a hit such as 6 writes the int 6 alone.
        int identity = identityMap.getKey(iQQuizResult);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index from put is written before result so read can tie the new object to it.
            parcel.writeInt(identityMap.put(iQQuizResult));
            parcel.writeString(iQQuizResult.result);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IQQuizResult getParcel() {
        return iQQuizResult;
    }

    public static final Parcelable.Creator<IQQuizResult$$Parcelable> CREATOR = new Parcelable.Creator<IQQuizResult$$Parcelable>() {
        @Override
        public IQQuizResult$$Parcelable createFromParcel(Parcel parcel) {
            return new IQQuizResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IQQuizResult$$Parcelable[] newArray(int size) {
            return new IQQuizResult$$Parcelable[size];
        }
    };

    public static IQQuizResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved index means the object is still being built and is referred to again.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the object rebuilt earlier for this index.
            return (IQQuizResult) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            IQQuizResult iQQuizResult = new IQQuizResult();
            // Registered under a reserved slot before result is read.
            identityMap.put(reservedId, iQQuizResult);
            iQQuizResult.result = parcel.readString();
            // Stored under the parcel's index for later repeats.
            identityMap.put(identity, iQQuizResult);
            return iQQuizResult;
        }
    }
}
