/*
 * Lets a GetOnlineDoctorsResponse pass through an Android Parcel by writing its onlineDoctors list
 * as a length-prefixed run of UserInfo entries. writeToParcel and CREATOR create a fresh
 * IdentityCollection and delegate to the static write and read. These thread that collection into
 * UserInfo$$Parcelable, so a doctor object listed more than once is written once and rebuilt as
 * one shared instance. Since the parcel holds no field names, write and read must agree on layout.
 */
package com.zalbevan.modules.videocall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class GetOnlineDoctorsResponse$$Parcelable implements Parcelable, ParcelWrapper<GetOnlineDoctorsResponse> {
    /**
     * The wrapped response that writeToParcel serializes and getParcel returns.
     */
    public GetOnlineDoctorsResponse getOnlineDoctorsResponse$$0;
    /**
     * Each rebuild starts an empty IdentityCollection, so identity keys are only meaningful within
     * this one read.
     */
    public static final Parcelable.Creator<GetOnlineDoctorsResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetOnlineDoctorsResponse$$Parcelable>() {
                public GetOnlineDoctorsResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
                    return new GetOnlineDoctorsResponse$$Parcelable(GetOnlineDoctorsResponse$$Parcelable.read(parcel$$5, new IdentityCollection()));
                }

                @Override
                public GetOnlineDoctorsResponse$$Parcelable[] newArray(int size) {
                    return new GetOnlineDoctorsResponse$$Parcelable[size];
                }
            };

    public GetOnlineDoctorsResponse$$Parcelable(GetOnlineDoctorsResponse getOnlineDoctorsResponse$$2) {
        getOnlineDoctorsResponse$$0 = getOnlineDoctorsResponse$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(getOnlineDoctorsResponse$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * An instance already in the context writes just its key; a new one writes the key from put
     * and then the list.
     */
    public static void write(GetOnlineDoctorsResponse getOnlineDoctorsResponse$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcelContext$$1.getKey(getOnlineDoctorsResponse$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(parcelContext$$1.put(getOnlineDoctorsResponse$$1));
            // A null list is written as -1, and a list as its size followed by each element: two
            // doctors give [key, 2, doctor0, doctor1] and an empty list gives [key, 0].
            if (getOnlineDoctorsResponse$$1.onlineDoctors == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(getOnlineDoctorsResponse$$1.onlineDoctors.size());
                for (UserInfo userInfo$$5 : getOnlineDoctorsResponse$$1.onlineDoctors) {
                    UserInfo$$Parcelable.write(userInfo$$5, parcel$$3, flags, parcelContext$$1);
                }
            }
        }
    }

    /**
     * A key already present returns the cached response, unless that key is only reserved, in
     * which case ParcelerRuntimeException is thrown.
     */
    public static GetOnlineDoctorsResponse read(Parcel parcel$$6, IdentityCollection parcelContext$$0) {
        int identity$$2 = parcel$$6.readInt();
        if (parcelContext$$0.containsKey(identity$$2)) {
            if (parcelContext$$0.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetOnlineDoctorsResponse) parcelContext$$0.get(identity$$2);
        }
        // The empty response is stored under a reserved key before the list is read, because every
        // UserInfo read uses the same context.
        int identity$$0 = parcelContext$$0.reserve();
        GetOnlineDoctorsResponse getOnlineDoctorsResponse;
        getOnlineDoctorsResponse = new GetOnlineDoctorsResponse();
        parcelContext$$0.put(identity$$0, getOnlineDoctorsResponse);
        int size$$0 = parcel$$6.readInt();
        List<UserInfo> userInfoList$$0;
        // Any negative size restores null while 0 gives an empty ArrayList, so null and empty stay
        // distinct after a round trip.
        if (size$$0 < 0) {
            userInfoList$$0 = null;
        } else {
            userInfoList$$0 = new ArrayList<UserInfo>(size$$0);
            // Exactly size entries are consumed, keeping the parcel position aligned with what
            // write produced.
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                userInfoList$$0.add(UserInfo$$Parcelable.read(parcel$$6, parcelContext$$0));
            }
        }
        getOnlineDoctorsResponse.onlineDoctors = userInfoList$$0;
        // The response is also stored under the key from the parcel, so later references carrying
        // that key get this instance.
        parcelContext$$0.put(identity$$2, getOnlineDoctorsResponse);
        return getOnlineDoctorsResponse;
    }

    public GetOnlineDoctorsResponse getParcel() {
        return getOnlineDoctorsResponse$$0;
    }
}
