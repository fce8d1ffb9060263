/*
 * Serializes a GetBloodTestHistoryResponse into an Android Parcel and restores it, with read and
 * write as mirror images over the same layout: identity int, list size or -1 for null, then each
 * BloodTestInfo via BloodTestInfo$$Parcelable. Both writeToParcel and CREATOR.createFromParcel
 * create a new IdentityCollection per call, so ids refer only to objects inside a single parcel.
 * The tracker is passed through every nested read or write so that shared instances are written
 * once.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetBloodTestHistoryResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse>
{

    /**
     * The wrapped response, returned by getParcel and serialized by writeToParcel.
     */
    public com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse getBloodTestHistoryResponse$$0;

    public GetBloodTestHistoryResponse$$Parcelable(com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse bloodTestHistoryResponse$$2) {
        getBloodTestHistoryResponse$$0 = bloodTestHistoryResponse$$2;
    }

    public com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse getParcel() {
        return getBloodTestHistoryResponse$$0;
    }

    /**
     * The platform looks up this static field to recreate the wrapper from a Parcel and to size
     * arrays of it.
     */
    public static final GetBloodTestHistoryResponse$$Parcelable.Creator<GetBloodTestHistoryResponse$$Parcelable> CREATOR = new GetBloodTestHistoryResponse$$Parcelable.Creator<GetBloodTestHistoryResponse$$Parcelable>() {


        public GetBloodTestHistoryResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GetBloodTestHistoryResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetBloodTestHistoryResponse$$Parcelable[] newArray(int size) {
            return new GetBloodTestHistoryResponse$$Parcelable[size];
        }
    }
    ;

    public static com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse read(Parcel parcel$$4, IdentityCollection identityTracker$$3) {
        int id$$9 = parcel$$4 .readInt();
        int key$$6 = id$$9;
        if (identityTracker$$3 .containsKey(key$$6)) {
            if (identityTracker$$3 .isReserved(key$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse) identityTracker$$3 .get(key$$6));
        }
        com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse bloodTestHistoryResponse$$0;
        // Reserving an id before the list is read numbers this object ahead of its elements,
        // matching write, which registers the object before writing its list.
        int id$$10 = identityTracker$$3 .reserve();
        int key$$7 = id$$10;
        bloodTestHistoryResponse$$0 = new com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse();
        // Registering the empty instance before its elements are read makes it available to any
        // element read that meets its id.
        identityTracker$$3 .put(key$$7, bloodTestHistoryResponse$$0);
        int count$$7 = parcel$$4 .readInt();
        java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestInfo> list$$8;
        // A negative size is the null marker from write; a size of 0 still yields an empty,
        // non-null list.
        if (count$$7 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestInfo>(count$$7);
            for (int i$$4 = 0; i$$4 < count$$7; i$$4++) {
                list$$8 .add(com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable.read(parcel$$4, identityTracker$$3));
            }
        }
        bloodTestHistoryResponse$$0 .bloodTestHistory = list$$8;
        identityTracker$$3 .put(key$$6, bloodTestHistoryResponse$$0);
        return bloodTestHistoryResponse$$0;
    }

    public static void write(com.zalbevan.modules.bloodtest.response.GetBloodTestHistoryResponse bloodTestHistoryResponse$$1, Parcel parcel$$0, int flag$$2, IdentityCollection identityTracker$$0) {
        int id$$1 = identityTracker$$0 .getKey(bloodTestHistoryResponse$$1);
        int key$$0 = id$$1;
        // A value of -1 from getKey means the object is unseen. Otherwise it was already written
        // in this parcel, and only its id is emitted as a back-reference.
        if (id$$1 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            id$$1 = identityTracker$$0 .put(bloodTestHistoryResponse$$1);
            key$$0 = id$$1;
            parcel$$0 .writeInt(key$$0);
            // Writing -1 for null keeps null distinct from an empty list, which goes out as size 0
            // with no elements.
            if (bloodTestHistoryResponse$$1 .bloodTestHistory == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(bloodTestHistoryResponse$$1 .bloodTestHistory.size());
                for (com.zalbevan.modules.bloodtest.model.BloodTestInfo bloodTestInfo$$1 : bloodTestHistoryResponse$$1 .bloodTestHistory) {
                    com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable.write(bloodTestInfo$$1, parcel$$0, flag$$2, identityTracker$$0);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(getBloodTestHistoryResponse$$0, out, flags, new IdentityCollection());
    }
}
