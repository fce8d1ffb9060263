/*
 * Converts a VideoCallInfo to and from an Android Parcel using Parceler's identity tracking.
 * writeToParcel passes the wrapped object to write. For an instance not yet in the collection,
 * write records a new key, writes it, then writes every field in a fixed order and hands the two
 * UserInfo fields to UserInfo$$Parcelable; an instance already recorded is written as its key
 * alone. createFromParcel runs read, which consumes the same sequence, so the two orders must
 * always change together. Each top-level call starts a new IdentityCollection, so keys only link
 * references within one parcel.
 */
package com.zalbevan.modules.videocall.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class VideoCallInfo$$Parcelable
    implements Parcelable, ParcelWrapper<VideoCallInfo>
{
    public VideoCallInfo videoCallInfo$$0;

    /**
     * Android looks this field up to rebuild the wrapper; a fresh IdentityCollection means keys
     * from other parcels never leak into this read.
     */
    public static final Creator<VideoCallInfo$$Parcelable> CREATOR = new Creator<VideoCallInfo$$Parcelable>() {
        public VideoCallInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoCallInfo$$Parcelable(VideoCallInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VideoCallInfo$$Parcelable[] newArray(int size) {
            return new VideoCallInfo$$Parcelable[size];
        }
    };

    /**
     * Stores the given reference as is; writeToParcel later serialises whatever this field points
     * to at that moment.
     */
    public VideoCallInfo$$Parcelable(VideoCallInfo videoCallInfo) {
        this.videoCallInfo$$0 = videoCallInfo;
    }

    /**
     * Returns the object for the next key in the parcel: an unknown key builds a new instance from
     * the values that follow, a known one returns the instance built earlier, so a shared
     * reference comes back as one object.
     */
    public static VideoCallInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        VideoCallInfo videoCallInfo;
        if(!identityMap.containsKey(identity)) {
            // Reserve a slot so nested references to this instance can be resolved
            int reservedIdentity = identityMap.reserve();
            videoCallInfo = new VideoCallInfo();
            identityMap.put(reservedIdentity, videoCallInfo);
            // Reads must mirror write exactly: patientLng first, then doctorRating, then the int
            // duration, and so on. Swapping two string reads silently puts values in the wrong
            // fields, while moving an int or long read misaligns everything after it.
            videoCallInfo.patientLng = parcel.readString();
            videoCallInfo.doctorRating = parcel.readString();
            videoCallInfo.videoCallDuration = parcel.readInt();
            videoCallInfo.videoCallStatus = parcel.readString();
            videoCallInfo.doctorLat = parcel.readString();
            videoCallInfo.doctorLng = parcel.readString();
            videoCallInfo.patientUserId = parcel.readString();
            videoCallInfo.createdOn = parcel.readLong();
            videoCallInfo.videoCallStartOn = parcel.readLong();
            videoCallInfo.transactionId = parcel.readString();
            videoCallInfo.distanceInKm = parcel.readString();
            videoCallInfo.videoCallRemarks = parcel.readString();
            videoCallInfo.patientRating = parcel.readString();
            videoCallInfo.createdDate = parcel.readString();
            videoCallInfo.doctorUserId = parcel.readString();
            videoCallInfo.videoCallEndOn = parcel.readLong();
            videoCallInfo.price = parcel.readString();
            videoCallInfo.videoCallId = parcel.readString();
            videoCallInfo.patientLat = parcel.readString();
            // doctorInfo is read before patientInfo, matching write, and both reuse this
            // identityMap so keys stay consistent across the nested objects.
            videoCallInfo.doctorInfo = UserInfo$$Parcelable.read(parcel, identityMap);
            videoCallInfo.patientInfo = UserInfo$$Parcelable.read(parcel, identityMap);
            // Registers the object under the key taken from the parcel, so a later occurrence of
            // that key takes the else branch and reuses this instance.
            identityMap.put(identity, videoCallInfo);
        } else {
            // Instance was already read earlier in this parcel
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            videoCallInfo = (VideoCallInfo)identityMap.get(identity);
        }

        return videoCallInfo;
    }

    /**
     * getKey yields -1 for an object not yet written in this pass, which selects the full write;
     * otherwise only the stored key is emitted.
     */
    public static void write(VideoCallInfo videoCallInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(videoCallInfo);
        if(identity == -1) {
            // put records the object and returns its new key, which is written first because read
            // starts by reading that int.
            parcel.writeInt(identityMap.put(videoCallInfo));
            // Field order here is the contract read relies on; adding a field means inserting
            // matching write and read calls at the same position.
            parcel.writeString(videoCallInfo.patientLng);
            parcel.writeString(videoCallInfo.doctorRating);
            parcel.writeInt(videoCallInfo.videoCallDuration);
            parcel.writeString(videoCallInfo.videoCallStatus);
            parcel.writeString(videoCallInfo.doctorLat);
            parcel.writeString(videoCallInfo.doctorLng);
            parcel.writeString(videoCallInfo.patientUserId);
            parcel.writeLong(videoCallInfo.createdOn);
            parcel.writeLong(videoCallInfo.videoCallStartOn);
            parcel.writeString(videoCallInfo.transactionId);
            parcel.writeString(videoCallInfo.distanceInKm);
            parcel.writeString(videoCallInfo.videoCallRemarks);
            parcel.writeString(videoCallInfo.patientRating);
            parcel.writeString(videoCallInfo.createdDate);
            parcel.writeString(videoCallInfo.doctorUserId);
            parcel.writeLong(videoCallInfo.videoCallEndOn);
            parcel.writeString(videoCallInfo.price);
            parcel.writeString(videoCallInfo.videoCallId);
            parcel.writeString(videoCallInfo.patientLat);
            // Passing the same identityMap lets the nested writer share key bookkeeping with this
            // object.
            UserInfo$$Parcelable.write(videoCallInfo.doctorInfo, parcel, flags, identityMap);
            UserInfo$$Parcelable.write(videoCallInfo.patientInfo, parcel, flags, identityMap);
        } else {
            // Already written: only store a reference to it
            parcel.writeInt(identity);
        }

    }

    /**
     * No special content flags are reported for this parcel.
     */
    public int describeContents() {
        return 0;
    }

    public VideoCallInfo getParcel() {
        return this.videoCallInfo$$0;
    }

    /**
     * A new collection per call means each writeToParcel emits the full object graph rather than
     * back-references to an earlier parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.videoCallInfo$$0, parcel, flags, new IdentityCollection());
    }
}
