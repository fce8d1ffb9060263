package com.zalbevan.modules.healthytip.model;

import android.os.Parcelable;

import j.c.a_2;
import j.c.c_2;

import org.parceler.ParcelerRuntimeException;

public class HealthyTip$$Parcelable implements Parcelable, c_2<com.zalbevan.modules.healthytip.model.HealthyTip> {
    public com.zalbevan.modules.healthytip.model.HealthyTip healthyTip;

    public HealthyTip$$Parcelable(com.zalbevan.modules.healthytip.model.HealthyTip tip) {
        healthyTip = tip;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(healthyTip, parcel, flags, new a_2());
    }

    /**
     * Writes an index, then, only the first time this tip is met in the context, the four strings
     * in the order image, description, title, healthyTipId. read takes them in the same order, so
     * any reorder must be made on both sides.
     */
    public static void write(com.zalbevan.modules.healthytip.model.HealthyTip tip, android.os.Parcel parcel, int flags, a_2 context) {
        int identity = context.a(tip);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            context.a.add(tip);
            parcel.writeInt(context.a.size() - 1);
            // Parcel.writeString accepts null and readString returns it, so null fields survive
            // the round trip.
            parcel.writeString(tip.image);
            parcel.writeString(tip.description);
            parcel.writeString(tip.title);
            parcel.writeString(tip.healthyTipId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zalbevan.modules.healthytip.model.HealthyTip getParcel() {
        return healthyTip;
    }

    public static final Parcelable.Creator<com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable> CREATOR = new Parcelable.Creator<com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable>() {
        @Override
        public com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable[] newArray(int size) {
            return new com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable[size];
        }
    };

    /**
     * An index seen before either throws, when context.c is true for it, or returns the stored
     * tip. A new index builds a fresh tip.
     */
    public static com.zalbevan.modules.healthytip.model.HealthyTip read(android.os.Parcel parcel, a_2 context) {
        int identity = parcel.readInt();
        if (context.a(identity)) {
            if (context.c(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zalbevan.modules.healthytip.model.HealthyTip) context.b(identity);
            }
        } else {
            int reservedId = context.a();
            com.zalbevan.modules.healthytip.model.HealthyTip healthyTip = new com.zalbevan.modules.healthytip.model.HealthyTip();
            // Registered before the strings are read, the same order that
            // GetLandingItemsResponse$$Parcelable.read uses.
            context.a(reservedId, healthyTip);
            healthyTip.image = parcel.readString();
            healthyTip.description = parcel.readString();
            healthyTip.title = parcel.readString();
            healthyTip.healthyTipId = parcel.readString();
            context.a(identity, healthyTip);
            return healthyTip;
        }
    }
}
