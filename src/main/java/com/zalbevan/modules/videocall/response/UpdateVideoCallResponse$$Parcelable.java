/*
 * Moves an UpdateVideoCallResponse through an Android Parcel as an identity int followed by its
 * UserInfo and then its VideoCallInfo, each delegated to that type's own parcel class.
 * writeToParcel and CREATOR open a fresh IdentityCollection and pass it to the static write and
 * read, which hand it on to both nested types. A user or call object already seen in the same
 * parcel is therefore written as a key and restored as the shared instance.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;
import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class UpdateVideoCallResponse$$Parcelable implements Parcelable, ParcelWrapper<UpdateVideoCallResponse> {
    public UpdateVideoCallResponse updateVideoCallResponse$$0;
    /**
     * Each rebuild starts a new IdentityCollection, so keys only match within one parcel.
     */
    public static final Parcelable.Creator<UpdateVideoCallResponse$$Parcelable> CREATOR = new Parcelable.Creator<UpdateVideoCallResponse$$Parcelable>() {
                public UpdateVideoCallResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new UpdateVideoCallResponse$$Parcelable(UpdateVideoCallResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public UpdateVideoCallResponse$$Parcelable[] newArray(int size) {
                    return new UpdateVideoCallResponse$$Parcelable[size];
                }
            };

    public UpdateVideoCallResponse$$Parcelable(UpdateVideoCallResponse updateVideoCallResponse$$2) {
        updateVideoCallResponse$$0 = updateVideoCallResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(updateVideoCallResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A repeated instance writes only its key; a new one writes the key from put, then userInfo,
     * then videoCallInfo.
     */
    public static void write(UpdateVideoCallResponse updateVideoCallResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(updateVideoCallResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(updateVideoCallResponse$$1));
            // userInfo goes before videoCallInfo, the reverse of the field order in
            // UpdateVideoCallResponse, and read must keep this same order.
            UserInfo$$Parcelable.write(updateVideoCallResponse$$1.userInfo, parcel$$3, flags, parcelContext$$1);
            VideoCallInfo$$Parcelable.write(updateVideoCallResponse$$1.videoCallInfo, parcel$$3, flags, parcelContext$$1);
        }
    }

    /**
     * A known key returns the earlier instance, and a key that is only reserved throws
     * ParcelerRuntimeException.
     */
    public static UpdateVideoCallResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UpdateVideoCallResponse) parcelContext$$0.get(identity$$2);
        }
        // The empty response is stored under a reserved key before both nested reads, which share
        // this context.
        int identity$$0 = parcelContext$$0.reserve();
        UpdateVideoCallResponse updateVideoCallResponse;
        updateVideoCallResponse = new UpdateVideoCallResponse();
        parcelContext$$0.put(identity$$0, updateVideoCallResponse);
        // Reads in the same order write used, user first and call second; swapping them would
        // misread the parcel.
        updateVideoCallResponse.userInfo = UserInfo$$Parcelable.read(parcel$$6, parcelContext$$0);
        updateVideoCallResponse.videoCallInfo = VideoCallInfo$$Parcelable.read(parcel$$6, parcelContext$$0);
        // The finished response is filed under the parcel key so later references carrying that
        // key get this object.
        parcelContext$$0.put(identity$$2, updateVideoCallResponse);
        return updateVideoCallResponse;
    }

    public UpdateVideoCallResponse getParcel() {
        return updateVideoCallResponse$$0;
    }
}
