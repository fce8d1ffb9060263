/*
 * Carries a GetLandingItemsResponse across an Android Parcel by writing and reading its three
 * lists in a fixed order: medical shops, then landing banners, then blood test packages.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read. Those pass the same context down to the element writers and readers, so an object met
 * twice is sent once and comes back as one shared instance. Each object begins with an int
 * identity, and each list is its size followed by its elements, or -1 for null; read must consume
 * fields in exactly the order write produced them.
 */
package com.zalbevan.modules.dashboard.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class GetLandingItemsResponse$$Parcelable implements Parcelable, ParcelWrapper<com.zalbevan.modules.dashboard.response.GetLandingItemsResponse> {
    /**
     * The wrapped response, set by the constructor on the sending side and by CREATOR from read on
     * the receiving side.
     */
    public com.zalbevan.modules.dashboard.response.GetLandingItemsResponse landingItemsResponse;

    public GetLandingItemsResponse$$Parcelable(com.zalbevan.modules.dashboard.response.GetLandingItemsResponse response) {
        landingItemsResponse = response;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(landingItemsResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zalbevan.modules.dashboard.response.GetLandingItemsResponse response, android.os.Parcel parcel, int flags, IdentityCollection context) {
        // A result of -1 is treated as not yet written in this context; any other value means this
        // instance already went out, so only its id is written as a back reference.
        int identity = context.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new id, which is written before the fields
            // so read can tell a first appearance from a back reference.
            parcel.writeInt(context.put(response));
            // A null list is marked with -1 and an empty list with 0, so read restores null and
            // empty distinctly; for example three shops write 3 followed by three shop records.
            if (response.medicalShops == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.medicalShops.size());
                for (com.zalbevan.modules.sybetia.model.SybeTiaInfo sybeTia : response.medicalShops) {
                    // Passing the shared context lets a shop that already appeared be written as
                    // just its id.
                    com.zalbevan.modules.sybetia.model.SybeTiaInfo$$Parcelable.write(sybeTia, parcel, flags, context);
                }
            }
            if (response.landingBanners == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.landingBanners.size());
                for (com.zalbevan.modules.dashboard.model.LandingBannersInfo landingBanner : response.landingBanners) {
                    com.zalbevan.modules.dashboard.model.LandingBannersInfo$$Parcelable.write(landingBanner, parcel, flags, context);
                }
            }
            if (response.bloodTestPackage == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.bloodTestPackage.size());
                for (com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo bloodTestPackage : response.bloodTestPackage) {
                    com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo$$Parcelable.write(bloodTestPackage, parcel, flags, context);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public com.zalbevan.modules.dashboard.response.GetLandingItemsResponse getParcel() {
        return landingItemsResponse;
    }

    public static final Parcelable.Creator<com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable>() {
        @Override
        public com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new context per top-level read matches the fresh one in writeToParcel, so ids from
            // this parcel are never mixed with another parcel's.
            return new com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable[] newArray(int size) {
            return new com.zalbevan.modules.dashboard.response.GetLandingItemsResponse$$Parcelable[size];
        }
    };

    public static com.zalbevan.modules.dashboard.response.GetLandingItemsResponse read(android.os.Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // An id already in the context is a back reference to an object met earlier in this
        // parcel.
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                // A reserved id belongs to an object that is still being built, so the reference
                // cannot be resolved and deserialization stops with this exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zalbevan.modules.dashboard.response.GetLandingItemsResponse) context.get(identity);
            }
        } else {
            // A slot is reserved and filled with the empty response before any list is read, so
            // the instance is in the context while its elements are being read.
            int reservedId = context.reserve();
            com.zalbevan.modules.dashboard.response.GetLandingItemsResponse landingItemsResponse = new com.zalbevan.modules.dashboard.response.GetLandingItemsResponse();
            context.put(reservedId, landingItemsResponse);
            int sybeTiaCount = parcel.readInt();
            java.util.ArrayList<com.zalbevan.modules.sybetia.model.SybeTiaInfo> sybeTiaList;
            // A negative count is the -1 null marker from write; otherwise that many elements
            // follow, for example a count of 2 reads two shop records in a row.
            if (sybeTiaCount < 0) {
                sybeTiaList = null;
            } else {
                // The list is presized to the count it will hold.
                sybeTiaList = new java.util.ArrayList<com.zalbevan.modules.sybetia.model.SybeTiaInfo>(sybeTiaCount);
                for (int index = 0; index < sybeTiaCount; index++) {
                    sybeTiaList.add(com.zalbevan.modules.sybetia.model.SybeTiaInfo$$Parcelable.read(parcel, context));
                }
            }
            landingItemsResponse.medicalShops = sybeTiaList;
            // Lists are read in write's order, shops then banners then packages; swapping any two
            // would misalign every read after them.
            int landingBannerCount = parcel.readInt();
            java.util.ArrayList<com.zalbevan.modules.dashboard.model.LandingBannersInfo> landingBannerList;
            if (landingBannerCount < 0) {
                landingBannerList = null;
            } else {
                landingBannerList = new java.util.ArrayList<com.zalbevan.modules.dashboard.model.LandingBannersInfo>(landingBannerCount);
                for (int index = 0; index < landingBannerCount; index++) {
                    landingBannerList.add(com.zalbevan.modules.dashboard.model.LandingBannersInfo$$Parcelable.read(parcel, context));
                }
            }
            landingItemsResponse.landingBanners = landingBannerList;
            int bloodTestPackageCount = parcel.readInt();
            java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo> bloodTestPackageList;
            if (bloodTestPackageCount < 0) {
                bloodTestPackageList = null;
            } else {
                bloodTestPackageList = new java.util.ArrayList<com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo>(bloodTestPackageCount);
                for (int index = 0; index < bloodTestPackageCount; index++) {
                    bloodTestPackageList.add(com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo$$Parcelable.read(parcel, context));
                }
            }
            landingItemsResponse.bloodTestPackage = bloodTestPackageList;
            // Maps the id written in the parcel to the finished response so later back references
            // in this parcel resolve to this same instance.
            context.put(identity, landingItemsResponse);
            return landingItemsResponse;
        }
    }
}
