/*
 * Holds the transaction list, of TransactionInfo from the wallet module, that Gson maps from the
 * JSON key "blood_test_transactions"; GetBloodTestTransactionsResponse$$Parcelable reads and
 * writes the public field directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.wallet.model.TransactionInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBloodTestTransactionsResponse {

    @SerializedName("blood_test_transactions")
    public List<TransactionInfo> bloodTestTransactions;

    public GetBloodTestTransactionsResponse(List<TransactionInfo> bloodTestTransactions) {
        this.bloodTestTransactions = bloodTestTransactions;
    }

    /**
     * Lets the Parcelable read create an empty instance and then assign the list.
     */
    public GetBloodTestTransactionsResponse() {
    }

    public List<TransactionInfo> getBloodTestTransactions() {
        return bloodTestTransactions;
    }

    public void setBloodTestTransactions(List<TransactionInfo> bloodTestTransactions) {
        this.bloodTestTransactions = bloodTestTransactions;
    }
}
