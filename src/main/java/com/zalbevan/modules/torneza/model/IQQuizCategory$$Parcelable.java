/*
 * Writes an IQQuizCategory to a Parcel and rebuilds it, including its nested list of IQQuizTitle.
 * Each title is handed to IQQuizTitle$$Parcelable with the same IdentityCollection, so one map
 * tracks every object in the parcel. The layout is: identity, image, title count, the titles, then
 * four strings and a long. read must consume the fields in exactly that order, or every later
 * field shifts.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IQQuizCategory$$Parcelable implements Parcelable, ParcelWrapper<IQQuizCategory> {
    public IQQuizCategory iqQuizCategory;

    /**
     * Reads with a new identity map and wraps the rebuilt category for Android.
     */
    public static final Parcelable.Creator<IQQuizCategory$$Parcelable> CREATOR = new Parcelable.Creator<IQQuizCategory$$Parcelable>() {
        public IQQuizCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new IQQuizCategory$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public IQQuizCategory$$Parcelable[] newArray(int size) {
            return new IQQuizCategory$$Parcelable[size];
        }
    };

    public IQQuizCategory$$Parcelable(IQQuizCategory category) {
        this.iqQuizCategory = category;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(iqQuizCategory, parcel, flags, new IdentityCollection());
    }

    public static void write(IQQuizCategory category, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A category this map has already written is written again as its key only, and read
        // returns the earlier instance for it.
        int identity = identityMap.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(category));
        parcel.writeString(category.image);
        // -1 stands for a null list, so null and empty stay distinct. An empty list writes 0 and
        // reads back as an empty ArrayList, not null.
        if (category.iqQuizTitles == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(category.iqQuizTitles.size());
            // The same identity map is passed on, so titles are registered in the same map as the
            // category itself.
            for (IQQuizTitle iQQuizTitle : category.iqQuizTitles) {
                IQQuizTitle$$Parcelable.write(iQQuizTitle, parcel, flags, identityMap);
            }
        }
        // These fields come after the nested titles, so read can reach them only after it has read
        // every title.
        parcel.writeString(category.createdDate);
        parcel.writeString(category.iqCategoryId);
        parcel.writeString(category.categoryTitle);
        parcel.writeString(category.languageCode);
        parcel.writeLong(category.createdOn);
    }

    public int describeContents() {
        return 0;
    }

    public IQQuizCategory getParcel() {
        return iqQuizCategory;
    }

    public static IQQuizCategory read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the referenced category is not finished yet, so reading is
            // abandoned with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (IQQuizCategory) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            IQQuizCategory category = new IQQuizCategory();
            // The category is registered under the reserved key before its titles are read, and
            // under its parcel identity only at the end.
            identityMap.put(reservation, category);
            category.image = parcel.readString();
            int titleCount = parcel.readInt();
            // Any negative count, not only -1, gives a null list.
            if (titleCount < 0) {
                category.iqQuizTitles = null;
            } else {
                // The list is presized to the count, so three titles give an ArrayList with
                // capacity 3 and three add calls.
                category.iqQuizTitles = new ArrayList<IQQuizTitle>(titleCount);
                for (int i = 0; i < titleCount; i++) {
                    category.iqQuizTitles.add(IQQuizTitle$$Parcelable.read(parcel, identityMap));
                }
            }
            category.createdDate = parcel.readString();
            category.iqCategoryId = parcel.readString();
            category.categoryTitle = parcel.readString();
            category.languageCode = parcel.readString();
            category.createdOn = parcel.readLong();
            identityMap.put(identity, category);
            return category;
        }
    }
}
