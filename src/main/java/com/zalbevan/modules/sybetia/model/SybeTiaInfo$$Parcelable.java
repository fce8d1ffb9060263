/*
 * Turns a SybeTiaInfo into a Parcel stream and back, so it can be passed through Android
 * Parcelable channels. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand it to the static write or read. These walk the fields and pass the same collection down
 * into SybeTiaBizHours$$Parcelable for each business-hours entry. Each object is preceded by an
 * int key: a new instance is followed by its fields, and a repeated reference to that instance in
 * the same stream is written as the key alone. Null lists and maps are written as a size of -1,
 * which read turns back into null.
 */
package com.zalbevan.modules.sybetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for SybeTiaInfo. read and write must handle the same fields with the same
 * types in the same order. That order is not the declaration order, so any field change has to be
 * mirrored in both methods.
 */
public class SybeTiaInfo$$Parcelable implements Parcelable, ParcelWrapper<SybeTiaInfo> {

    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel. It must be
     * non-null when writing, because write reads its fields directly.
     */
    public SybeTiaInfo sybeTiaInfo;

    public SybeTiaInfo$$Parcelable(SybeTiaInfo info) {
        sybeTiaInfo = info;
    }

    public static final Parcelable.Creator<SybeTiaInfo$$Parcelable> CREATOR = new Parcelable.Creator<SybeTiaInfo$$Parcelable>() {
        public SybeTiaInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per unparcel means shared references are resolved only
            // within this one stream, never against objects from an earlier parcel.
            return new SybeTiaInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SybeTiaInfo$$Parcelable[] newArray(int size) {
            return new SybeTiaInfo$$Parcelable[size];
        }
    };

    public static SybeTiaInfo read(Parcel parcel, IdentityCollection identity) {
        SybeTiaInfo info;
        // This is the key that write put first: it either points back to an object already rebuilt
        // in this stream or announces a new one whose fields follow.
        int identityKey = parcel.readInt();

        if (identity.containsKey(identityKey)) {
            // A key that is still only reserved has no finished object behind it, so the read
            // stops with an exception instead of returning one.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SybeTiaInfo) identity.get(identityKey);
        }

        // The new object is registered before any field is read, so a nested SybeTiaBizHours read
        // that refers back to it resolves to this same instance rather than starting another.
        int reservedKey = identity.reserve();
        info = new SybeTiaInfo();
        identity.put(reservedKey, info);
        info.picContact = parcel.readString();
        info.picPosition = parcel.readString();
        info.latitude = parcel.readDouble();
        info.description = parcel.readString();
        info.shopWeb = parcel.readString();
        info.picName = parcel.readString();
        info.createdOn = parcel.readLong();

        // This is the map size, or -1 for a null map. For example, a size of 2 reads two pairs,
        // each a day string followed by a SybeTiaBizHours record in that wrapper's own keyed
        // format.
        int size = parcel.readInt();
        Map<String, SybeTiaBizHours> map;
        if (size < 0) {
            map = null;
        } else {
            // The HashMap is sized from the entry count through MapsUtil. The writer's entry order
            // is not kept.
            map = new HashMap<>(MapsUtil.initialHashMapCapacity(size));
            for (int i = 0; i < size; i++) {
                String key = parcel.readString();
                SybeTiaBizHours value = SybeTiaBizHours$$Parcelable.read(parcel, identity);
                map.put(key, value);
            }
        }
        info.businessHrs = map;

        info.shopStatus = parcel.readString();
        info.picEmail = parcel.readString();
        info.lngCode = parcel.readString();
        info.shopId = parcel.readString();
        info.state = parcel.readString();
        info.shopStatusText = parcel.readString();
        info.longitude = parcel.readDouble();
        info.shopLocation = parcel.readString();
        info.serviceInstructions = parcel.readString();
        // Same convention as the map: -1 gives null and 0 an empty list. The list always comes
        // back as an ArrayList, whatever List type was written.
        int shopImagesSize = parcel.readInt();
        ArrayList<String> shopImages;
        if (shopImagesSize < 0) {
            shopImages = null;
        } else {
            shopImages = new ArrayList<String>(shopImagesSize);
            int shopImagesCount = shopImagesSize;
            int index = 0;
            while (index < shopImagesCount) {
                shopImages.add(parcel.readString());
                index++;
            }
        }
        info.shopImages = shopImages;
        info.shopEmail = parcel.readString();
        int productImagesSize = parcel.readInt();
        ArrayList<String> productImages;
        if (productImagesSize < 0) {
            productImages = null;
        } else {
            productImages = new ArrayList<String>(productImagesSize);
            int productImagesCount = productImagesSize;
            int index = 0;
            while (index < productImagesCount) {
                productImages.add(parcel.readString());
                index++;
            }
        }
        info.productImages = productImages;
        info.createdDate = parcel.readString();
        info.rejectedReason = parcel.readString();
        info.statusText = parcel.readString();
        info.shopFb = parcel.readString();
        info.shopTitle = parcel.readString();
        info.shopContact = parcel.readString();
        info.category = parcel.readString();
        info.status = parcel.readString();
        // Records the finished object under the key read from the stream, so later back-references
        // with that key resolve to it.
        identity.put(identityKey, info);
        return info;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call, so keys start over for every parcel written.
        write(sybeTiaInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(SybeTiaInfo info, Parcel parcel, int flags, IdentityCollection identity) {
        // A key of -1 means this instance has not been written in the current stream. Any other
        // value is the key it already received, and only that key is written, so the reader reuses
        // the object.
        int key = identity.getKey(info);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the next key and returns it. Writing it before the fields lets read
            // register the object before reading them.
            parcel.writeInt(identity.put(info));
            parcel.writeString(info.picContact);
            parcel.writeString(info.picPosition);
            parcel.writeDouble(info.latitude);
            parcel.writeString(info.description);
            parcel.writeString(info.shopWeb);
            parcel.writeString(info.picName);
            parcel.writeLong(info.createdOn);
            // Size -1 marks a null map, distinct from size 0 for an empty one; the lists below use
            // the same scheme.
            if (info.businessHrs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.businessHrs.size());
                for (Map.Entry<String, SybeTiaBizHours> entry : info.businessHrs.entrySet()) {
                    parcel.writeString(entry.getKey());
                    // Passes the same identity, so a SybeTiaBizHours instance shared by several
                    // days is written once and referenced by key afterwards.
                    SybeTiaBizHours$$Parcelable.write(entry.getValue(), parcel, flags, identity);
                }
            }
            parcel.writeString(info.shopStatus);
            parcel.writeString(info.picEmail);
            parcel.writeString(info.lngCode);
            parcel.writeString(info.shopId);
            parcel.writeString(info.state);
            parcel.writeString(info.shopStatusText);
            parcel.writeDouble(info.longitude);
            parcel.writeString(info.shopLocation);
            parcel.writeString(info.serviceInstructions);
            if (info.shopImages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.shopImages.size());
                for (String item : info.shopImages) {
                    parcel.writeString(item);
                }
            }
            parcel.writeString(info.shopEmail);
            if (info.productImages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(info.productImages.size());
                for (String item : info.productImages) {
                    parcel.writeString(item);
                }
            }
            parcel.writeString(info.createdDate);
            parcel.writeString(info.rejectedReason);
            parcel.writeString(info.statusText);
            parcel.writeString(info.shopFb);
            parcel.writeString(info.shopTitle);
            parcel.writeString(info.shopContact);
            parcel.writeString(info.category);
            parcel.writeString(info.status);
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public SybeTiaInfo getParcel() {
        return sybeTiaInfo;
    }
}
