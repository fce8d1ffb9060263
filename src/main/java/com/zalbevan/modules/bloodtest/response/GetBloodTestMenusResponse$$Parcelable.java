/*
 * Flattens a GetBloodTestMenusResponse and its list of BloodTestMenuInfo into an Android Parcel
 * and rebuilds it on the other side. The static write and read share one format: identity int,
 * list size with -1 for null, then each menu via BloodTestMenuInfo$$Parcelable. They also share an
 * IdentityCollection, created fresh in writeToParcel or createFromParcel and passed down to every
 * nested call. Any change to the order of fields in write must be mirrored in read.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetBloodTestMenusResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse>
{

    public com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse getBloodTestMenusResponse$$0;

    public GetBloodTestMenusResponse$$Parcelable(com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse bloodTestMenusResponse$$2) {
        getBloodTestMenusResponse$$0 = bloodTestMenusResponse$$2;
    }

    public com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse getParcel() {
        return getBloodTestMenusResponse$$0;
    }

    public static final GetBloodTestMenusResponse$$Parcelable.Creator<GetBloodTestMenusResponse$$Parcelable> CREATOR = new GetBloodTestMenusResponse$$Parcelable.Creator<GetBloodTestMenusResponse$$Parcelable>() {


        public GetBloodTestMenusResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new tracker per top-level read keeps ids scoped to this single parcel.
            return new GetBloodTestMenusResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetBloodTestMenusResponse$$Parcelable[] newArray(int size) {
            return new GetBloodTestMenusResponse$$Parcelable[size];
        }
    }
    ;

    /**
     * Reads one response and all its menu entries, leaving the parcel positioned just after them.
     */
    public static com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse read(Parcel parcel$$4, IdentityCollection identityTracker$$3) {
        int id$$9 = parcel$$4 .readInt();
        int key$$6 = id$$9;
        // An id already known to the tracker stands for an instance restored earlier in this
        // parcel, and write put nothing after it.
        if (identityTracker$$3 .containsKey(key$$6)) {
            if (identityTracker$$3 .isReserved(key$$6)) {
                // Thrown for an id that is reserved but still unfilled, where returning it would
                // give a half-built object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse) identityTracker$$3 .get(key$$6));
        }
        com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse bloodTestMenusResponse$$0;
        int id$$10 = identityTracker$$3 .reserve();
        int key$$7 = id$$10;
        bloodTestMenusResponse$$0 = new com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse();
        identityTracker$$3 .put(key$$7, bloodTestMenusResponse$$0);
        // For example, size 3 reads three BloodTestMenuInfo records in write's order, and size -1
        // leaves bloodTestMenus null.
        int count$$7 = parcel$$4 .readInt();
        java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo> list$$8;
        if (count$$7 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo>(count$$7);
            for (int i$$4 = 0; i$$4 < count$$7; i$$4++) {
                list$$8 .add(com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo$$Parcelable.read(parcel$$4, identityTracker$$3));
            }
        }
        bloodTestMenusResponse$$0 .bloodTestMenus = list$$8;
        // Stores the result under the id taken from the parcel as well as under the reserved id.
        identityTracker$$3 .put(key$$6, bloodTestMenusResponse$$0);
        return bloodTestMenusResponse$$0;
    }

    public static void write(com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse bloodTestMenusResponse$$1, Parcel parcel$$0, int flag$$2, IdentityCollection identityTracker$$0) {
        int id$$1 = identityTracker$$0 .getKey(bloodTestMenusResponse$$1);
        int key$$0 = id$$1;
        if (id$$1 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            // On first sighting, put assigns this object its id. That id is written before the
            // list, so read can register the object before reading elements.
            id$$1 = identityTracker$$0 .put(bloodTestMenusResponse$$1);
            key$$0 = id$$1;
            parcel$$0 .writeInt(key$$0);
            if (bloodTestMenusResponse$$1 .bloodTestMenus == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(bloodTestMenusResponse$$1 .bloodTestMenus.size());
                for (com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo bloodTestMenuInfo$$1 : bloodTestMenusResponse$$1 .bloodTestMenus) {
                    com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo$$Parcelable.write(bloodTestMenuInfo$$1, parcel$$0, flag$$2, identityTracker$$0);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A fresh tracker per top-level write keeps the ids written relative to this parcel only.
     */
    public void writeToParcel(Parcel out, int flags) {
        write(getBloodTestMenusResponse$$0, out, flags, new IdentityCollection());
    }
}
