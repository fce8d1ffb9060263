/*
 * Carries a SubmitVideoCallResponse through an Android Parcel as an identity int followed by its
 * single VideoCallInfo, written and read by VideoCallInfo$$Parcelable. writeToParcel and CREATOR
 * each create an IdentityCollection and call the static write and read, which pass it on so the
 * nested call info shares the same identity table. If the field order changes on one side, it must
 * change on the other.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class SubmitVideoCallResponse$$Parcelable implements Parcelable, ParcelWrapper<SubmitVideoCallResponse> {
    public SubmitVideoCallResponse submitVideoCallResponse$$0;
    /**
     * A fresh IdentityCollection per rebuild keeps keys scoped to this parcel alone.
     */
    public static final Parcelable.Creator<SubmitVideoCallResponse$$Parcelable> CREATOR = new Parcelable.Creator<SubmitVideoCallResponse$$Parcelable>() {
                public SubmitVideoCallResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new SubmitVideoCallResponse$$Parcelable(SubmitVideoCallResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public SubmitVideoCallResponse$$Parcelable[] newArray(int size) {
                    return new SubmitVideoCallResponse$$Parcelable[size];
                }
            };

    public SubmitVideoCallResponse$$Parcelable(SubmitVideoCallResponse submitVideoCallResponse$$2) {
        submitVideoCallResponse$$0 = submitVideoCallResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(submitVideoCallResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A repeated instance writes only its existing key; a new one writes the key from put and then
     * the nested call info.
     */
    public static void write(SubmitVideoCallResponse submitVideoCallResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(submitVideoCallResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(submitVideoCallResponse$$1));
            // The same context is passed along so a VideoCallInfo already written in this parcel
            // is stored as just its key.
            VideoCallInfo$$Parcelable.write(submitVideoCallResponse$$1.videoCallInfo, parcel$$3, flags, parcelContext$$1);
        }
    }

    /**
     * Returns the earlier instance for a known key and throws ParcelerRuntimeException when that
     * key is only reserved.
     */
    public static SubmitVideoCallResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubmitVideoCallResponse) parcelContext$$0.get(identity$$2);
        }
        // The response is stored before its nested field is read, because
        // VideoCallInfo$$Parcelable.read uses the same context.
        int identity$$0 = parcelContext$$0.reserve();
        SubmitVideoCallResponse submitVideoCallResponse;
        submitVideoCallResponse = new SubmitVideoCallResponse();
        parcelContext$$0.put(identity$$0, submitVideoCallResponse);
        submitVideoCallResponse.videoCallInfo = VideoCallInfo$$Parcelable.read(parcel$$6, parcelContext$$0);
        // Registering under the parcel key lets later references with that key resolve to this
        // object.
        parcelContext$$0.put(identity$$2, submitVideoCallResponse);
        return submitVideoCallResponse;
    }

    public SubmitVideoCallResponse getParcel() {
        return submitVideoCallResponse$$0;
    }
}
