/*
 * Carries an UploadSybeTiaInfoResponse through an Android Parcel, writing its single sybeTiaInfo
 * through SybeTiaInfo$$Parcelable. A shared IdentityCollection assigns each instance an int key
 * during write and read, so an object that appears twice is stored once and later referenced by
 * key. The read order mirrors the write order: identity key first, nested info second.
 */
package com.zalbevan.modules.sybetia.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class UploadSybeTiaInfoResponse$$Parcelable
    implements Parcelable, ParcelWrapper<UploadSybeTiaInfoResponse>
{

    public UploadSybeTiaInfoResponse uploadSybeTiaInfoResponse$$0;

    /**
     * Android rebuilds the wrapper through this static creator; the fresh IdentityCollection per
     * call keeps identity keys local to one parcel.
     */
    public static final UploadSybeTiaInfoResponse$$Parcelable.Creator<UploadSybeTiaInfoResponse$$Parcelable> CREATOR = new UploadSybeTiaInfoResponse$$Parcelable.Creator<UploadSybeTiaInfoResponse$$Parcelable>() {


        public UploadSybeTiaInfoResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UploadSybeTiaInfoResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UploadSybeTiaInfoResponse$$Parcelable[] newArray(int size) {
            return new UploadSybeTiaInfoResponse$$Parcelable[size] ;
        }

    }
    ;

    public UploadSybeTiaInfoResponse$$Parcelable(UploadSybeTiaInfoResponse response) {
        this.uploadSybeTiaInfoResponse$$0 = response;
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(uploadSybeTiaInfoResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(UploadSybeTiaInfoResponse response, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // getKey returns -1 for an instance this parcel has not seen yet.
        int identity = identityTracker.getKey(response);
        if (identity != -1) {
            // Already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key from put is written first so the reader can tell a new instance from a back
            // reference.
            parcel.writeInt(identityTracker.put(response));
            // The same tracker travels into the nested write, so shared objects are written only
            // once.
            SybeTiaInfo$$Parcelable.write(response.sybeTiaInfo, parcel, flags, identityTracker);
        }
    }

    public UploadSybeTiaInfoResponse getParcel() {
        return uploadSybeTiaInfoResponse$$0;
    }

    public static UploadSybeTiaInfoResponse read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A reserved key means the instance is still being read, so it is rejected as a loop; a
        // filled key returns the existing instance.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UploadSybeTiaInfoResponse) identityTracker.get(identity);
        }
        // Reserve a slot so back references to this instance resolve while reading
        int reservation = identityTracker.reserve();
        UploadSybeTiaInfoResponse response = new UploadSybeTiaInfoResponse();
        identityTracker.put(reservation, response);
        // Reading the nested info with the same tracker lets its keys match objects read before.
        response.sybeTiaInfo = SybeTiaInfo$$Parcelable.read(parcel, identityTracker);
        // Registered under the parcel's identity key as well, so later references return this
        // response.
        identityTracker.put(identity, response);
        return response;
    }


}
