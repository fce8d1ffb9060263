/*
 * Lets an UpdateBloodTestResponse travel through an Android Parcel. Both entry points,
 * writeToParcel and CREATOR, start a new IdentityCollection and pass it to the static write or
 * read. Each side handles an int key followed by the nested BloodTestInfo via
 * BloodTestInfo$$Parcelable. Reading and writing must stay in step, value for value.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class UpdateBloodTestResponse$$Parcelable
    implements Parcelable, ParcelWrapper<UpdateBloodTestResponse>{
  public UpdateBloodTestResponse updateBloodTestResponse$$0;

  /**
   * Static creator that Android looks up to recreate the wrapper. It resolves the response with
   * read before wrapping it.
   */
  public static final Parcelable.Creator<UpdateBloodTestResponse$$Parcelable> CREATOR = new Parcelable.Creator<UpdateBloodTestResponse$$Parcelable>() {
    public UpdateBloodTestResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new UpdateBloodTestResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public UpdateBloodTestResponse$$Parcelable[] newArray(int size) {
      return new UpdateBloodTestResponse$$Parcelable[size];
    }
  };

  public UpdateBloodTestResponse$$Parcelable(UpdateBloodTestResponse updateBloodTestResponse$$2) {
    this.updateBloodTestResponse$$0 = updateBloodTestResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(updateBloodTestResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(UpdateBloodTestResponse updateBloodTestResponse$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // A result of -1 means the instance has not been seen in this write. Otherwise only its
    // existing key goes into the parcel and its fields are skipped.
    int identity$$1 = identity$$0.getKey(updateBloodTestResponse$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      // put assigns and returns a new key, written ahead of the info so read can register the
      // object before decoding it.
      parcel$$1.writeInt(identity$$0.put(updateBloodTestResponse$$0));
      BloodTestInfo$$Parcelable.write(updateBloodTestResponse$$0.bloodTestInfo, parcel$$1, flags, identity$$0);
    }
  }

  @Override
  public UpdateBloodTestResponse getParcel() {
    return updateBloodTestResponse$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static UpdateBloodTestResponse read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$4 = parcel$$3.readInt();
    // Reuses an instance already read under this key. A reserved but unfilled key signals a loop
    // during construction and aborts with a ParcelerRuntimeException.
    if (identity$$2.containsKey(identity$$4)) {
      if (identity$$2.isReserved(identity$$4)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (UpdateBloodTestResponse) identity$$2.get(identity$$4);
    }
    // Reserving a slot and filling it before the nested read lets BloodTestInfo$$Parcelable.read
    // see this object in the collection.
    int identity$$6 = identity$$2.reserve();
    UpdateBloodTestResponse updateBloodTestResponse$$1234 = new UpdateBloodTestResponse();
    identity$$2.put(identity$$6, updateBloodTestResponse$$1234);
    BloodTestInfo bloodTestInfo$$118 = BloodTestInfo$$Parcelable.read(parcel$$3, identity$$2);
    updateBloodTestResponse$$1234.bloodTestInfo = bloodTestInfo$$118;
    identity$$2.put(identity$$4, updateBloodTestResponse$$1234);
    return updateBloodTestResponse$$1234;
  }
}
