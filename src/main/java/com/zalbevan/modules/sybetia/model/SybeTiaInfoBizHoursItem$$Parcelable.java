/*
 * Converts a SybeTiaInfoBizHoursItem to and from a Parcel through static read and write methods
 * that share one IdentityCollection per stream. Each item starts with an int key: a new instance
 * is followed by its fields, and a repeat is the key alone. For a repeated key, read returns the
 * already-rebuilt object. The two string lists use -1 for null and otherwise a count followed by
 * that many strings, and the boolean travels as an int.
 */
package com.zalbevan.modules.sybetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for SybeTiaInfoBizHoursItem. Both read and write use this order:
 * weekDaySendToServer, endBusinessHour, hourOfDay, weekDayDisplay, isChecked, minutesOfDay,
 * startBusinessHour. Any change must keep the two methods matched, or every later value shifts.
 */
public class SybeTiaInfoBizHoursItem$$Parcelable implements Parcelable, ParcelWrapper<SybeTiaInfoBizHoursItem> {

    public SybeTiaInfoBizHoursItem sybeTiaInfoBizHoursItem;

    public SybeTiaInfoBizHoursItem$$Parcelable(SybeTiaInfoBizHoursItem item) {
        sybeTiaInfoBizHoursItem = item;
    }

    public static final Parcelable.Creator<SybeTiaInfoBizHoursItem$$Parcelable> CREATOR = new Parcelable.Creator<SybeTiaInfoBizHoursItem$$Parcelable>() {
        public SybeTiaInfoBizHoursItem$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh IdentityCollection, so keys are matched only within
            // this one stream.
            return new SybeTiaInfoBizHoursItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SybeTiaInfoBizHoursItem$$Parcelable[] newArray(int size) {
            return new SybeTiaInfoBizHoursItem$$Parcelable[size];
        }
    };

    public static SybeTiaInfoBizHoursItem read(Parcel parcel, IdentityCollection identity) {
        SybeTiaInfoBizHoursItem item;
        int identityKey = parcel.readInt();

        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SybeTiaInfoBizHoursItem) identity.get(identityKey);
        }

        int reservedKey = identity.reserve();
        item = new SybeTiaInfoBizHoursItem();
        // The item is registered before its fields are read, so a reference back to it from within
        // the same stream resolves to this object.
        identity.put(reservedKey, item);
        item.weekDaySendToServer = parcel.readString();
        item.endBusinessHour = parcel.readString();
        // A size of -1 restores null and 0 an empty list. A count of 3 reads the next three
        // strings in order into a new ArrayList.
        int hourOfDaySize = parcel.readInt();
        ArrayList<String> hourOfDay;
        if (hourOfDaySize < 0) {
            hourOfDay = null;
        } else {
            hourOfDay = new ArrayList<String>(hourOfDaySize);
            int hourOfDayCount = hourOfDaySize;
            int index = 0;
            while (index < hourOfDayCount) {
                hourOfDay.add(parcel.readString());
                index++;
            }
        }
        item.hourOfDay = hourOfDay;
        item.weekDayDisplay = parcel.readString();
        // Only 1 reads as true; write emits 1 or 0, and any other int would also give false.
        item.isChecked = parcel.readInt() == 1;
        int minutesOfDaySize = parcel.readInt();
        ArrayList<String> minutesOfDay;
        if (minutesOfDaySize < 0) {
            minutesOfDay = null;
        } else {
            minutesOfDay = new ArrayList<String>(minutesOfDaySize);
            int minutesOfDayCount = minutesOfDaySize;
            int index = 0;
            while (index < minutesOfDayCount) {
                minutesOfDay.add(parcel.readString());
                index++;
            }
        }
        item.minutesOfDay = minutesOfDay;
        item.startBusinessHour = parcel.readString();
        // Stores the finished item under the stream's key for later back-references.
        identity.put(identityKey, item);
        return item;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(sybeTiaInfoBizHoursItem, parcel, flags, new IdentityCollection());
    }

    public static void write(SybeTiaInfoBizHoursItem item, Parcel parcel, int flags, IdentityCollection identity) {
        // A key of -1 marks an item not yet written in this stream; otherwise only its existing
        // key is written.
        int key = identity.getKey(item);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(item));
            parcel.writeString(item.weekDaySendToServer);
            parcel.writeString(item.endBusinessHour);
            if (item.hourOfDay == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.hourOfDay.size());
                for (String hour : item.hourOfDay) {
                    parcel.writeString(hour);
                }
            }
            parcel.writeString(item.weekDayDisplay);
            // The flag goes out as 1 or 0, to match the int comparison in read.
            parcel.writeInt(item.isChecked ? 1 : 0);
            if (item.minutesOfDay == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.minutesOfDay.size());
                for (String minutes : item.minutesOfDay) {
                    parcel.writeString(minutes);
                }
            }
            parcel.writeString(item.startBusinessHour);
        }
    }

    public int describeContents() {
        return 0;
    }

    public SybeTiaInfoBizHoursItem getParcel() {
        return sybeTiaInfoBizHoursItem;
    }
}
