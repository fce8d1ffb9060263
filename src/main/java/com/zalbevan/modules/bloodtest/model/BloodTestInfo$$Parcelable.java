/*
 * Converts a BloodTestInfo to an Android Parcel and back. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. Those methods walk the fields
 * in one fixed order and hand the same collection to the nested menu, package and user writers and
 * readers. The collection gives each instance an int id, so a BloodTestInfo met again in the same
 * parcel is written as only its id and read back as the same reference. Any field added, removed
 * or moved needs the same change in both write and read, or every later value is read from the
 * wrong position.
 */
package com.zalbevan.modules.bloodtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one BloodTestInfo; getParcel returns the instance that was passed in or that
 * createFromParcel rebuilt.
 */
public class BloodTestInfo$$Parcelable implements Parcelable, ParcelWrapper<BloodTestInfo> {
    public BloodTestInfo bloodTestInfo;

    public BloodTestInfo$$Parcelable(BloodTestInfo bloodTestInfo) {
        this.bloodTestInfo = bloodTestInfo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bloodTestInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int tag first. If identityMap already knows the instance, only that id goes out.
     * Otherwise put assigns a new id, which is written ahead of the fields.
     */
    public static void write(BloodTestInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(info);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(info));
            parcel.writeString(info.distanceValueFormatted);
            parcel.writeString(info.bloodTestId);
            parcel.writeString(info.totalPeople);
            // Each list is framed by a count, with -1 marking null, so read can tell null from
            // empty. Null writes -1, an empty list writes 0, and a list of two menus writes 2
            // followed by two nested records.
            if (info.menusInfo == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.menusInfo.size());
                for (BloodTestMenuInfo menuInfo : info.menusInfo) {
                    BloodTestMenuInfo$$Parcelable.write(menuInfo, parcel, flags, identityMap);
                }
            }
            // Coordinates and timestamps are primitives, so an unset value travels as 0, never as
            // null.
            parcel.writeDouble(info.addressLatitude);
            parcel.writeLong(info.createdOn);
            parcel.writeString(info.paymentType);
            parcel.writeString(info.bloodTestPackageId);
            parcel.writeString(info.result);
            parcel.writeString(info.appointmentDateFormatted);
            parcel.writeString(info.price);
            parcel.writeString(info.contact);
            // UserInfo$$Parcelable writes its own record and receives the same identityMap; this
            // method adds no null marker of its own for it.
            UserInfo$$Parcelable.write(info.patientInfo, parcel, flags, identityMap);
            parcel.writeString(info.email);
            if (info.packagesInfo == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.packagesInfo.size());
                for (BloodTestPackageInfo packageInfo : info.packagesInfo) {
                    BloodTestPackageInfo$$Parcelable.write(packageInfo, parcel, flags, identityMap);
                }
            }
            parcel.writeString(info.distanceUnitFormatted);
            parcel.writeString(info.address);
            parcel.writeString(info.patientUserId);
            parcel.writeString(info.transactionId);
            parcel.writeLong(info.appointmentOn);
            parcel.writeDouble(info.addressLongitude);
            parcel.writeString(info.createdDate);
            parcel.writeString(info.doctorUserId);
            parcel.writeString(info.transactionPendingId);
            if (info.preferLanguages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.preferLanguages.size());
                for (String language : info.preferLanguages) {
                    parcel.writeString(language);
                }
            }
            parcel.writeString(info.name);
            UserInfo$$Parcelable.write(info.doctorInfo, parcel, flags, identityMap);
            parcel.writeString(info.appointmentDate);
            parcel.writeString(info.remarks);
            parcel.writeString(info.bloodTestStatus);
        }
    }

    @Override
    public BloodTestInfo getParcel() {
        return bloodTestInfo;
    }

    /**
     * Android unparcels through this static CREATOR field. Each createFromParcel call starts a new
     * IdentityCollection, so ids from one parcel never resolve against another.
     */
    public static final Parcelable.Creator<BloodTestInfo$$Parcelable> CREATOR = new Parcelable.Creator<BloodTestInfo$$Parcelable>() {
        @Override
        public BloodTestInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new BloodTestInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BloodTestInfo$$Parcelable[] newArray(int size) {
            return new BloodTestInfo$$Parcelable[size];
        }
    };

    /**
     * Mirror of write. It reads the id tag and returns the already built instance for a known id;
     * otherwise it reads every field in exactly the order write emitted them.
     */
    public static BloodTestInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An id that is still only reserved has no finished object to return, so reading stops
            // with an exception instead of handing back a partial instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BloodTestInfo) identityMap.get(identity);
        }
        // Reserve an id before reading nested objects so references back to this instance resolve
        int reservation = identityMap.reserve();
        // Needs the no-argument constructor; every field is assigned directly afterwards.
        BloodTestInfo info = new BloodTestInfo();
        identityMap.put(reservation, info);
        info.distanceValueFormatted = parcel.readString();
        info.bloodTestId = parcel.readString();
        info.totalPeople = parcel.readString();
        int menusSize = parcel.readInt();
        ArrayList<BloodTestMenuInfo> menusList;
        // A negative count is the null marker from write and restores null, not an empty list; a
        // count of zero or more also presizes the ArrayList.
        if (menusSize < 0) {
            menusList = null;
        } else {
            menusList = new ArrayList<BloodTestMenuInfo>(menusSize);
            for (int i = 0; i < menusSize; i++) {
                menusList.add(BloodTestMenuInfo$$Parcelable.read(parcel, identityMap));
            }
        }
        info.menusInfo = menusList;
        info.addressLatitude = parcel.readDouble();
        info.createdOn = parcel.readLong();
        info.paymentType = parcel.readString();
        info.bloodTestPackageId = parcel.readString();
        info.result = parcel.readString();
        info.appointmentDateFormatted = parcel.readString();
        info.price = parcel.readString();
        info.contact = parcel.readString();
        info.patientInfo = UserInfo$$Parcelable.read(parcel, identityMap);
        info.email = parcel.readString();
        int packagesSize = parcel.readInt();
        ArrayList<BloodTestPackageInfo> packagesList;
        if (packagesSize < 0) {
            packagesList = null;
        } else {
            packagesList = new ArrayList<BloodTestPackageInfo>(packagesSize);
            for (int i = 0; i < packagesSize; i++) {
                packagesList.add(BloodTestPackageInfo$$Parcelable.read(parcel, identityMap));
            }
        }
        info.packagesInfo = packagesList;
        info.distanceUnitFormatted = parcel.readString();
        info.address = parcel.readString();
        info.patientUserId = parcel.readString();
        info.transactionId = parcel.readString();
        info.appointmentOn = parcel.readLong();
        info.addressLongitude = parcel.readDouble();
        info.createdDate = parcel.readString();
        info.doctorUserId = parcel.readString();
        info.transactionPendingId = parcel.readString();
        int languagesSize = parcel.readInt();
        ArrayList<String> languagesList;
        if (languagesSize < 0) {
            languagesList = null;
        } else {
            languagesList = new ArrayList<String>(languagesSize);
            for (int i = 0; i < languagesSize; i++) {
                languagesList.add(parcel.readString());
            }
        }
        info.preferLanguages = languagesList;
        info.name = parcel.readString();
        info.doctorInfo = UserInfo$$Parcelable.read(parcel, identityMap);
        info.appointmentDate = parcel.readString();
        info.remarks = parcel.readString();
        info.bloodTestStatus = parcel.readString();
        // Stores the finished object under the id read from the parcel, so a later tag with that
        // id in the same parcel returns this same instance.
        identityMap.put(identity, info);
        return info;
    }
}
