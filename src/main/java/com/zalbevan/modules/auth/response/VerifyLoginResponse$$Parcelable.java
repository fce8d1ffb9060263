/*
 * Writes a VerifyLoginResponse graph into an Android Parcel and rebuilds it in the same field
 * sequence. writeToParcel and CREATOR start a fresh IdentityCollection and call the static write
 * and read. Nested user, tip, social and IdValue objects go through their own wrappers with that
 * same collection, so an object referenced twice is written once and comes back as one instance.
 * Lists carry a count, with -1 for null, and the boolean travels as an int.
 */
package com.zalbevan.modules.auth.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.healthytip.model.HealthyTip$$Parcelable;
import com.zalbevan.modules.profile.model.FacebookInfo$$Parcelable;
import com.zalbevan.modules.profile.model.GoogleInfo$$Parcelable;
import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;
import com.zalbevan.util.IdValue;
import com.zalbevan.util.IdValue$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for VerifyLoginResponse. The parcel order is userInfo, healthyTip, isExists,
 * sybeTiaCategories, preferLanguages, loginToken, fbInfo, googleInfo, bankNames. This differs
 * from the declaration order, and read must keep exactly this sequence.
 */
public class VerifyLoginResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.modules.auth.response.VerifyLoginResponse>
{

    /**
     * The object passed to the constructor, serialized by writeToParcel and returned by getParcel.
     */
    public com.zalbevan.modules.auth.response.VerifyLoginResponse verifyLoginResponse$$0;

    public VerifyLoginResponse$$Parcelable(com.zalbevan.modules.auth.response.VerifyLoginResponse response)
    {
        verifyLoginResponse$$0 = response;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, in this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verifyLoginResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zalbevan.modules.auth.response.VerifyLoginResponse response, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int id = identityMap.getKey(response);
        if (id != -1) {
            // Already written: only its identity index goes into the parcel
            parcel.writeInt(id);
        }
        else {
            // put assigns the index that read will see first. Every value after it belongs to this
            // response until the bankNames list ends.
            parcel.writeInt(identityMap.put(response));
            UserInfo$$Parcelable.write(response.userInfo, parcel, flags, identityMap);
            HealthyTip$$Parcelable.write(response.healthyTip, parcel, flags, identityMap);
            // true becomes 1 and false becomes 0.
            int existsValue = (true == response.isExists) ? 1 : 0;
            parcel.writeInt(existsValue);
            // -1 marks a null list and 0 an empty one, so each of the three lists keeps null
            // versus empty across the parcel.
            if (response.sybeTiaCategories == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(response.sybeTiaCategories.size());
                Iterator categoryIterator = response.sybeTiaCategories.iterator();
                while (categoryIterator.hasNext()) {
                    // IdValue entries share the identity collection with the rest of the graph, so
                    // an IdValue appearing in two lists is written in full only once.
                    IdValue$$Parcelable.write(((IdValue)categoryIterator.next()), parcel, flags, identityMap);
                }
            }
            if (response.preferLanguages == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(response.preferLanguages.size());
                Iterator languageIterator = response.preferLanguages.iterator();
                while (languageIterator.hasNext()) {
                    IdValue$$Parcelable.write(((IdValue)languageIterator.next()), parcel, flags, identityMap);
                }
            }
            // loginToken goes after the lists and before the social info, and read takes it at the
            // same point.
            String loginToken = response.loginToken;
            parcel.writeString(loginToken);
            FacebookInfo$$Parcelable.write(response.fbInfo, parcel, flags, identityMap);
            GoogleInfo$$Parcelable.write(response.googleInfo, parcel, flags, identityMap);
            if (response.bankNames == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(response.bankNames.size());
                Iterator bankNameIterator = response.bankNames.iterator();
                while (bankNameIterator.hasNext()) {
                    IdValue$$Parcelable.write(((IdValue)bankNameIterator.next()), parcel, flags, identityMap);
                }
            }
        }
    }

    public static com.zalbevan.modules.auth.response.VerifyLoginResponse read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // An index still marked reserved means the record refers back to an object whose
            // fields are still being read, so reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zalbevan.modules.auth.response.VerifyLoginResponse)identityMap.get(id);
        } else {
            // The new instance is filed under a reserved slot before nested reads, and under the
            // parcel index only after the last field.
            int reservedId = identityMap.reserve();
            com.zalbevan.modules.auth.response.VerifyLoginResponse instance = new com.zalbevan.modules.auth.response.VerifyLoginResponse();
            identityMap.put(reservedId, instance);
            instance.userInfo = UserInfo$$Parcelable.read(parcel, identityMap);
            instance.healthyTip = HealthyTip$$Parcelable.read(parcel, identityMap);
            int existsValue = parcel.readInt();
            // Example: a stored 1 gives true and 0 gives false. Any other int also reads as false.
            boolean exists = (existsValue == 1) ? true : false;
            instance.isExists = exists;
            int categoryCount = parcel.readInt();
            ArrayList<IdValue> sybeTiaCategories = null;
            // A count of 3 builds a three-element list from the next three IdValue records. A
            // count of -1 skips the branch and leaves the field null.
            if (categoryCount >= 0) {
                sybeTiaCategories = new ArrayList<>(categoryCount);
                for (int index = 0; index < categoryCount; index++) {
                    sybeTiaCategories.add(IdValue$$Parcelable.read(parcel, identityMap));
                }
            }
            instance.sybeTiaCategories = sybeTiaCategories;
            int languageCount = parcel.readInt();
            ArrayList<IdValue> preferLanguages = null;
            if (languageCount >= 0) {
                preferLanguages = new ArrayList<>(languageCount);
                for (int index = 0; index < languageCount; index++) {
                    preferLanguages.add(IdValue$$Parcelable.read(parcel, identityMap));
                }
            }
            instance.preferLanguages = preferLanguages;
            String loginToken;
            loginToken = parcel.readString();
            instance.loginToken = loginToken;
            // fbInfo is read before googleInfo, matching write; swapping them would feed each
            // wrapper the other's record.
            instance.fbInfo = FacebookInfo$$Parcelable.read(parcel, identityMap);
            instance.googleInfo = GoogleInfo$$Parcelable.read(parcel, identityMap);
            int bankNameCount = parcel.readInt();
            ArrayList<IdValue> bankNames = null;
            // The bank list is the last item of this response's record, so whatever follows in the
            // parcel belongs to the caller.
            if (bankNameCount >= 0) {
                bankNames = new ArrayList<>(bankNameCount);
                for (int index = 0; index < bankNameCount; index++) {
                    bankNames.add(IdValue$$Parcelable.read(parcel, identityMap));
                }
            }
            instance.bankNames = bankNames;
            // Registered under its parcel index, so a repeat of that index later in the stream
            // returns this instance.
            identityMap.put(id, instance);
            return instance;
        }
    }

    public com.zalbevan.modules.auth.response.VerifyLoginResponse getParcel() {
        return verifyLoginResponse$$0;
    }

    public static final Parcelable.Creator<VerifyLoginResponse$$Parcelable>
        CREATOR = new Parcelable.Creator<VerifyLoginResponse$$Parcelable>()
    {


        public VerifyLoginResponse$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per top-level parcel, so indices from other parcels never resolve
            // here.
            return new VerifyLoginResponse$$Parcelable(VerifyLoginResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Android uses this to allocate arrays of wrappers, and every entry starts as null.
        public VerifyLoginResponse$$Parcelable[] newArray(int size) {
            return new VerifyLoginResponse$$Parcelable[size];
        }

    }
    ;

}
