/*
 * Lets a MainResponse travel through an Android Parcel using Parceler's identity-tracking scheme.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read methods. These walk the fields in one fixed order: the intro info, five lists,
 * the page token, then three more lists. Each nested object goes to its own $$Parcelable helper
 * with the same identity map, so an instance met twice is written in full once and by id after
 * that. read must consume exactly what write produced, field by field, or every later value is
 * misread.
 */
package com.zalbevan.modules.main.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.google.model.GeocodeResult;
import com.zalbevan.google.model.GeocodeResult$$Parcelable;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo$$Parcelable;
import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.zalbevan.modules.marketplace.model.ProductInfo$$Parcelable;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo$$Parcelable;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.modules.notification.model.NotificationInfo$$Parcelable;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;
import com.zalbevan.modules.videocall.model.VideoCallIntroInfo$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one MainResponse; getParcel hands it back once the CREATOR has rebuilt it on the receiving
 * side.
 */
public class MainResponse$$Parcelable
    implements Parcelable, ParcelWrapper<MainResponse>
{

    public MainResponse mainResponse$$0;
    /**
     * Android needs this static CREATOR on every Parcelable to rebuild instances: createFromParcel
     * restores the wrapped response and newArray sizes typed arrays.
     */
    public final static Parcelable.Creator<MainResponse$$Parcelable>CREATOR = new Parcelable.Creator<MainResponse$$Parcelable>() {


        @Override
        public MainResponse$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per unparcel keeps ids from this parcel apart from any
            // other, matching the fresh map used on the writing side.
            return new MainResponse$$Parcelable(MainResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MainResponse$$Parcelable[] newArray(int size) {
            return new MainResponse$$Parcelable[size] ;
        }

    }
    ;

    public MainResponse$$Parcelable(MainResponse mainResponse) {
        mainResponse$$0 = mainResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ids start over for each top-level write, which is what createFromParcel expects when it
        // reads with an empty map.
        write(mainResponse$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Every call writes an int id first; the full field data follows only the first time a given
     * instance is seen in this identity map.
     */
    public static void write(MainResponse mainResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // The code treats -1 as the map's answer for an instance it has not stored yet.
        int identity = identityMap.getKey(mainResponse);
        if (identity != (-1)) {
            // Already written earlier in this parcel, so only its id is emitted and read will
            // return the earlier object.
            parcel.writeInt(identity);
        } else {
            // registers the instance and writes its newly assigned id
            parcel.writeInt(identityMap.put(mainResponse));
            // The intro info is a single object rather than a list, so it takes no length prefix;
            // its own helper handles its encoding.
            VideoCallIntroInfo$$Parcelable.write(mainResponse.videoCallIntroInfo, parcel, flags, identityMap);
            // Each list is framed as a length followed by that many elements, with -1 marking null
            // so read restores null rather than an empty list; a list of 3 writes 3 then three
            // elements, an empty list writes 0 and nothing more.
            if (mainResponse.bloodTestHistory == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.bloodTestHistory.size());
                for (BloodTestInfo bloodTestInfo : mainResponse.bloodTestHistory) {
                    BloodTestInfo$$Parcelable.write(bloodTestInfo, parcel, flags, identityMap);
                }
            }
            if (mainResponse.videoCallHistory == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.videoCallHistory.size());
                for (VideoCallInfo videoCallInfo : mainResponse.videoCallHistory) {
                    VideoCallInfo$$Parcelable.write(videoCallInfo, parcel, flags, identityMap);
                }
            }
            if (mainResponse.medicalShops == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.medicalShops.size());
                for (SybeTiaInfo sybeTiaInfo : mainResponse.medicalShops) {
                    SybeTiaInfo$$Parcelable.write(sybeTiaInfo, parcel, flags, identityMap);
                }
            }
            if (mainResponse.bloodTestReports == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.bloodTestReports.size());
                // These share the BloodTestInfo type and identity map with bloodTestHistory, so an
                // entry present in both lists is written in full once and by id the second time.
                for (BloodTestInfo bloodTestInfo2 : mainResponse.bloodTestReports) {
                    BloodTestInfo$$Parcelable.write(bloodTestInfo2, parcel, flags, identityMap);
                }
            }
            if (mainResponse.bloodTestPackages == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.bloodTestPackages.size());
                for (BloodTestPackageInfo bloodTestPackageInfo : mainResponse.bloodTestPackages) {
                    BloodTestPackageInfo$$Parcelable.write(bloodTestPackageInfo, parcel, flags, identityMap);
                }
            }
            // The token sits between the list fields, so read must take it at this same position;
            // Parcel.writeString accepts null.
            parcel.writeString(mainResponse.nextPageToken);
            if (mainResponse.geocodeResults == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.geocodeResults.size());
                for (GeocodeResult geocodeResult : mainResponse.geocodeResults) {
                    GeocodeResult$$Parcelable.write(geocodeResult, parcel, flags, identityMap);
                }
            }
            if (mainResponse.notifications == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.notifications.size());
                for (NotificationInfo notificationInfo : mainResponse.notifications) {
                    NotificationInfo$$Parcelable.write(notificationInfo, parcel, flags, identityMap);
                }
            }
            if (mainResponse.products == null) {
                parcel.writeInt((-1));
            } else {
                parcel.writeInt(mainResponse.products.size());
                for (ProductInfo productInfo : mainResponse.products) {
                    ProductInfo$$Parcelable.write(productInfo, parcel, flags, identityMap);
                }
            }
        }
    }

    /**
     * Mirrors write: reads the id, returns the already-built instance for a known id, otherwise
     * builds a new response and fills its fields in the order write emitted them.
     */
    public static MainResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        MainResponse mainResponse;
        if (identityMap.containsKey(identity)) {
            // An id that is still only reserved belongs to an object whose construction has not
            // finished, so reading stops with ParcelerRuntimeException rather than returning a
            // half-built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MainResponse) identityMap.get(identity));
        } else {
            // The empty instance is registered before any field is read, so nested reads that lead
            // back to this object can find it in the map.
            int nextReservation = identityMap.reserve();
            mainResponse = new MainResponse();
            identityMap.put(nextReservation, mainResponse);
            mainResponse.videoCallIntroInfo = VideoCallIntroInfo$$Parcelable.read(parcel, identityMap);
            int length = parcel.readInt();
            ArrayList<BloodTestInfo> list;
            // A negative length is the -1 null marker from write; a length of 0 yields an empty,
            // non-null list.
            if (length < 0) {
                list = null;
            } else {
                // Presized to the stored length, since exactly that many elements follow.
                list = new ArrayList<BloodTestInfo>(length);
                for (int i = 0; i < length; i++) {
                    list.add(BloodTestInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.bloodTestHistory = list;
            length = parcel.readInt();
            ArrayList<VideoCallInfo> list2;
            if (length < 0) {
                list2 = null;
            } else {
                list2 = new ArrayList<VideoCallInfo>(length);
                for (int i2 = 0; i2 < length; i2++) {
                    list2.add(VideoCallInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.videoCallHistory = list2;
            length = parcel.readInt();
            ArrayList<SybeTiaInfo> list3;
            if (length < 0) {
                list3 = null;
            } else {
                list3 = new ArrayList<SybeTiaInfo>(length);
                for (int i3 = 0; i3 < length; i3++) {
                    list3.add(SybeTiaInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.medicalShops = list3;
            length = parcel.readInt();
            ArrayList<BloodTestInfo> list4;
            if (length < 0) {
                list4 = null;
            } else {
                list4 = new ArrayList<BloodTestInfo>(length);
                for (int i4 = 0; i4 < length; i4++) {
                    list4.add(BloodTestInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.bloodTestReports = list4;
            length = parcel.readInt();
            ArrayList<BloodTestPackageInfo> list5;
            if (length < 0) {
                list5 = null;
            } else {
                list5 = new ArrayList<BloodTestPackageInfo>(length);
                for (int i5 = 0; i5 < length; i5++) {
                    list5.add(BloodTestPackageInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.bloodTestPackages = list5;
            // Read at the same point write put it, between the package list and the geocode
            // results.
            mainResponse.nextPageToken = parcel.readString();
            length = parcel.readInt();
            ArrayList<GeocodeResult> list6;
            if (length < 0) {
                list6 = null;
            } else {
                list6 = new ArrayList<GeocodeResult>(length);
                for (int i6 = 0; i6 < length; i6++) {
                    list6.add(GeocodeResult$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.geocodeResults = list6;
            length = parcel.readInt();
            ArrayList<NotificationInfo> list7;
            if (length < 0) {
                list7 = null;
            } else {
                list7 = new ArrayList<NotificationInfo>(length);
                for (int i7 = 0; i7 < length; i7++) {
                    list7.add(NotificationInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.notifications = list7;
            length = parcel.readInt();
            ArrayList<ProductInfo> list8;
            if (length < 0) {
                list8 = null;
            } else {
                list8 = new ArrayList<ProductInfo>(length);
                for (int i8 = 0; i8 < length; i8++) {
                    list8.add(ProductInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            mainResponse.products = list8;
            // Also stored under the id taken from the parcel, the key that later references to
            // this response in the same parcel will carry.
            identityMap.put(identity, mainResponse);
        }
        return mainResponse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public MainResponse getParcel() {
        // Returns null if the wrapper was built around null.
        return mainResponse$$0;
    }

}
