/*
 * Holds the user info and transaction history of a wallet history reply. Gson fills the public
 * fields from the "user_info" and "transaction_history" keys, and the parcel wrapper reads and
 * writes those fields directly rather than through the accessors.
 */
package com.zalbevan.modules.wallet.response;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.wallet.model.TransactionInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWalletHistoryResponse {
    @SerializedName("user_info")
    public UserInfo userInfo;
    @SerializedName("transaction_history")
    public List<TransactionInfo> walletHistory;

    public GetWalletHistoryResponse(UserInfo userInfo, List<TransactionInfo> walletHistory) {
        this.userInfo = userInfo;
        this.walletHistory = walletHistory;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public List<TransactionInfo> getWalletHistory() {
        return this.walletHistory;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWalletHistory(List<TransactionInfo> walletHistory) {
        this.walletHistory = walletHistory;
    }

    /**
     * The parcel wrapper's read builds instances through this empty constructor and then sets the
     * public fields.
     */
    public GetWalletHistoryResponse() {
    }
}
