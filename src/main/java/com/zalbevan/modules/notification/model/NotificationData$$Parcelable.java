/*
 * Carries a NotificationData through an Android Parcel, with an org.parceler IdentityCollection
 * recording which objects have already been written or read. writeToParcel and CREATOR each start
 * with a fresh collection. The static write and read take the collection as a parameter so that
 * nested wrappers such as NotificationInfo$$Parcelable share it across the whole object graph.
 * read must consume exactly what write produced, in the same order, or every later value is
 * misread.
 */
package com.zalbevan.modules.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationData$$Parcelable implements Parcelable, ParcelWrapper<com.zalbevan.modules.notification.model.NotificationData> {

    public com.zalbevan.modules.notification.model.NotificationData notificationData;

    public NotificationData$$Parcelable(com.zalbevan.modules.notification.model.NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(notificationData, parcel, flags, new IdentityCollection());
    }

    /**
     * The id always goes first. If getKey already knows this object (anything but -1), that id
     * alone stands for it. Otherwise put registers the object under a new id, and its one field
     * follows through NotificationInfo$$Parcelable using the same collection.
     */
    public static void write(com.zalbevan.modules.notification.model.NotificationData notificationData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(notificationData);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(notificationData));
            NotificationInfo$$Parcelable.write(notificationData.notificationInfo, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zalbevan.modules.notification.model.NotificationData getParcel() {
        return notificationData;
    }

    public static final Parcelable.Creator<com.zalbevan.modules.notification.model.NotificationData$$Parcelable> CREATOR = new Parcelable.Creator<com.zalbevan.modules.notification.model.NotificationData$$Parcelable>() {

        @Override
        public com.zalbevan.modules.notification.model.NotificationData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.zalbevan.modules.notification.model.NotificationData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zalbevan.modules.notification.model.NotificationData$$Parcelable[] newArray(int size) {
            return new com.zalbevan.modules.notification.model.NotificationData$$Parcelable[size];
        }

    };

    public static com.zalbevan.modules.notification.model.NotificationData read(Parcel parcel, IdentityCollection identityMap) {
        com.zalbevan.modules.notification.model.NotificationData notificationData;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An id whose entry is still only reserved belongs to an object whose read has not
            // finished, so the method stops with ParcelerRuntimeException rather than return it.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // An id seen earlier in this read returns the object already built, so two references
            // written as one come back as one shared instance.
            return (com.zalbevan.modules.notification.model.NotificationData) identityMap.get(identity);
        }
        // The new object is stored under a reserved slot before its nested field is read. The
        // entry under the id taken from the parcel is stored only after that read completes.
        int reservation = identityMap.reserve();
        notificationData = new com.zalbevan.modules.notification.model.NotificationData();
        identityMap.put(reservation, notificationData);
        notificationData.notificationInfo = NotificationInfo$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, notificationData);
        return notificationData;
    }
}
