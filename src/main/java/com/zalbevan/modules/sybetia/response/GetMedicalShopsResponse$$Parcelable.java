/*
 * Carries a GetMedicalShopsResponse through an Android Parcel by writing its shop list entry by
 * entry through SybeTiaInfo$$Parcelable. Writing and reading each pass one IdentityCollection
 * down, which maps every instance to an int key, so an object met twice is written once and
 * afterwards only as its key. read must consume values in the order write produced them: the
 * identity key, then the list length, then each shop.
 */
package com.zalbevan.modules.sybetia.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class GetMedicalShopsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<GetMedicalShopsResponse>
{

    /**
     * The wrapped response; writeToParcel serializes it and getParcel returns it unchanged.
     */
    public GetMedicalShopsResponse getMedicalShopsResponse$$0;
    /**
     * Android rebuilds the wrapper through this static creator; each createFromParcel starts a
     * fresh IdentityCollection, so keys only have meaning within one parcel.
     */
    public final static GetMedicalShopsResponse$$Parcelable.Creator<GetMedicalShopsResponse$$Parcelable> CREATOR = new GetMedicalShopsResponse$$Parcelable.Creator<GetMedicalShopsResponse$$Parcelable>() {


        public GetMedicalShopsResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new GetMedicalShopsResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GetMedicalShopsResponse$$Parcelable[] newArray(int size) {
            return new GetMedicalShopsResponse$$Parcelable[size] ;
        }

    }
    ;

    public GetMedicalShopsResponse$$Parcelable(GetMedicalShopsResponse response) {
        this.getMedicalShopsResponse$$0 = response;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(getMedicalShopsResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetMedicalShopsResponse response, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // getKey gives -1 for an instance not yet written into this parcel.
        int identity = identityTracker.getKey(response);
        if (identity != -1) {
            // Already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the response and returns the key that read later receives as identity.
            parcel.writeInt(identityTracker.put(response));
            List<SybeTiaInfo> medicalShops = response.medicalShops;
            if (medicalShops == null) {
                // -1 marks a null list, unlike an empty list, which writes 0 and no entries; with
                // two shops the parcel holds the key, 2, then the two shop records.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(medicalShops.size());
                for (SybeTiaInfo sybeTiaInfo : response.medicalShops) {
                    SybeTiaInfo$$Parcelable.write(sybeTiaInfo, parcel, flags, identityTracker);
                }
            }
        }
    }

    public GetMedicalShopsResponse getParcel() {
        return getMedicalShopsResponse$$0;
    }

    public static GetMedicalShopsResponse read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A known key points either to an instance still being built, which counts as a loop and
        // fails, or to a finished one, which is returned as the same shared object.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetMedicalShopsResponse) identityTracker.get(identity);
        }
        // Reserve a slot so back references to this instance resolve while reading
        int reservation = identityTracker.reserve();
        // Built with the no-argument constructor so medicalShops can be assigned directly
        // afterwards.
        GetMedicalShopsResponse response = new GetMedicalShopsResponse();
        identityTracker.put(reservation, response);
        int length = parcel.readInt();
        ArrayList<SybeTiaInfo> list;
        // A negative length marks a null list
        if (length < 0) {
            list = null;
        } else {
            list = new ArrayList<SybeTiaInfo>(length);
            for (int index = 0; index < length; index++) {
                list.add(SybeTiaInfo$$Parcelable.read(parcel, identityTracker));
            }
        }
        response.medicalShops = list;
        // Also stored under the key read from the parcel, so later references to that key resolve
        // to this response.
        identityTracker.put(identity, response);
        return response;
    }
}
