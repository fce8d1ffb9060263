/*
 * Wraps an IPay88Data so it can be put into an Intent or Bundle and rebuilt on the other side.
 * write and read must visit the fourteen string fields in the same order; changing one order
 * without the other shifts every later field into the wrong property. An IdentityCollection keyed
 * by integer ids lets an instance that occurs more than once in one parcel be written once and
 * read back as the same object.
 */
package com.zalbevan.modules.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper to pass IPay88Data through Bundles.
 */
public class IPay88Data$$Parcelable implements Parcelable, ParcelWrapper<IPay88Data>
{
  public IPay88Data iPay88Data;

  public IPay88Data$$Parcelable(IPay88Data data)
  {
    iPay88Data = data;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(iPay88Data, parcel, flags, new IdentityCollection());
  }

  public static void write(IPay88Data data, Parcel parcel, int flags, IdentityCollection identities)
  {
    // A key other than -1 means this instance was already written into this parcel, so only its id
    // is written as a back-reference.
    int id = identities.getKey(data);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    // The id goes first so read can register the rebuilt object under it before reading the
    // fields.
    parcel.writeInt(identities.put(data));
    parcel.writeString(data.getRefNo());
    parcel.writeString(data.getAmount());
    parcel.writeString(data.getAuthCode());
    parcel.writeString(data.getTransId());
    parcel.writeString(data.getMerchantData());
    parcel.writeString(data.getRemark());
    parcel.writeString(data.getBackendUrl());
    parcel.writeString(data.getPaymentId());
    parcel.writeString(data.getContact());
    parcel.writeString(data.getCurrency());
    parcel.writeString(data.getLang());
    parcel.writeString(data.getProdDesc());
    parcel.writeString(data.getEmail());
    parcel.writeString(data.getUsername());
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public IPay88Data getParcel()
  {
    return iPay88Data;
  }

  public static final Parcelable.Creator<IPay88Data$$Parcelable> CREATOR = new Parcelable.Creator<IPay88Data$$Parcelable>() {
    @Override
    public IPay88Data$$Parcelable createFromParcel(Parcel parcel)
    {
      return new IPay88Data$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public IPay88Data$$Parcelable[] newArray(int size)
    {
      return new IPay88Data$$Parcelable[size];
    }
  };

  public static IPay88Data read(Parcel parcel, IdentityCollection identities)
  {
    int identity = parcel.readInt();
    // A known id is a back-reference; if its slot is still only reserved, that object is still
    // being read, which signals a cycle.
    if (identities.containsKey(identity)) {
      if (identities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (IPay88Data) identities.get(identity);
      }
    }
    // The empty object is registered under a reservation before its fields are read, so a nested
    // read hitting this id detects the loop instead of recursing.
    int reservation = identities.reserve();
    IPay88Data data;
	data = new IPay88Data();
    identities.put(reservation, data);
    data.setRefNo(parcel.readString());
    data.setAmount(parcel.readString());
    data.setAuthCode(parcel.readString());
    data.setTransId(parcel.readString());
    data.setMerchantData(parcel.readString());
    data.setRemark(parcel.readString());
    data.setBackendUrl(parcel.readString());
    data.setPaymentId(parcel.readString());
    data.setContact(parcel.readString());
    data.setCurrency(parcel.readString());
    data.setLang(parcel.readString());
    data.setProdDesc(parcel.readString());
    data.setEmail(parcel.readString());
    data.setUsername(parcel.readString());
    // Replaces the entry for the written id with the finished object so later back-references
    // resolve to it.
    identities.put(identity, data);
    return data;
  }
}
