/*
 * Turns a UserInfo into Android Parcel data and back, so a UserInfo can be passed wherever Android
 * accepts a Parcelable, following the Parceler library's ParcelWrapper contract. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read methods, which walk every UserInfo field in one fixed order. The IdentityCollection
 * tracks instances already handled in the current pass, so a repeated reference is written as just
 * its integer key and read back as the same object. The parcel carries no field names, so write
 * and read must visit the fields in exactly the same order.
 */
package com.zalbevan.modules.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one UserInfo, and getParcel hands the wrapped instance back after unparcelling.
 */
public class UserInfo$$Parcelable
        implements Parcelable, ParcelWrapper<UserInfo> {
    /**
     * Either the instance given to the constructor or the one rebuilt by createFromParcel, held by
     * reference.
     */
    public UserInfo userInfo;
    /**
     * Android finds this public static final CREATOR field by name when it rebuilds instances from
     * a parcel.
     */
    public static final Parcelable.Creator<UserInfo$$Parcelable> CREATOR = new Parcelable.Creator<UserInfo$$Parcelable>() {
        @Override
        public UserInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each top-level read keeps identity keys scoped to this
            // one parcel, matching the fresh map that writeToParcel starts with.
            return new UserInfo$$Parcelable(UserInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public UserInfo$$Parcelable[] newArray(int size) {
            return new UserInfo$$Parcelable[size];
        }
    };

    public UserInfo$$Parcelable(UserInfo info) {
        this.userInfo = info;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because the IdentityCollection starts empty, the first instance written always takes the
        // full-field branch of write.
        write(this.userInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first, then nothing more if the instance was already written in this
     * pass, or else every field in fixed order. Strings use writeString, booleans become 1 or 0
     * ints, createdOn is a long, and each List<String> is a size followed by its elements, with -1
     * standing for a null list.
     */
    public static void write(UserInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        // The code treats -1 as "not yet seen in this pass", and any other value as the key the
        // instance was stored under earlier.
        int identity = identityMap.getKey(info);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key that put returns is written before the fields, so read can register the
            // rebuilt object under it before reading any field.
            int index = identityMap.put(info);
            parcel.writeInt(index);
            // Each write from here on needs a matching read at the same position in read, because
            // moving, adding or dropping one shifts every later value.
            parcel.writeString(info.googleId);
            parcel.writeString(info.country);
            parcel.writeString(info.phoneNumberCode);
            parcel.writeString(info.shopLatitude);
            parcel.writeString(info.postalCode);
            parcel.writeString(info.onlineStatus);
            // True is written as 1 and false as 0, and read treats only 1 as true.
            parcel.writeInt(info.nonVideoCallType ? 1 : 0);
            parcel.writeString(info.shopAddress);
            parcel.writeString(info.addressLatitude);
            // A null list is written as -1 so read can restore null rather than an empty list,
            // while an empty list is written as 0 with no elements; for example ["a","b"] writes
            // 2, "a", "b".
            if (info.rejectedStatus == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.rejectedStatus.size());
                for (String value : info.rejectedStatus) {
                    parcel.writeString(value);
                }
            }
            parcel.writeString(info.passport);
            parcel.writeString(info.walletBalance);
            parcel.writeString(info.fbIdDoctor);
            parcel.writeString(info.addressLine1);
            parcel.writeString(info.addressLine2);
            parcel.writeString(info.state);
            parcel.writeString(info.profileImg);
            parcel.writeInt(info.isMerchandise ? 1 : 0);
            parcel.writeString(info.longitude);
            parcel.writeInt(info.hasPin ? 1 : 0);
            parcel.writeString(info.periodDuration);
            parcel.writeString(info.doctorStatus);
            parcel.writeString(info.shopLongitude);
            parcel.writeString(info.totalRatingPerson);
            parcel.writeString(info.phoneNumber);
            parcel.writeString(info.cycleDuration);
            parcel.writeString(info.dob);
            parcel.writeString(info.userType);
            parcel.writeString(info.placeOfPractice);
            parcel.writeInt(info.isMerchandiseOnly ? 1 : 0);
            parcel.writeString(info.userStatus);
            parcel.writeString(info.gender);
            parcel.writeString(info.city);
            parcel.writeString(info.latitude);
            parcel.writeString(info.shopName);
            parcel.writeString(info.bankName);
            parcel.writeString(info.doctorPrice);
            parcel.writeString(info.bankHolderName);
            parcel.writeString(info.fbIdPatient);
            // createdOn is the only long field, so read must use readLong at the same position.
            parcel.writeLong(info.createdOn);
            parcel.writeInt(info.isEmailVerified ? 1 : 0);
            parcel.writeString(info.aboutMe);
            parcel.writeString(info.doctorIcback);
            parcel.writeString(info.lastPeriod);
            parcel.writeString(info.email);
            parcel.writeString(info.overallRating);
            parcel.writeString(info.address);
            parcel.writeString(info.bankAccNumber);
            parcel.writeString(info.totalRating);
            parcel.writeString(info.icno);
            parcel.writeString(info.userId);
            parcel.writeInt(info.hasPeriodSet ? 1 : 0);
            parcel.writeString(info.doctorCert);
            parcel.writeString(info.createdDate);
            parcel.writeString(info.addressLongitude);
            parcel.writeString(info.rejectedReason);
            if (info.preferLanguages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.preferLanguages.size());
                for (String value : info.preferLanguages) {
                    parcel.writeString(value);
                }
            }
            parcel.writeString(info.doctorIcfront);
            if (info.doctorTypes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.doctorTypes.size());
                for (String value : info.doctorTypes) {
                    parcel.writeString(value);
                }
            }
            parcel.writeString(info.shopContact);
            parcel.writeInt(info.isProfileSetup ? 1 : 0);
            parcel.writeString(info.username);
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public UserInfo getParcel() {
        return this.userInfo;
    }

    /**
     * Rebuilds a UserInfo by reading values in exactly the order write emitted them. The leading
     * int is the identity key, and if the map already holds it, the earlier instance is returned
     * without reading further, which mirrors the bare-key case in write.
     */
    public static UserInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // When isReserved is true here, the key is still reserved and no instance has been
            // stored for it yet; the thrown message treats this as an instance loop and stops
            // rather than return a partly built object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserInfo) identityMap.get(identity);
        }
        // The slot is reserved and filled with the empty instance before any field is read, so a
        // back-reference met during the reads resolves to this object.
        int reservedId = identityMap.reserve();
        UserInfo info = new UserInfo();
        identityMap.put(reservedId, info);
        info.googleId = parcel.readString();
        info.country = parcel.readString();
        info.phoneNumberCode = parcel.readString();
        info.shopLatitude = parcel.readString();
        info.postalCode = parcel.readString();
        info.onlineStatus = parcel.readString();
        // Any int other than 1 reads as false, so the 0 that write produces for false round-trips
        // correctly.
        info.nonVideoCallType = parcel.readInt() == 1;
        info.shopAddress = parcel.readString();
        info.addressLatitude = parcel.readString();
        // A negative size means write saw a null list. Otherwise the list is presized and filled
        // with exactly that many strings, and a size of 0 yields an empty, non-null list.
        int rejectedStatusSize = parcel.readInt();
        ArrayList<String> rejectedStatusList;
        if (rejectedStatusSize < 0) {
            rejectedStatusList = null;
        } else {
            rejectedStatusList = new ArrayList<>(rejectedStatusSize);
            for (int i = 0; i < rejectedStatusSize; i++) {
                rejectedStatusList.add(parcel.readString());
            }
        }
        info.rejectedStatus = rejectedStatusList;
        info.passport = parcel.readString();
        info.walletBalance = parcel.readString();
        info.fbIdDoctor = parcel.readString();
        info.addressLine1 = parcel.readString();
        info.addressLine2 = parcel.readString();
        info.state = parcel.readString();
        info.profileImg = parcel.readString();
        info.isMerchandise = parcel.readInt() == 1;
        info.longitude = parcel.readString();
        info.hasPin = parcel.readInt() == 1;
        info.periodDuration = parcel.readString();
        info.doctorStatus = parcel.readString();
        info.shopLongitude = parcel.readString();
        info.totalRatingPerson = parcel.readString();
        info.phoneNumber = parcel.readString();
        info.cycleDuration = parcel.readString();
        info.dob = parcel.readString();
        info.userType = parcel.readString();
        info.placeOfPractice = parcel.readString();
        info.isMerchandiseOnly = parcel.readInt() == 1;
        info.userStatus = parcel.readString();
        info.gender = parcel.readString();
        info.city = parcel.readString();
        info.latitude = parcel.readString();
        info.shopName = parcel.readString();
        info.bankName = parcel.readString();
        info.doctorPrice = parcel.readString();
        info.bankHolderName = parcel.readString();
        info.fbIdPatient = parcel.readString();
        info.createdOn = parcel.readLong();
        info.isEmailVerified = parcel.readInt() == 1;
        info.aboutMe = parcel.readString();
        info.doctorIcback = parcel.readString();
        info.lastPeriod = parcel.readString();
        info.email = parcel.readString();
        info.overallRating = parcel.readString();
        info.address = parcel.readString();
        info.bankAccNumber = parcel.readString();
        info.totalRating = parcel.readString();
        info.icno = parcel.readString();
        info.userId = parcel.readString();
        info.hasPeriodSet = parcel.readInt() == 1;
        info.doctorCert = parcel.readString();
        info.createdDate = parcel.readString();
        info.addressLongitude = parcel.readString();
        info.rejectedReason = parcel.readString();
        int preferLanguagesSize = parcel.readInt();
        ArrayList<String> preferLanguagesList;
        if (preferLanguagesSize < 0) {
            preferLanguagesList = null;
        } else {
            preferLanguagesList = new ArrayList<>(preferLanguagesSize);
            for (int i = 0; i < preferLanguagesSize; i++) {
                preferLanguagesList.add(parcel.readString());
            }
        }
        info.preferLanguages = preferLanguagesList;
        info.doctorIcfront = parcel.readString();
        int doctorTypesSize = parcel.readInt();
        ArrayList<String> doctorTypesList;
        if (doctorTypesSize < 0) {
            doctorTypesList = null;
        } else {
            doctorTypesList = new ArrayList<>(doctorTypesSize);
            for (int i = 0; i < doctorTypesSize; i++) {
                doctorTypesList.add(parcel.readString());
            }
        }
        info.doctorTypes = doctorTypesList;
        info.shopContact = parcel.readString();
        info.isProfileSetup = parcel.readInt() == 1;
        info.username = parcel.readString();
        // The instance is also stored under the key read from the parcel, which is the key later
        // references in the same parcel carry, so a later read of that key returns this object.
        identityMap.put(identity, info);
        return info;
    }
}
