/*
 * Flattens a StateInfo into an Android Parcel as an identity int followed by four strings. The
 * strings are its dictionary, name, code and search key, in that order. writeToParcel and CREATOR
 * each open a fresh IdentityCollection. Callers such as CountryInfo's wrapper pass in their own
 * collection, so one StateInfo listed twice is written once and read back as the same instance.
 */
package com.zalbevan.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class StateInfo$$Parcelable
    implements Parcelable, ParcelWrapper<StateInfo>
{

  public StateInfo stateInfo;

  public static final android.os.Parcelable.Creator<StateInfo$$Parcelable> CREATOR = new Creator<StateInfo$$Parcelable>() {


    public StateInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new StateInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StateInfo$$Parcelable[] newArray(int size) {
      return new StateInfo$$Parcelable[size] ;
    }

  }
  ;

  public StateInfo$$Parcelable(StateInfo stateInfo) {
    this.stateInfo = stateInfo;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(stateInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(StateInfo stateInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance written before is stored only by its identity
    int identity = identityMap .getKey(stateInfo);
    // Seen before in this parcel: only the key is written, and read returns the instance already
    // built for it.
    if (identity != (-1)) {
      parcel .writeInt(identity) ;
    } else {
      parcel .writeInt(identityMap .put(stateInfo)) ;
      // This field order is the format. read takes the strings in the same sequence, and
      // reordering either side swaps field values.
      parcel .writeString(stateInfo .dictionary);
      parcel .writeString(stateInfo .stateName);
      parcel .writeString(stateInfo .stateCode);
      parcel .writeString(stateInfo .searchKey);
    }
  }

  public StateInfo getParcel() {
    return stateInfo;
  }

  public static StateInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    StateInfo stateInfo;
    if (identityMap .containsKey(identity)) {
      // Known identity: reuse the instance unless it is still being built
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      stateInfo = ((StateInfo) identityMap .get(identity));
    } else {
      // The empty instance is registered before its strings are read. It is filed under the
      // parcel's identity after all four are set.
      int reservedId = identityMap .reserve();
      stateInfo = new StateInfo();
      identityMap .put(reservedId, stateInfo);
      stateInfo .dictionary = parcel .readString();
      stateInfo .stateName = parcel .readString();
      stateInfo .stateCode = parcel .readString();
      stateInfo .searchKey = parcel .readString();
      identityMap .put(identity, stateInfo);
    }
    return stateInfo;
  }

}
