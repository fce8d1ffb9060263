/*
 * Makes a GetBloodTestPackagesResponse transferable through an Android Parcel by wrapping it and
 * implementing Parcelable. writeToParcel calls the static write and CREATOR.createFromParcel calls
 * the static read, each with its own new IdentityCollection. That tracker is handed on to
 * BloodTestPackageInfo$$Parcelable for every list element. On the wire the response is an identity
 * int, followed on its first occurrence by the package count (-1 for null) and the packages
 * themselves.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetBloodTestPackagesResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse>
{

    public com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse getBloodTestPackagesResponse$$0;

    public GetBloodTestPackagesResponse$$Parcelable(com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse bloodTestPackagesResponse$$2) {
        getBloodTestPackagesResponse$$0 = bloodTestPackagesResponse$$2;
    }

    public com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse getParcel() {
        return getBloodTestPackagesResponse$$0;
    }

    public static final GetBloodTestPackagesResponse$$Parcelable.Creator<GetBloodTestPackagesResponse$$Parcelable> CREATOR = new GetBloodTestPackagesResponse$$Parcelable.Creator<GetBloodTestPackagesResponse$$Parcelable>() {


        public GetBloodTestPackagesResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GetBloodTestPackagesResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetBloodTestPackagesResponse$$Parcelable[] newArray(int size) {
            return new GetBloodTestPackagesResponse$$Parcelable[size];
        }
    }
    ;

    /**
     * Rebuilds one response from the parcel. Nested package reads share identityTracker$$3, so
     * objects written once and referenced again come back as the same instance.
     */
    public static com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse read(Parcel parcel$$4, IdentityCollection identityTracker$$3) {
        int id$$9 = parcel$$4 .readInt();
        int key$$6 = id$$9;
        // A seen id means write sent a back-reference only, so the stored instance is returned and
        // nothing more is read for it.
        if (identityTracker$$3 .containsKey(key$$6)) {
            if (identityTracker$$3 .isReserved(key$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse) identityTracker$$3 .get(key$$6));
        }
        com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse bloodTestPackagesResponse$$0;
        // Reserved before the list so this object takes its id ahead of the packages, in the same
        // order write registered them.
        int id$$10 = identityTracker$$3 .reserve();
        int key$$7 = id$$10;
        bloodTestPackagesResponse$$0 = new com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse();
        identityTracker$$3 .put(key$$7, bloodTestPackagesResponse$$0);
        // For example, -1 restores a null bloodTestPackagesInfo, 0 an empty list, and 4 reads four
        // packages in order.
        int count$$7 = parcel$$4 .readInt();
        java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo> list$$8;
        if (count$$7 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo>(count$$7);
            for (int i$$4 = 0; i$$4 < count$$7; i$$4++) {
                list$$8 .add(com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo$$Parcelable.read(parcel$$4, identityTracker$$3));
            }
        }
        // Assigned straight to the public field rather than through setBloodTestPackagesInfo.
        bloodTestPackagesResponse$$0 .bloodTestPackagesInfo = list$$8;
        identityTracker$$3 .put(key$$6, bloodTestPackagesResponse$$0);
        return bloodTestPackagesResponse$$0;
    }

    public static void write(com.zalbevan.modules.bloodtest.response.GetBloodTestPackagesResponse bloodTestPackagesResponse$$1, Parcel parcel$$0, int flag$$2, IdentityCollection identityTracker$$0) {
        int id$$1 = identityTracker$$0 .getKey(bloodTestPackagesResponse$$1);
        int key$$0 = id$$1;
        // An id other than -1 from getKey means this response was already written to this parcel,
        // so only its id is repeated.
        if (id$$1 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            id$$1 = identityTracker$$0 .put(bloodTestPackagesResponse$$1);
            key$$0 = id$$1;
            parcel$$0 .writeInt(key$$0);
            // -1 is the null marker that read checks with count < 0.
            if (bloodTestPackagesResponse$$1 .bloodTestPackagesInfo == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(bloodTestPackagesResponse$$1 .bloodTestPackagesInfo.size());
                for (com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo bloodTestPackageInfo$$1 : bloodTestPackagesResponse$$1 .bloodTestPackagesInfo) {
                    com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo$$Parcelable.write(bloodTestPackageInfo$$1, parcel$$0, flag$$2, identityTracker$$0);
                }
            }
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(getBloodTestPackagesResponse$$0, out, flags, new IdentityCollection());
    }
}
