/*
 * Moves a GetVideoCallHistoryResponse through an Android Parcel as an identity int followed by a
 * size-prefixed list of VideoCallInfo entries. The instance methods writeToParcel and CREATOR only
 * create a fresh IdentityCollection and call the static write and read. Those static methods take
 * the collection as a parameter and pass it to VideoCallInfo$$Parcelable for every element. A call
 * that repeats within the history is therefore stored once and restored as the same object. The
 * element loop and the null marker must mirror each other exactly on both sides.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class GetVideoCallHistoryResponse$$Parcelable implements Parcelable, ParcelWrapper<GetVideoCallHistoryResponse> {
    /**
     * Holds the response being wrapped; getParcel returns it after CREATOR rebuilds the wrapper.
     */
    public GetVideoCallHistoryResponse getVideoCallHistoryResponse$$0;
    /**
     * Each rebuild uses its own empty IdentityCollection, so keys from one parcel never resolve
     * against another.
     */
    public static final Parcelable.Creator<GetVideoCallHistoryResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetVideoCallHistoryResponse$$Parcelable>() {
                public GetVideoCallHistoryResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new GetVideoCallHistoryResponse$$Parcelable(GetVideoCallHistoryResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public GetVideoCallHistoryResponse$$Parcelable[] newArray(int size) {
                    return new GetVideoCallHistoryResponse$$Parcelable[size];
                }
            };

    public GetVideoCallHistoryResponse$$Parcelable(GetVideoCallHistoryResponse getVideoCallHistoryResponse$$2) {
        getVideoCallHistoryResponse$$0 = getVideoCallHistoryResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A fresh collection here means numbering starts over for each top-level write, in step
        // with CREATOR.
        write(getVideoCallHistoryResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The first time an instance is met, the key from put is written and then the history; on a
     * repeat, only the existing key is written.
     */
    public static void write(GetVideoCallHistoryResponse getVideoCallHistoryResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(getVideoCallHistoryResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(getVideoCallHistoryResponse$$1));
            // A null history is encoded as -1, otherwise as its size and then each call: three
            // calls give [key, 3, call0, call1, call2].
            if (getVideoCallHistoryResponse$$1.videoCallHistory == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(getVideoCallHistoryResponse$$1.videoCallHistory.size());
                for (VideoCallInfo videoCallInfo$$5 : getVideoCallHistoryResponse$$1.videoCallHistory) {
                    VideoCallInfo$$Parcelable.write(videoCallInfo$$5, parcel$$3, flags, parcelContext$$1);
                }
            }
        }
    }

    /**
     * A known key returns the instance built before, and a key that is still only reserved aborts
     * with ParcelerRuntimeException.
     */
    public static GetVideoCallHistoryResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetVideoCallHistoryResponse) parcelContext$$0.get(identity$$2);
        }
        // The response is registered under a reserved key before its entries are read, since each
        // VideoCallInfo read shares this context.
        int identity$$0 = parcelContext$$0.reserve();
        GetVideoCallHistoryResponse getVideoCallHistoryResponse;
        getVideoCallHistoryResponse = new GetVideoCallHistoryResponse();
        parcelContext$$0.put(identity$$0, getVideoCallHistoryResponse);
        int size$$0 = parcel$$6.readInt();
        List<VideoCallInfo> videoCallInfoList$$0;
        // Negative sizes restore a null history, while 0 yields an empty list, so the two cases
        // are not merged.
        if (size$$0 < 0) {
            videoCallInfoList$$0 = null;
        } else {
            videoCallInfoList$$0 = new ArrayList<VideoCallInfo>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                // Each element read advances the parcel by exactly what the matching write
                // produced, so the loop must run exactly size times.
                videoCallInfoList$$0.add(VideoCallInfo$$Parcelable.read(parcel$$6, parcelContext$$0));
            }
        }
        getVideoCallHistoryResponse.videoCallHistory = videoCallInfoList$$0;
        // Filing the result under the key read from the parcel lets any later reference with that
        // key reuse this object.
        parcelContext$$0.put(identity$$2, getVideoCallHistoryResponse);
        return getVideoCallHistoryResponse;
    }

    public GetVideoCallHistoryResponse getParcel() {
        return getVideoCallHistoryResponse$$0;
    }
}
