/*
 * Carries the transaction record and updated user info of a wallet top-up reply. Gson maps the
 * "transaction_info" and "user_info" keys onto the public fields, which the parcel wrapper also
 * accesses directly.
 */
package com.zalbevan.modules.wallet.response;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.wallet.model.TransactionInfo;

import com.google.gson.annotations.SerializedName;

public class TopupWalletResponse {
    @SerializedName("transaction_info")
    public TransactionInfo transactionInfo;
    @SerializedName("user_info")
    public UserInfo userInfo;

    public TopupWalletResponse(TransactionInfo transactionInfo, UserInfo userInfo) {
        this.transactionInfo = transactionInfo;
        this.userInfo = userInfo;
    }

    public TransactionInfo getTransactionInfo() {
        return this.transactionInfo;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Used by the parcel wrapper's read, which creates an empty instance and then assigns both
     * fields.
     */
    public TopupWalletResponse() {
    }
}
