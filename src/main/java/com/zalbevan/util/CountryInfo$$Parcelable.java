/*
 * Lets a CountryInfo cross an Android Parcel by flattening its list of states. The static write
 * stores an identity int, then the list size (or -1 for null), then each StateInfo through its own
 * wrapper. The static read rebuilds them in that same order. One IdentityCollection per
 * writeToParcel or createFromParcel call is passed to every StateInfo write or read. A state
 * appearing twice is therefore stored once and restored as one shared object.
 */
package com.zalbevan.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class CountryInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CountryInfo>
{

  public CountryInfo countryInfo;

  public static final android.os.Parcelable.Creator<CountryInfo$$Parcelable> CREATOR = new Creator<CountryInfo$$Parcelable>() {


    public CountryInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new CountryInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public CountryInfo$$Parcelable[] newArray(int size) {
      return new CountryInfo$$Parcelable[size] ;
    }

  }
  ;

  public CountryInfo$$Parcelable(CountryInfo countryInfo) {
    this.countryInfo = countryInfo;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(countryInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(CountryInfo countryInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance written before is stored only by its identity
    int identity = identityMap .getKey(countryInfo);
    // A CountryInfo already written in this parcel is reduced to its identity key, and its states
    // are not written again.
    if (identity != (-1)) {
      parcel .writeInt(identity) ;
    } else {
      parcel .writeInt(identityMap .put(countryInfo)) ;
      // A null list is stored as -1 and an empty list as 0, so read restores each one as it was.
      if (countryInfo .statesMalaysia == null) {
        parcel .writeInt(((int) (-1)));
      } else {
        parcel .writeInt(((int) (countryInfo .statesMalaysia .size())));
        for (StateInfo stateInfo : countryInfo .statesMalaysia) {
          StateInfo$$Parcelable.write(stateInfo, parcel, flags, identityMap);
        }
      }
    }
  }

  public CountryInfo getParcel() {
    return countryInfo;
  }

  public static CountryInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    CountryInfo countryInfo;
    if (identityMap .containsKey(identity)) {
      // Known identity: reuse the instance unless it is still being built
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      countryInfo = ((CountryInfo) identityMap .get(identity));
    } else {
      // The empty instance is registered before its states are read and gets its parcel identity
      // only once the list is assigned.
      int reservedId = identityMap .reserve();
      countryInfo = new CountryInfo();
      identityMap .put(reservedId, countryInfo);
      int size = parcel .readInt();
      List<StateInfo> list;
      // Any negative size gives null. For example, a stored size of 2 makes read call StateInfo's
      // read twice and collect both results.
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<StateInfo>(size);
        for (int i = 0; i < size; i++) {
          list .add(StateInfo$$Parcelable.read(parcel, identityMap));
        }
      }
      countryInfo .statesMalaysia = list;
      identityMap .put(identity, countryInfo);
    }
    return countryInfo;
  }

}
