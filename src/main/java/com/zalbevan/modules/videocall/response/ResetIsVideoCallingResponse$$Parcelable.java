/*
 * Lets a ResetIsVideoCallingResponse pass through an Android Parcel even though it has no fields,
 * so each instance costs a single identity int. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. read creates a new empty instance for an
 * unseen key and returns the cached one for a repeated key.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ResetIsVideoCallingResponse$$Parcelable implements Parcelable, ParcelWrapper<ResetIsVideoCallingResponse> {
    public ResetIsVideoCallingResponse resetIsVideoCallingResponse$$0;
    /**
     * Rebuilds the wrapper with a new IdentityCollection, so the one key read is matched only
     * within this parcel.
     */
    public static final Parcelable.Creator<ResetIsVideoCallingResponse$$Parcelable> CREATOR = new Parcelable.Creator<ResetIsVideoCallingResponse$$Parcelable>() {
                public ResetIsVideoCallingResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new ResetIsVideoCallingResponse$$Parcelable(ResetIsVideoCallingResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public ResetIsVideoCallingResponse$$Parcelable[] newArray(int size) {
                    return new ResetIsVideoCallingResponse$$Parcelable[size];
                }
            };

    public ResetIsVideoCallingResponse$$Parcelable(ResetIsVideoCallingResponse resetIsVideoCallingResponse$$2) {
        resetIsVideoCallingResponse$$0 = resetIsVideoCallingResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(resetIsVideoCallingResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * With no fields, the parcel holds only the key: the one from put on first sight, or the
     * existing one for an instance already written in this context.
     */
    public static void write(ResetIsVideoCallingResponse resetIsVideoCallingResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(resetIsVideoCallingResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(resetIsVideoCallingResponse$$1));
        }
    }

    /**
     * This must consume exactly the one int that write produced, or later reads from the same
     * parcel would start at the wrong position; a reserved key throws ParcelerRuntimeException.
     */
    public static ResetIsVideoCallingResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ResetIsVideoCallingResponse) parcelContext$$0.get(identity$$2);
        }
        // The instance is filed under both the reserved key and the parcel key; with nothing
        // nested between them, the two puts happen back to back.
        int identity$$0 = parcelContext$$0.reserve();
        ResetIsVideoCallingResponse resetIsVideoCallingResponse;
        resetIsVideoCallingResponse = new ResetIsVideoCallingResponse();
        parcelContext$$0.put(identity$$0, resetIsVideoCallingResponse);
        parcelContext$$0.put(identity$$2, resetIsVideoCallingResponse);
        return resetIsVideoCallingResponse;
    }

    public ResetIsVideoCallingResponse getParcel() {
        return resetIsVideoCallingResponse$$0;
    }
}
