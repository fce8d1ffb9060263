/*
 * Lets a GetNearbyDoctorResponse travel through an Android Parcel by writing its two fields in a
 * fixed order after an identity int. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. These pass that collection on to
 * VideoCallInfo$$Parcelable, so one table tracks every object in the graph. As a result, an
 * instance that appears twice is written once and rebuilt as a single shared object. The parcel
 * carries no field names, so write and read must list the fields in the same order.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class GetNearbyDoctorResponse$$Parcelable implements Parcelable, ParcelWrapper<GetNearbyDoctorResponse> {
    /**
     * The wrapped response: writeToParcel serializes it and getParcel hands it back after a
     * rebuild.
     */
    public GetNearbyDoctorResponse getNearbyDoctorResponse$$0;
    /**
     * Android calls this to rebuild the wrapper; each call uses an empty IdentityCollection, so
     * identity keys only match within one parcel read.
     */
    public static final Parcelable.Creator<GetNearbyDoctorResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetNearbyDoctorResponse$$Parcelable>() {
                public GetNearbyDoctorResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new GetNearbyDoctorResponse$$Parcelable(GetNearbyDoctorResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public GetNearbyDoctorResponse$$Parcelable[] newArray(int size) {
                    return new GetNearbyDoctorResponse$$Parcelable[size];
                }
            };

    public GetNearbyDoctorResponse$$Parcelable(GetNearbyDoctorResponse getNearbyDoctorResponse$$2) {
        getNearbyDoctorResponse$$0 = getNearbyDoctorResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A new IdentityCollection per top-level write restarts the keys, matching the fresh
        // collection CREATOR uses when reading.
        write(getNearbyDoctorResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * If the context already holds this instance, only its key is written; otherwise the key
     * returned by put is followed by the fields in the order read expects.
     */
    public static void write(GetNearbyDoctorResponse getNearbyDoctorResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(getNearbyDoctorResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(getNearbyDoctorResponse$$1));
            // Boolean is nullable, so a -1 marker stands for null and a 1 marker is followed by
            // the value as 1 or 0: true gives [key, 1, 1], false gives [key, 1, 0] and null gives
            // [key, -1].
            if (getNearbyDoctorResponse$$1.hasDoctorOnline == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(getNearbyDoctorResponse$$1.hasDoctorOnline ? 1 : 0);
            }
            // Passing the same context lets a VideoCallInfo already written elsewhere in this
            // parcel collapse to its key.
            VideoCallInfo$$Parcelable.write(getNearbyDoctorResponse$$1.videoCallInfo, parcel$$3, flags, parcelContext$$1);
        }
    }

    /**
     * Reading a key already in the context returns the object built earlier, but a key that is
     * only reserved throws ParcelerRuntimeException.
     */
    public static GetNearbyDoctorResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetNearbyDoctorResponse) parcelContext$$0.get(identity$$2);
        }
        // The empty instance is stored under a reserved key before any nested field is read,
        // because the nested reads share this context.
        int identity$$0 = parcelContext$$0.reserve();
        GetNearbyDoctorResponse getNearbyDoctorResponse;
        getNearbyDoctorResponse = new GetNearbyDoctorResponse();
        parcelContext$$0.put(identity$$0, getNearbyDoctorResponse);
        // Any negative marker reads back as null; otherwise a second int follows and only the
        // value 1 maps to true.
        if (parcel$$6.readInt() < 0) {
            getNearbyDoctorResponse.hasDoctorOnline = null;
        } else {
            getNearbyDoctorResponse.hasDoctorOnline = parcel$$6.readInt() == 1 ? true : false;
        }
        getNearbyDoctorResponse.videoCallInfo = VideoCallInfo$$Parcelable.read(parcel$$6, parcelContext$$0);
        // The finished object is registered under the key taken from the parcel, so later
        // references carrying that key resolve to this same instance.
        parcelContext$$0.put(identity$$2, getNearbyDoctorResponse);
        return getNearbyDoctorResponse;
    }

    public GetNearbyDoctorResponse getParcel() {
        return getNearbyDoctorResponse$$0;
    }
}
