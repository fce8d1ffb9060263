/*
 * Moves a TopupWalletResponse through an Android Parcel as two nested records. First comes an
 * identity int, then the user info through UserInfo's wrapper, then the transaction through
 * TransactionInfo's wrapper. A single IdentityCollection is created per writeToParcel or
 * createFromParcel call and shared by every nested write or read in that call. This lets an object
 * that recurs be stored once and come back as one instance. Reading must follow the same field
 * order as writing, or the nested readers consume the wrong bytes.
 */
package com.zalbevan.modules.wallet.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;
import com.zalbevan.modules.wallet.model.TransactionInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class TopupWalletResponse$$Parcelable
    implements Parcelable, ParcelWrapper<TopupWalletResponse>
{

  public TopupWalletResponse response;

  public static final android.os.Parcelable.Creator<TopupWalletResponse$$Parcelable> CREATOR = new Creator<TopupWalletResponse$$Parcelable>() {


    public TopupWalletResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new TopupWalletResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TopupWalletResponse$$Parcelable[] newArray(int size) {
      return new TopupWalletResponse$$Parcelable[size] ;
    }

  }
  ;

  public TopupWalletResponse$$Parcelable(TopupWalletResponse response) {
    this.response = response;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(response, parcel, flags, new IdentityCollection());
  }

  public static void write(TopupWalletResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance written before is stored only by its identity
    int identity = identityMap .getKey(response);
    // Already seen in this parcel: only the identity key is written, and read resolves it to the
    // instance it built earlier.
    if (identity != (-1)) {
      parcel .writeInt(identity) ;
    } else {
      parcel .writeInt(identityMap .put(response)) ;
      UserInfo$$Parcelable.write(response .userInfo, parcel, flags, identityMap);
      // The transaction follows the user info, and read takes them in this same order.
      TransactionInfo$$Parcelable.write(response .transactionInfo, parcel, flags, identityMap);
    }
  }

  public TopupWalletResponse getParcel() {
    return response;
  }

  public static TopupWalletResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    TopupWalletResponse response;
    if (identityMap .containsKey(identity)) {
      // Known identity: reuse the instance unless it is still being built
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      response = ((TopupWalletResponse) identityMap .get(identity));
    } else {
      // Registering the empty instance under a reserved key before its fields are read lets nested
      // reads see it as under construction. It gets its parcel identity once both fields are set.
      int reservedId = identityMap .reserve();
      response = new TopupWalletResponse();
      identityMap .put(reservedId, response);
      response .userInfo = UserInfo$$Parcelable.read(parcel, identityMap);
      response .transactionInfo = TransactionInfo$$Parcelable.read(parcel, identityMap);
      identityMap .put(identity, response);
    }
    return response;
  }

}
