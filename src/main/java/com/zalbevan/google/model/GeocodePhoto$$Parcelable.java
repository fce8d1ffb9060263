/*
 * Moves a GeocodePhoto through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers also call
 * with their own shared collection. Each object is written as an identity index. The first time it
 * is seen, its photoReference string follows the index. read consumes the same sequence and
 * returns the already built instance when an index repeats.
 */
package com.zalbevan.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeocodePhoto$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.google.model.GeocodePhoto>
{

    public com.zalbevan.google.model.GeocodePhoto geocodePhoto$$0;

    public GeocodePhoto$$Parcelable(com.zalbevan.google.model.GeocodePhoto photo)
    {
        geocodePhoto$$0 = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per top-level write means indices start over for every parcel this
        // wrapper produces.
        write(geocodePhoto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zalbevan.google.model.GeocodePhoto photo, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int id = identityMap.getKey(photo);
        if (id != -1) {
            // Already written: only its identity index goes into the parcel
            parcel.writeInt(id);
        }
        else {
            // put registers the photo and yields the index that read later uses as its key. The
            // string must follow it in the order read consumes it.
            parcel.writeInt(identityMap.put(photo));
            String photoReference = photo.photoReference;
            parcel.writeString(photoReference);
        }
    }

    public static com.zalbevan.google.model.GeocodePhoto read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zalbevan.google.model.GeocodePhoto)identityMap.get(id);
        } else {
            // A slot is reserved and given the new instance before the field is read. The parcel's
            // own index only maps to it once reading is done.
            int reservedId = identityMap.reserve();
            com.zalbevan.google.model.GeocodePhoto instance = new com.zalbevan.google.model.GeocodePhoto();
            identityMap.put(reservedId, instance);
            String photoReference;
            photoReference = parcel.readString();
            instance.photoReference = photoReference;
            // Storing under the parcel's index lets a later occurrence of the same index return
            // this instance instead of reading another string.
            identityMap.put(id, instance);
            return instance;
        }
    }

    public com.zalbevan.google.model.GeocodePhoto getParcel() {
        return geocodePhoto$$0;
    }

    public static final Parcelable.Creator<GeocodePhoto$$Parcelable>
        CREATOR = new Parcelable.Creator<GeocodePhoto$$Parcelable>()
    {


        public GeocodePhoto$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level parcel gets its own identity collection, matching the one
            // writeToParcel starts.
            return new GeocodePhoto$$Parcelable(GeocodePhoto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GeocodePhoto$$Parcelable[] newArray(int size) {
            return new GeocodePhoto$$Parcelable[size];
        }

    }
    ;

}
