/*
 * Wraps a SybeTiaBizHours so Android can carry it in a Parcel, using Parceler's IdentityCollection
 * so that a repeated instance is written as a key only. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and call write or read. After the leading int key, the
 * four String fields follow in one fixed order that both methods must share.
 */
package com.zalbevan.modules.sybetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SybeTiaBizHours$$Parcelable
    implements Parcelable, ParcelWrapper<SybeTiaBizHours>
{

    public SybeTiaBizHours$$Parcelable(SybeTiaBizHours medicalshopbizhours)
    {
        sybeTiaBizHours$$0 = medicalshopbizhours;
    }

    public static final Parcelable.Creator<SybeTiaBizHours$$Parcelable> CREATOR = new Parcelable.Creator<SybeTiaBizHours$$Parcelable>() {
        @Override
        public SybeTiaBizHours$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SybeTiaBizHours$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SybeTiaBizHours$$Parcelable[] newArray(int size)
        {
            return new SybeTiaBizHours$$Parcelable[size];
        }

    }

;
    public SybeTiaBizHours sybeTiaBizHours$$0;

    /**
     * Reads the key; a known, finished key returns the cached instance, while a key that is
     * reserved but not yet filled throws. A new key builds an object from four strings.
     */
    public static SybeTiaBizHours read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SybeTiaBizHours)identitycollection.get(i);
        } else
        {
            int j = identitycollection.reserve();
            SybeTiaBizHours medicalshopbizhours = new SybeTiaBizHours();
            identitycollection.put(j, medicalshopbizhours);
            // Fields are read in the order write emits them: closing, enDisplayName, opening,
            // zhDisplayName; swapping any two would silently put values into the wrong fields.
            medicalshopbizhours.closing = parcel.readString();
            medicalshopbizhours.enDisplayName = parcel.readString();
            medicalshopbizhours.opening = parcel.readString();
            medicalshopbizhours.zhDisplayName = parcel.readString();
            identitycollection.put(i, medicalshopbizhours);
            return medicalshopbizhours;
        }
    }

    public static void write(SybeTiaBizHours medicalshopbizhours, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey gives -1 for an instance not yet written, which leads to the full record below.
        int j = identitycollection.getKey(medicalshopbizhours);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identitycollection.put(medicalshopbizhours));
            parcel.writeString(medicalshopbizhours.closing);
            parcel.writeString(medicalshopbizhours.enDisplayName);
            parcel.writeString(medicalshopbizhours.opening);
            parcel.writeString(medicalshopbizhours.zhDisplayName);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public SybeTiaBizHours getParcel()
    {
        return sybeTiaBizHours$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Identity sharing covers only this one call because the map is created here.
        write(sybeTiaBizHours$$0, parcel, i, new IdentityCollection());
    }

}
