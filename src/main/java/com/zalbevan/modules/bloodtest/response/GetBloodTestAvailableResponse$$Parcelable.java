/*
 * Lets a GetBloodTestAvailableResponse be written to and rebuilt from an Android Parcel.
 * writeToParcel passes the wrapped object to the static write, and CREATOR.createFromParcel
 * rebuilds it through the static read. Each of these entry points starts a new IdentityCollection,
 * which is then shared with every nested BloodTestInfo$$Parcelable call. The stream holds an
 * identity int, then the list size (-1 for null), then each element in turn, so read must consume
 * fields in exactly the order write emits them.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetBloodTestAvailableResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse>
{

    public com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse getBloodTestAvailableResponse$$0;

    public GetBloodTestAvailableResponse$$Parcelable(com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse bloodTestAvailableResponse$$2) {
        getBloodTestAvailableResponse$$0 = bloodTestAvailableResponse$$2;
    }

    public com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse getParcel() {
        return getBloodTestAvailableResponse$$0;
    }

    public static final GetBloodTestAvailableResponse$$Parcelable.Creator<GetBloodTestAvailableResponse$$Parcelable> CREATOR = new GetBloodTestAvailableResponse$$Parcelable.Creator<GetBloodTestAvailableResponse$$Parcelable>() {


        public GetBloodTestAvailableResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GetBloodTestAvailableResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetBloodTestAvailableResponse$$Parcelable[] newArray(int size) {
            return new GetBloodTestAvailableResponse$$Parcelable[size];
        }
    }
    ;

    /**
     * Consumes one response from the parcel's current position, including every nested element,
     * and returns the same object for repeated ids within one tracker.
     */
    public static com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse read(Parcel parcel$$4, IdentityCollection identityTracker$$3) {
        int id$$9 = parcel$$4 .readInt();
        int key$$6 = id$$9;
        // A known id is a back-reference: write emitted only the id because the object appeared
        // earlier, so no further data follows it here.
        if (identityTracker$$3 .containsKey(key$$6)) {
            // An id that is reserved but not yet filled points at an object still being built
            // further up this read, so returning it would hand back a partial instance.
            if (identityTracker$$3 .isReserved(key$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse) identityTracker$$3 .get(key$$6));
        }
        com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse bloodTestAvailableResponse$$0;
        int id$$10 = identityTracker$$3 .reserve();
        int key$$7 = id$$10;
        bloodTestAvailableResponse$$0 = new com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse();
        identityTracker$$3 .put(key$$7, bloodTestAvailableResponse$$0);
        // This is the size as written by write: -1 gives a null list, 0 an empty one, and n reads
        // n elements. For example, [id, 2, a, b] becomes a two-item ArrayList.
        int count$$7 = parcel$$4 .readInt();
        java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestInfo> list$$8;
        if (count$$7 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestInfo>(count$$7);
            for (int i$$4 = 0; i$$4 < count$$7; i$$4++) {
                list$$8 .add(com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable.read(parcel$$4, identityTracker$$3));
            }
        }
        bloodTestAvailableResponse$$0 .bloodTestRequests = list$$8;
        // Also stores the result under the id read from the parcel, so later back-references
        // carrying that id resolve here.
        identityTracker$$3 .put(key$$6, bloodTestAvailableResponse$$0);
        return bloodTestAvailableResponse$$0;
    }

    public static void write(com.zalbevan.modules.bloodtest.response.GetBloodTestAvailableResponse bloodTestAvailableResponse$$1, Parcel parcel$$0, int flag$$2, IdentityCollection identityTracker$$0) {
        int id$$1 = identityTracker$$0 .getKey(bloodTestAvailableResponse$$1);
        int key$$0 = id$$1;
        // getKey gives -1 for an object not yet written in this parcel; any other value means it
        // was written earlier, so only its id goes out.
        if (id$$1 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            id$$1 = identityTracker$$0 .put(bloodTestAvailableResponse$$1);
            key$$0 = id$$1;
            parcel$$0 .writeInt(key$$0);
            if (bloodTestAvailableResponse$$1 .bloodTestRequests == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(bloodTestAvailableResponse$$1 .bloodTestRequests.size());
                for (com.zalbevan.modules.bloodtest.model.BloodTestInfo bloodTestInfo$$1 : bloodTestAvailableResponse$$1 .bloodTestRequests) {
                    com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable.write(bloodTestInfo$$1, parcel$$0, flag$$2, identityTracker$$0);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(getBloodTestAvailableResponse$$0, out, flags, new IdentityCollection());
    }
}
