/*
 * Lets a LandingBannersInfo cross an Android Parcel. The static write emits an identity key, then
 * four string fields and the long createdOn. The static read rebuilds the object from that same
 * sequence. CREATOR and writeToParcel each start a new IdentityCollection.
 */
package com.zalbevan.modules.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class LandingBannersInfo$$Parcelable
    implements Parcelable, ParcelWrapper<LandingBannersInfo>{
  public LandingBannersInfo landingBannersInfo$$0;

  /**
   * Android reads this static field to recreate the wrapper. createFromParcel resolves the object
   * with read before wrapping it.
   */
  public static final Parcelable.Creator<LandingBannersInfo$$Parcelable> CREATOR = new Parcelable.Creator<LandingBannersInfo$$Parcelable>() {
    public LandingBannersInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new LandingBannersInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public LandingBannersInfo$$Parcelable[] newArray(int size) {
      return new LandingBannersInfo$$Parcelable[size];
    }
  };

  public LandingBannersInfo$$Parcelable(LandingBannersInfo landingBannersInfo$$2) {
    this.landingBannersInfo$$0 = landingBannersInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(landingBannersInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(LandingBannersInfo landingBannersInfo$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // A key of -1 means this instance is not yet in the collection. Otherwise only the existing
    // key is written and the fields are skipped.
    int identity$$1 = identity$$0.getKey(landingBannersInfo$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(landingBannersInfo$$0));
      // Fields go out in this fixed order, which differs from their declaration order in
      // LandingBannersInfo, and read relies on it exactly. Parcel writes a null string as null and
      // reads it back as null.
      parcel$$1.writeString(landingBannersInfo$$0.bannerImage);
      parcel$$1.writeString(landingBannersInfo$$0.bannerAction);
      parcel$$1.writeString(landingBannersInfo$$0.createdDate);
      parcel$$1.writeString(landingBannersInfo$$0.bannerId);
      parcel$$1.writeLong(landingBannersInfo$$0.createdOn);
    }
  }

  @Override
  public LandingBannersInfo getParcel() {
    return landingBannersInfo$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static LandingBannersInfo read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$4 = parcel$$3.readInt();
    if (identity$$2.containsKey(identity$$4)) {
      // A key that is reserved but still unfilled means that object is still being built, so
      // reading stops with a ParcelerRuntimeException.
      if (identity$$2.isReserved(identity$$4)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (LandingBannersInfo) identity$$2.get(identity$$4);
    }
    int identity$$6 = identity$$2.reserve();
    LandingBannersInfo landingBannersInfo$$1234 = new LandingBannersInfo();
    identity$$2.put(identity$$6, landingBannersInfo$$1234);
    // Each read call mirrors one write call above. A new field must be inserted at the same
    // position in both methods, or every later value is read into the wrong field.
    landingBannersInfo$$1234.bannerImage = parcel$$3.readString();
    landingBannersInfo$$1234.bannerAction = parcel$$3.readString();
    landingBannersInfo$$1234.createdDate = parcel$$3.readString();
    landingBannersInfo$$1234.bannerId = parcel$$3.readString();
    landingBannersInfo$$1234.createdOn = parcel$$3.readLong();
    identity$$2.put(identity$$4, landingBannersInfo$$1234);
    return landingBannersInfo$$1234;
  }
}
