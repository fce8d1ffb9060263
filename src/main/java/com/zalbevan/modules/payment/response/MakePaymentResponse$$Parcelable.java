/*
 * Wraps a MakePaymentResponse for passing through Bundles, writing its IPay88Data, pending
 * transaction id and BloodTestInfo into one parcel in that order. Nested objects go through their
 * own wrappers' static write and read with the same IdentityCollection, so ids stay unique across
 * the whole parcel and a shared instance is stored once. read must consume values in exactly the
 * order write produced them.
 */
package com.zalbevan.modules.payment.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable;
import com.zalbevan.modules.payment.model.IPay88Data$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper to pass MakePaymentResponse through Bundles.
 */
public class MakePaymentResponse$$Parcelable
    implements Parcelable, ParcelWrapper<MakePaymentResponse>
{

  public MakePaymentResponse makePaymentResponse;

  public MakePaymentResponse$$Parcelable(MakePaymentResponse response)
  {
    makePaymentResponse = response;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(makePaymentResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(MakePaymentResponse response, Parcel parcel, int flags, IdentityCollection identities)
  {
    // -1 means not yet written in this parcel; any other key is written alone as a back-reference.
    int id = identities.getKey(response);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    parcel.writeInt(identities.put(response));
    // The shared identities collection is passed on so nested ids never clash with this object's
    // id.
    IPay88Data$$Parcelable.write(response.getIPay88Data(), parcel, flags, identities);
    parcel.writeString(response.getTransactionPendingId());
    BloodTestInfo$$Parcelable.write(response.getBloodTestInfo(), parcel, flags, identities);
  }

  public int describeContents()
  {
    return 0;
  }

  public MakePaymentResponse getParcel()
  {
    return makePaymentResponse;
  }

  public final static Creator<MakePaymentResponse$$Parcelable> CREATOR = new Creator<MakePaymentResponse$$Parcelable>()
  {

    public MakePaymentResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MakePaymentResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public MakePaymentResponse$$Parcelable[] newArray(int size)
    {
      return new MakePaymentResponse$$Parcelable[size];
    }

  };

  public static MakePaymentResponse read(Parcel parcel, IdentityCollection identities)
  {
    int identity = parcel.readInt();
    if (identities.containsKey(identity)) {
      if (identities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MakePaymentResponse) identities.get(identity);
      }
    }
    // Registered before its children are read, so a nested read that reaches this id throws on the
    // loop instead of recursing.
    int reservation = identities.reserve();
    MakePaymentResponse response;
	response = new MakePaymentResponse();
    identities.put(reservation, response);
    response.setIPay88Data(IPay88Data$$Parcelable.read(parcel, identities));
    response.setTransactionPendingId(parcel.readString());
    response.setBloodTestInfo(BloodTestInfo$$Parcelable.read(parcel, identities));
    // Swaps the reservation for the finished response under the id that write recorded, so later
    // back-references resolve to it.
    identities.put(identity, response);
    return response;
  }

}
