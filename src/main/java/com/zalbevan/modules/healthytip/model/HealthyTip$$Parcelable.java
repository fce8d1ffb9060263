/*
 * Sends a HealthyTip through an Android Parcel as an int identity followed by four strings: image,
 * description, title and id, in that order. writeToParcel and CREATOR each open a new
 * IdentityCollection, while the static write and read can also be called with a context shared by
 * an enclosing object. Within one context a tip already sent is written only as its id and read
 * back as the same object. read has to consume the strings in the order write emits them.
 */
package com.zalbevan.modules.healthytip.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class HealthyTip$$Parcelable implements Parcelable, ParcelWrapper<com.zalbevan.modules.healthytip.model.HealthyTip> {
    public com.zalbevan.modules.healthytip.model.HealthyTip healthyTip;

    public HealthyTip$$Parcelable(com.zalbevan.modules.healthytip.model.HealthyTip tip) {
        healthyTip = tip;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(healthyTip, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zalbevan.modules.healthytip.model.HealthyTip tip, android.os.Parcel parcel, int flags, IdentityCollection context) {
        // -1 is taken to mean this tip has not been written in this context yet; otherwise only
        // its existing id goes out.
        int identity = context.getKey(tip);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id from put precedes the fields so the reader can register the tip under it.
            parcel.writeInt(context.put(tip));
            // Parcel.writeString accepts null, so a missing field round-trips as null.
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
            return new com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable[] newArray(int size) {
            return new com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable[size];
        }
    };

    public static com.zalbevan.modules.healthytip.model.HealthyTip read(android.os.Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // A known id refers to a tip already read, or still being read, earlier in this parcel.
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zalbevan.modules.healthytip.model.HealthyTip) context.get(identity);
            }
        } else {
            // The empty tip sits in a reserved slot in the context while its strings are read.
            int reservedId = context.reserve();
            com.zalbevan.modules.healthytip.model.HealthyTip healthyTip = new com.zalbevan.modules.healthytip.model.HealthyTip();
            context.put(reservedId, healthyTip);
            // Strings are read in write's order; swapping two lines would put each value in the
            // wrong field, for example the title into description.
            healthyTip.image = parcel.readString();
            healthyTip.description = parcel.readString();
            healthyTip.title = parcel.readString();
            healthyTip.healthyTipId = parcel.readString();
            // Binds the parcel's id to the complete tip so repeated references in this parcel
            // return this instance.
            context.put(identity, healthyTip);
            return healthyTip;
        }
    }
}
