/*
 * Carries a BloodTestPackageInfo through an Android Parcel by writing its scalar fields, three
 * lists and nested menus in one fixed sequence, then reading them back in that same sequence. Each
 * list is written as a count followed by its elements, with -1 standing for a null list. Every
 * nested menu is handed to BloodTestMenuInfo$$Parcelable.write and read with the same
 * IdentityCollection. As a result, a menu instance appearing more than once is stored once and
 * restored as one shared object. Android enters through writeToParcel and CREATOR, while the
 * static write and read can also be called with an outer IdentityCollection.
 */
package com.zalbevan.modules.bloodtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class BloodTestPackageInfo$$Parcelable implements Parcelable, ParcelWrapper<BloodTestPackageInfo> {
    /**
     * The package that writeToParcel serialises and getParcel exposes.
     */
    public BloodTestPackageInfo bloodTestPackageInfo;

    /**
     * Each parcel read starts from an empty IdentityCollection, so keys from one parcel never
     * resolve against objects built from another.
     */
    public static final Parcelable.Creator<BloodTestPackageInfo$$Parcelable> CREATOR = new Parcelable.Creator<BloodTestPackageInfo$$Parcelable>() {
        @Override
        public BloodTestPackageInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new BloodTestPackageInfo$$Parcelable(BloodTestPackageInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BloodTestPackageInfo$$Parcelable[] newArray(int size) {
            return new BloodTestPackageInfo$$Parcelable[size];
        }
    };

    public BloodTestPackageInfo$$Parcelable(BloodTestPackageInfo bloodTestPackageInfo) {
        this.bloodTestPackageInfo = bloodTestPackageInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bloodTestPackageInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(BloodTestPackageInfo bloodTestPackageInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this package has not yet been written in the current pass. Any
        // other value is written alone as a back reference, and read returns the instance it
        // already built for that key.
        int identity = identityCollection.getKey(bloodTestPackageInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Fields follow in this order: image, priceOri, gender, menus, description, title,
            // createdOn, bloodTestPackageId, packageImage, introImages, createdDate, price,
            // introImage and id. read must consume them in exactly this order.
            parcel.writeInt(identityCollection.put(bloodTestPackageInfo));
            parcel.writeString(bloodTestPackageInfo.getImage());
            parcel.writeDouble(bloodTestPackageInfo.getPriceOri());
            // Writing -1 keeps a null list distinct from an empty one, which writes 0 and no
            // elements. read turns -1 back into null and 0 into an empty list.
            if (bloodTestPackageInfo.getGender() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bloodTestPackageInfo.getGender().size());
                Iterator<String> iterator = bloodTestPackageInfo.getGender().iterator();
                while (iterator.hasNext()) {
                    parcel.writeString((iterator.next()));
                }
            }
            if (bloodTestPackageInfo.getMenusInfo() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bloodTestPackageInfo.getMenusInfo().size());
                // Menus go through the menu wrapper with the shared identityCollection. So if the
                // same menu object appears twice in the list, it is written in full the first time
                // and only as its key the second time.
                for (BloodTestMenuInfo menuInfo : bloodTestPackageInfo.getMenusInfo()) {
                    BloodTestMenuInfo$$Parcelable.write(menuInfo, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(bloodTestPackageInfo.getDescription());
            parcel.writeString(bloodTestPackageInfo.getTitle());
            parcel.writeLong(bloodTestPackageInfo.getCreatedOn());
            parcel.writeString(bloodTestPackageInfo.getBloodTestPackageId());
            parcel.writeString(bloodTestPackageInfo.getPackageImage());
            // introImages uses the same count-then-elements layout as gender, with -1 for null.
            if (bloodTestPackageInfo.getIntroImages() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bloodTestPackageInfo.getIntroImages().size());
                Iterator<String> iterator = bloodTestPackageInfo.getIntroImages().iterator();
                while (iterator.hasNext()) {
                    parcel.writeString((iterator.next()));
                }
            }
            parcel.writeString(bloodTestPackageInfo.getCreatedDate());
            parcel.writeDouble(bloodTestPackageInfo.getPrice());
            parcel.writeString(bloodTestPackageInfo.getIntroImage());
            parcel.writeString(bloodTestPackageInfo.getId());
        }
    }

    public static BloodTestPackageInfo read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is the identity key that write emitted.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means this package is still being built further up the same read and
            // cannot be returned complete, so reading aborts.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BloodTestPackageInfo) identityCollection.get(identity);
        }
        // The empty package is parked under a reservation before any field is read. Nested reads
        // that run first therefore see its slot as taken.
        int reservation = identityCollection.reserve();
        BloodTestPackageInfo bloodTestPackageInfo = new BloodTestPackageInfo();
        identityCollection.put(reservation, bloodTestPackageInfo);
        bloodTestPackageInfo.setImage(parcel.readString());
        bloodTestPackageInfo.setPriceOri(parcel.readDouble());
        int genderSize = parcel.readInt();
        // A negative count leaves the list null, and the loop body never runs because i <
        // genderSize is false from the start. For example, -1 gives null, 0 gives an empty
        // ArrayList, and 2 reads two strings.
        List<String> genderList = genderSize < 0 ? null : new ArrayList<String>(genderSize);
        for (int i = 0; i < genderSize; i++) {
            genderList.add(parcel.readString());
        }
        bloodTestPackageInfo.setGender(genderList);
        int menusSize = parcel.readInt();
        List<BloodTestMenuInfo> menusList = menusSize < 0 ? null : new ArrayList<BloodTestMenuInfo>(menusSize);
        for (int i = 0; i < menusSize; i++) {
            // Nested menus share this read's identityCollection, so a key seen earlier in the
            // parcel yields the same BloodTestMenuInfo instance.
            menusList.add(BloodTestMenuInfo$$Parcelable.read(parcel, identityCollection));
        }
        bloodTestPackageInfo.setMenusInfo(menusList);
        bloodTestPackageInfo.setDescription(parcel.readString());
        bloodTestPackageInfo.setTitle(parcel.readString());
        bloodTestPackageInfo.setCreatedOn(parcel.readLong());
        bloodTestPackageInfo.setBloodTestPackageId(parcel.readString());
        bloodTestPackageInfo.setPackageImage(parcel.readString());
        int introImagesSize = parcel.readInt();
        List<String> introImagesList = introImagesSize < 0 ? null : new ArrayList<String>(introImagesSize);
        for (int i = 0; i < introImagesSize; i++) {
            introImagesList.add(parcel.readString());
        }
        bloodTestPackageInfo.setIntroImages(introImagesList);
        bloodTestPackageInfo.setCreatedDate(parcel.readString());
        bloodTestPackageInfo.setPrice(parcel.readDouble());
        bloodTestPackageInfo.setIntroImage(parcel.readString());
        bloodTestPackageInfo.setId(parcel.readString());
        // Registering under the written identity only after every field is set lets later back
        // references in this parcel return the finished object.
        identityCollection.put(identity, bloodTestPackageInfo);
        return bloodTestPackageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BloodTestPackageInfo getParcel() {
        return bloodTestPackageInfo;
    }

}
