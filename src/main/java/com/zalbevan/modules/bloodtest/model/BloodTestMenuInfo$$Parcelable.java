/*
 * Carries a BloodTestMenuInfo through an Android Parcel by writing its ten fields in one fixed
 * order and reading them back in that same order. Android enters through writeToParcel and
 * CREATOR.createFromParcel. Both hand off to the static write and read, which take an
 * IdentityCollection as a parameter. Because of that parameter, the package wrapper can run menu
 * writes and reads inside its own pass and reuse menu instances it has already handled.
 */
package com.zalbevan.modules.bloodtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BloodTestMenuInfo$$Parcelable implements Parcelable, ParcelWrapper<BloodTestMenuInfo> {
    /**
     * The wrapped menu that writeToParcel serialises and getParcel returns.
     */
    public BloodTestMenuInfo bloodTestMenuInfo;

    /**
     * Android looks up this static CREATOR to rebuild the wrapper. Each createFromParcel starts
     * from an empty IdentityCollection, so back references resolve only within one parcel read.
     */
    public static final Parcelable.Creator<BloodTestMenuInfo$$Parcelable> CREATOR = new Parcelable.Creator<BloodTestMenuInfo$$Parcelable>() {
        @Override
        public BloodTestMenuInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new BloodTestMenuInfo$$Parcelable(BloodTestMenuInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BloodTestMenuInfo$$Parcelable[] newArray(int size) {
            return new BloodTestMenuInfo$$Parcelable[size];
        }
    };

    public BloodTestMenuInfo$$Parcelable(BloodTestMenuInfo bloodTestMenuInfo) {
        this.bloodTestMenuInfo = bloodTestMenuInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write mirrors createFromParcel, so the keys
        // written here line up with the keys the read side assigns.
        write(bloodTestMenuInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(BloodTestMenuInfo bloodTestMenuInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written in the current pass. In that
        // case only the key is emitted, as a back reference, and the fields are not written again.
        int identity = identityCollection.getKey(bloodTestMenuInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // On first sighting, put registers the instance and returns the key that is written
            // ahead of the fields. read consumes the fields in exactly this order, so any change
            // here must be matched there.
            parcel.writeInt(identityCollection.put(bloodTestMenuInfo));
            parcel.writeString(bloodTestMenuInfo.getBloodTestMenuId());
            parcel.writeString(bloodTestMenuInfo.getBloodTestType());
            parcel.writeString(bloodTestMenuInfo.getCreatedDate());
            parcel.writeString(bloodTestMenuInfo.getPrice());
            parcel.writeString(bloodTestMenuInfo.getDescription());
            parcel.writeString(bloodTestMenuInfo.getId());
            parcel.writeString(bloodTestMenuInfo.getTitle());
            // createdOn is the only long among the strings, so moving writeLong would misalign
            // every later read.
            parcel.writeLong(bloodTestMenuInfo.getCreatedOn());
            parcel.writeString(bloodTestMenuInfo.getBloodTestTypeText());
            parcel.writeString(bloodTestMenuInfo.getBloodTestPackageId());
        }
    }

    public static BloodTestMenuInfo read(Parcel parcel, IdentityCollection identityCollection) {
        // Every record opens with the key that write emitted.
        int identity = parcel.readInt();
        // A key already present is a back reference to an object read earlier. If the collection
        // still marks that key as reserved, the object is still being assembled higher up in the
        // same read, so the read stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BloodTestMenuInfo) identityCollection.get(identity);
        }
        // The new instance is stored under a reserved key before its fields are read. It is stored
        // again under the written identity at the end, so later back references to that key return
        // this same object.
        int reservation = identityCollection.reserve();
        BloodTestMenuInfo bloodTestMenuInfo = new BloodTestMenuInfo();
        identityCollection.put(reservation, bloodTestMenuInfo);
        bloodTestMenuInfo.setBloodTestMenuId(parcel.readString());
        bloodTestMenuInfo.setBloodTestType(parcel.readString());
        bloodTestMenuInfo.setCreatedDate(parcel.readString());
        bloodTestMenuInfo.setPrice(parcel.readString());
        bloodTestMenuInfo.setDescription(parcel.readString());
        bloodTestMenuInfo.setId(parcel.readString());
        bloodTestMenuInfo.setTitle(parcel.readString());
        bloodTestMenuInfo.setCreatedOn(parcel.readLong());
        bloodTestMenuInfo.setBloodTestTypeText(parcel.readString());
        bloodTestMenuInfo.setBloodTestPackageId(parcel.readString());
        identityCollection.put(identity, bloodTestMenuInfo);
        return bloodTestMenuInfo;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public BloodTestMenuInfo getParcel() {
        return bloodTestMenuInfo;
    }

}
