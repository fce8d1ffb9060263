/*
 * Makes a VerifyVoucherCodeResponse parcelable on Android. The static write puts an int identity
 * key into the parcel and then hands the nested VoucherInfo to VoucherInfo$$Parcelable with the
 * same IdentityCollection. The static read consumes the same sequence. writeToParcel and CREATOR
 * each begin with a fresh collection, so keys are only meaningful inside one parcel.
 */
package com.zalbevan.modules.bloodtest.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.voucher.model.VoucherInfo;
import com.zalbevan.modules.voucher.model.VoucherInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class VerifyVoucherCodeResponse$$Parcelable
    implements Parcelable, ParcelWrapper<VerifyVoucherCodeResponse>{
  public VerifyVoucherCodeResponse verifyVoucherCodeResponse$$0;

  /**
   * Android reads this static field when recreating the wrapper from a Parcel.
   */
  public static final Parcelable.Creator<VerifyVoucherCodeResponse$$Parcelable> CREATOR = new Parcelable.Creator<VerifyVoucherCodeResponse$$Parcelable>() {
    public VerifyVoucherCodeResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new VerifyVoucherCodeResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public VerifyVoucherCodeResponse$$Parcelable[] newArray(int size) {
      return new VerifyVoucherCodeResponse$$Parcelable[size];
    }
  };

  public VerifyVoucherCodeResponse$$Parcelable(VerifyVoucherCodeResponse verifyVoucherCodeResponse$$2) {
    this.verifyVoucherCodeResponse$$0 = verifyVoucherCodeResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(verifyVoucherCodeResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(VerifyVoucherCodeResponse verifyVoucherCodeResponse$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // getKey yields -1 only for an object not yet in the collection. Any other value is a
    // back-reference, so just that key is written.
    int identity$$1 = identity$$0.getKey(verifyVoucherCodeResponse$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      // The key returned by put precedes the voucher data because read takes the key first and
      // registers the object before reading nested fields.
      parcel$$1.writeInt(identity$$0.put(verifyVoucherCodeResponse$$0));
      VoucherInfo$$Parcelable.write(verifyVoucherCodeResponse$$0.voucherInfo, parcel$$1, flags, identity$$0);
    }
  }

  @Override
  public VerifyVoucherCodeResponse getParcel() {
    return verifyVoucherCodeResponse$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static VerifyVoucherCodeResponse read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$4 = parcel$$3.readInt();
    // If the key is already present, the stored instance is returned. If it is merely reserved, an
    // instance loop is assumed and reading stops with a ParcelerRuntimeException.
    if (identity$$2.containsKey(identity$$4)) {
      if (identity$$2.isReserved(identity$$4)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (VerifyVoucherCodeResponse) identity$$2.get(identity$$4);
    }
    // The blank instance from the no-arg constructor sits under a reserved key while
    // VoucherInfo$$Parcelable.read runs. It is then stored under the parcel's key for later
    // references.
    int identity$$6 = identity$$2.reserve();
    VerifyVoucherCodeResponse verifyVoucherCodeResponse$$1234 = new VerifyVoucherCodeResponse();
    identity$$2.put(identity$$6, verifyVoucherCodeResponse$$1234);
    VoucherInfo voucherInfo$$118 = VoucherInfo$$Parcelable.read(parcel$$3, identity$$2);
    verifyVoucherCodeResponse$$1234.voucherInfo = voucherInfo$$118;
    identity$$2.put(identity$$4, verifyVoucherCodeResponse$$1234);
    return verifyVoucherCodeResponse$$1234;
  }
}
