/*
 * Turns an IQKnowledge into Parcel data and back, and wraps the instance so it can be passed as a
 * Parcelable. writeToParcel and the CREATOR each create a new IdentityCollection and then call the
 * static write and read. Callers that already hold a map can call those two directly. The parcel
 * starts with an identity int, followed by six strings and one long, and read must take them in
 * exactly the order write puts them.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IQKnowledge$$Parcelable implements Parcelable, ParcelWrapper<IQKnowledge> {
    /**
     * The wrapped instance, returned as-is by getParcel and written by writeToParcel.
     */
    public IQKnowledge iqKnowledge;

    /**
     * Android calls this to unparcel: it reads with a new identity map and wraps the object that
     * comes back.
     */
    public static final Parcelable.Creator<IQKnowledge$$Parcelable> CREATOR = new Parcelable.Creator<IQKnowledge$$Parcelable>() {
        public IQKnowledge$$Parcelable createFromParcel(Parcel parcel) {
            return new IQKnowledge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public IQKnowledge$$Parcelable[] newArray(int size) {
            return new IQKnowledge$$Parcelable[size];
        }
    };

    public IQKnowledge$$Parcelable(IQKnowledge knowledge) {
        this.iqKnowledge = knowledge;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(iqKnowledge, parcel, flags, new IdentityCollection());
    }

    public static void write(IQKnowledge knowledge, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object this map has not written yet. Otherwise only the known
        // key is written, so a repeat costs one int.
        int identity = identityMap.getKey(knowledge);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The object is registered before its fields are written, so its key exists first. The
        // field sequence below is the wire format, and read must take the fields in the same
        // order.
        parcel.writeInt(identityMap.put(knowledge));
        parcel.writeString(knowledge.image);
        parcel.writeString(knowledge.createdDate);
        parcel.writeString(knowledge.description);
        parcel.writeString(knowledge.iqKnowledgeId);
        parcel.writeString(knowledge.title);
        parcel.writeString(knowledge.languageCode);
        parcel.writeLong(knowledge.createdOn);
    }

    public int describeContents() {
        return 0;
    }

    public IQKnowledge getParcel() {
        return iqKnowledge;
    }

    /**
     * Returns the instance already built for an identity seen earlier in this parcel. If the
     * identity is new, it reads the fields in write's order.
     */
    public static IQKnowledge read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved points at an object whose construction has not
            // finished, so it cannot be returned and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IQKnowledge) identityMap.get(identity);
        }
        // The empty object is stored under a reserved key before any field is read. It is stored
        // again under the parcel's identity once every field is set.
        int reservation = identityMap.reserve();
        IQKnowledge knowledge = new IQKnowledge();
        identityMap.put(reservation, knowledge);
        knowledge.image = parcel.readString();
        knowledge.createdDate = parcel.readString();
        knowledge.description = parcel.readString();
        knowledge.iqKnowledgeId = parcel.readString();
        knowledge.title = parcel.readString();
        knowledge.languageCode = parcel.readString();
        knowledge.createdOn = parcel.readLong();
        identityMap.put(identity, knowledge);
        return knowledge;
    }
}
