/*
 * Wraps a GetWalletHistoryResponse so Android can pass it through a Parcel. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read. Those
 * pass the same collection on to the UserInfo and TransactionInfo wrappers, so an object reached
 * twice is stored once and rebuilt as one shared instance. read must consume values in exactly the
 * order write emits them: the identity int, the user info, the list size (-1 for a null list),
 * then each transaction.
 */
package com.zalbevan.modules.wallet.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;
import com.zalbevan.modules.wallet.model.TransactionInfo;
import com.zalbevan.modules.wallet.model.TransactionInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class GetWalletHistoryResponse$$Parcelable
    implements Parcelable, ParcelWrapper<GetWalletHistoryResponse>
{

  /**
   * The wrapped response: filled by the constructor on write, or by read when built from a parcel.
   */
  public GetWalletHistoryResponse response;

  public static final android.os.Parcelable.Creator<GetWalletHistoryResponse$$Parcelable> CREATOR = new Creator<GetWalletHistoryResponse$$Parcelable>() {


    public GetWalletHistoryResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new GetWalletHistoryResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public GetWalletHistoryResponse$$Parcelable[] newArray(int size) {
      return new GetWalletHistoryResponse$$Parcelable[size] ;
    }

  }
  ;

  public GetWalletHistoryResponse$$Parcelable(GetWalletHistoryResponse response) {
    this.response = response;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(response, parcel, flags, new IdentityCollection());
  }

  public static void write(GetWalletHistoryResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance written before is stored only by its identity
    int identity = identityMap .getKey(response);
    // A known identity means the same object was already written earlier in this parcel, so only
    // its key is stored and its fields are skipped.
    if (identity != (-1)) {
      parcel .writeInt(identity) ;
    } else {
      // put assigns the new identity, which is written first so read can key the rebuilt instance
      // by it.
      parcel .writeInt(identityMap .put(response)) ;
      UserInfo$$Parcelable.write(response .userInfo, parcel, flags, identityMap);
      if (response .walletHistory == null) {
        // -1 marks a null list, so read can tell it from an empty list, which is written as 0.
        parcel .writeInt(((int) (-1)));
      } else {
        parcel .writeInt(((int) (response .walletHistory .size())));
        for (TransactionInfo transactionInfo : response .walletHistory) {
          TransactionInfo$$Parcelable.write(transactionInfo, parcel, flags, identityMap);
        }
      }
    }
  }

  public GetWalletHistoryResponse getParcel() {
    return response;
  }

  public static GetWalletHistoryResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    GetWalletHistoryResponse response;
    if (identityMap .containsKey(identity)) {
      // Known identity: reuse the instance unless it is still being built
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      response = ((GetWalletHistoryResponse) identityMap .get(identity));
    } else {
      // The new empty instance is registered under a reserved key before its fields are read, and
      // filed under the parcel's identity only at the end of this branch.
      int reservedId = identityMap .reserve();
      response = new GetWalletHistoryResponse();
      identityMap .put(reservedId, response);
      response .userInfo = UserInfo$$Parcelable.read(parcel, identityMap);
      int size = parcel .readInt();
      List<TransactionInfo> list;
      // Negative sizes restore null. For example, a history of 3 arrives as 3 followed by three
      // transaction records, while a null history arrives as -1 with nothing after it.
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<TransactionInfo>(size);
        for (int i = 0; i < size; i++) {
          list .add(TransactionInfo$$Parcelable.read(parcel, identityMap));
        }
      }
      response .walletHistory = list;
      identityMap .put(identity, response);
    }
    return response;
  }

}
