/*
 * Writes an IQQuizAnswer to a Parcel and rebuilds it, and wraps the instance as a Parcelable. The
 * CREATOR and writeToParcel each start a new IdentityCollection. IQQuizQuestion$$Parcelable calls
 * the static write and read with its own shared map. An identity int comes first, then three
 * strings and a flag stored as an int, and read must follow that order.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IQQuizAnswer$$Parcelable implements Parcelable, ParcelWrapper<IQQuizAnswer> {
    public IQQuizAnswer iqQuizAnswer;

    /**
     * Reads the answer with a new identity map and wraps it; newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<IQQuizAnswer$$Parcelable> CREATOR = new Creator<IQQuizAnswer$$Parcelable>() {
        public IQQuizAnswer$$Parcelable createFromParcel(Parcel parcel) {
            return new IQQuizAnswer$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public IQQuizAnswer$$Parcelable[] newArray(int size) {
            return new IQQuizAnswer$$Parcelable[size];
        }
    };

    public IQQuizAnswer$$Parcelable(IQQuizAnswer answer) {
        this.iqQuizAnswer = answer;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(iqQuizAnswer, parcel, flags, new IdentityCollection());
    }

    public static void write(IQQuizAnswer answer, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this map has already written the answer, so only the key is
        // written. On read, that key returns the same instance.
        int identity = identityMap.getKey(answer);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the answer and returns the key that read expects first. The fields
            // come after it.
            parcel.writeInt(identityMap.put(answer));
            parcel.writeString(answer.iq_answer_id);
            parcel.writeString(answer.answer);
            parcel.writeString(answer.languageCode);
            // Parcel has no plain boolean writer here, so the flag is written as 1 or 0.
            parcel.writeInt(answer.isChecked ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public IQQuizAnswer getParcel() {
        return iqQuizAnswer;
    }

    public static IQQuizAnswer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an answer that is still being built, and a reference to it
            // cannot be resolved, so an exception is thrown.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (IQQuizAnswer) identityMap.get(identity);
            }
        } else {
            // The new answer is stored under a reserved key before its fields are read. Only when
            // it is complete is it stored under the identity that came from the parcel.
            int reservation = identityMap.reserve();
            IQQuizAnswer answer = new IQQuizAnswer();
            identityMap.put(reservation, answer);
            answer.iq_answer_id = parcel.readString();
            answer.answer = parcel.readString();
            answer.languageCode = parcel.readString();
            // Only 1 reads back as true; any other int gives false.
            boolean checked = parcel.readInt() == 1;
            answer.isChecked = checked;
            identityMap.put(identity, answer);
            return answer;
        }
    }
}
