/*
 * Lets an IQQuizTitle travel through an Android Parcel. writeToParcel and CREATOR each build a
 * fresh IdentityCollection and pass it to the static write and read. Another wrapper could call
 * write and read with a shared map. A record is an int index, then for a first sighting three
 * strings whose order write and read must keep matched.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for IQQuizTitle. The fields go in the order iqTitleId, title, image, and read takes them in the same order.
 */
public class IQQuizTitle$$Parcelable implements Parcelable, ParcelWrapper<IQQuizTitle> {
    public IQQuizTitle iQQuizTitle;

    public IQQuizTitle$$Parcelable(IQQuizTitle iQQuizTitle) {
        this.iQQuizTitle = iQQuizTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(iQQuizTitle, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its index alone; otherwise the new index
     * goes first, then the fields.
     */
    public static void write(IQQuizTitle iQQuizTitle, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means unseen in this map; a hit such as 2 sends the int 2 and no strings.
        int identity = identityMap.getKey(iQQuizTitle);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index from put leads the record so read can register the rebuilt object under
            // it.
            parcel.writeInt(identityMap.put(iQQuizTitle));
            parcel.writeString(iQQuizTitle.iqTitleId);
            parcel.writeString(iQQuizTitle.title);
            parcel.writeString(iQQuizTitle.image);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IQQuizTitle getParcel() {
        return iQQuizTitle;
    }

    public static final Parcelable.Creator<IQQuizTitle$$Parcelable> CREATOR = new Parcelable.Creator<IQQuizTitle$$Parcelable>() {
        @Override
        public IQQuizTitle$$Parcelable createFromParcel(Parcel parcel) {
            return new IQQuizTitle$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IQQuizTitle$$Parcelable[] newArray(int size) {
            return new IQQuizTitle$$Parcelable[size];
        }
    };

    public static IQQuizTitle read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A still-reserved index means a loop back to an object under construction.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IQQuizTitle) identityMap.get(identity);
        } else {
            int reservedId = identityMap.reserve();
            IQQuizTitle iQQuizTitle = new IQQuizTitle();
            // Registered under a reserved slot before the three strings are read.
            identityMap.put(reservedId, iQQuizTitle);
            // All three values are strings, so swapping any of these reads would put each value in
            // the wrong field without any error.
            iQQuizTitle.iqTitleId = parcel.readString();
            iQQuizTitle.title = parcel.readString();
            iQQuizTitle.image = parcel.readString();
            identityMap.put(identity, iQQuizTitle);
            return iQQuizTitle;
        }
    }
}
