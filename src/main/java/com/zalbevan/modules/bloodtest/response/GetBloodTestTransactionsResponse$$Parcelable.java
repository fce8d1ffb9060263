/*
 * Writes a GetBloodTestTransactionsResponse into an Android Parcel and reads it back, delegating
 * each element to TransactionInfo$$Parcelable from the wallet model. Both directions start at a
 * top-level Parcelable hook that creates a new IdentityCollection. That same tracker passes
 * through every nested call, so an object referenced twice is stored once and restored as one
 * instance. The layout is an identity int, then, on first occurrence, the transaction count (-1
 * for null) and each transaction.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetBloodTestTransactionsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse>
{

    /**
     * The wrapped response; getParcel returns it and writeToParcel serializes it.
     */
    public com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse getBloodTestTransactionsResponse$$0;

    public GetBloodTestTransactionsResponse$$Parcelable(com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse bloodTestTransactionsResponse$$2) {
        getBloodTestTransactionsResponse$$0 = bloodTestTransactionsResponse$$2;
    }

    public com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse getParcel() {
        return getBloodTestTransactionsResponse$$0;
    }

    public static final GetBloodTestTransactionsResponse$$Parcelable.Creator<GetBloodTestTransactionsResponse$$Parcelable> CREATOR = new GetBloodTestTransactionsResponse$$Parcelable.Creator<GetBloodTestTransactionsResponse$$Parcelable>() {


        public GetBloodTestTransactionsResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new tracker per parcel keeps identity ids from carrying over between separate
            // reads.
            return new GetBloodTestTransactionsResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetBloodTestTransactionsResponse$$Parcelable[] newArray(int size) {
            return new GetBloodTestTransactionsResponse$$Parcelable[size];
        }
    }
    ;

    public static com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse read(Parcel parcel$$4, IdentityCollection identityTracker$$3) {
        int id$$9 = parcel$$4 .readInt();
        int key$$6 = id$$9;
        // Known ids are back-references to a response restored earlier from this parcel; the cast
        // relies on the id having been stored for this type.
        if (identityTracker$$3 .containsKey(key$$6)) {
            if (identityTracker$$3 .isReserved(key$$6)) {
                // The id is reserved but not yet filled, so its object is still under construction
                // in this read, and the read stops rather than return it.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse) identityTracker$$3 .get(key$$6));
        }
        com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse bloodTestTransactionsResponse$$0;
        int id$$10 = identityTracker$$3 .reserve();
        int key$$7 = id$$10;
        // Built with the no-arg constructor and registered under the reserved id before any
        // transaction is read.
        bloodTestTransactionsResponse$$0 = new com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse();
        identityTracker$$3 .put(key$$7, bloodTestTransactionsResponse$$0);
        int count$$7 = parcel$$4 .readInt();
        java.util.ArrayList<com.zalbevan.modules.wallet.model.TransactionInfo> list$$8;
        // If write sent -1 for a null list, bloodTestTransactions stays null; a count of 2 reads
        // two TransactionInfo records.
        if (count$$7 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<com.zalbevan.modules.wallet.model.TransactionInfo>(count$$7);
            for (int i$$4 = 0; i$$4 < count$$7; i$$4++) {
                list$$8 .add(com.zalbevan.modules.wallet.model.TransactionInfo$$Parcelable.read(parcel$$4, identityTracker$$3));
            }
        }
        bloodTestTransactionsResponse$$0 .bloodTestTransactions = list$$8;
        // Also mapped under the id read from the parcel, so later references with that id find
        // this instance.
        identityTracker$$3 .put(key$$6, bloodTestTransactionsResponse$$0);
        return bloodTestTransactionsResponse$$0;
    }

    public static void write(com.zalbevan.modules.bloodtest.response.GetBloodTestTransactionsResponse bloodTestTransactionsResponse$$1, Parcel parcel$$0, int flag$$2, IdentityCollection identityTracker$$0) {
        int id$$1 = identityTracker$$0 .getKey(bloodTestTransactionsResponse$$1);
        int key$$0 = id$$1;
        // getKey returning -1 means the response is new to this parcel; any other value writes
        // just the id as a back-reference.
        if (id$$1 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            id$$1 = identityTracker$$0 .put(bloodTestTransactionsResponse$$1);
            key$$0 = id$$1;
            parcel$$0 .writeInt(key$$0);
            // Null is sent as -1 so read can restore null instead of an empty list.
            if (bloodTestTransactionsResponse$$1 .bloodTestTransactions == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(bloodTestTransactionsResponse$$1 .bloodTestTransactions.size());
                for (com.zalbevan.modules.wallet.model.TransactionInfo transactionInfo$$1 : bloodTestTransactionsResponse$$1 .bloodTestTransactions) {
                    com.zalbevan.modules.wallet.model.TransactionInfo$$Parcelable.write(transactionInfo$$1, parcel$$0, flag$$2, identityTracker$$0);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(getBloodTestTransactionsResponse$$0, out, flags, new IdentityCollection());
    }
}
