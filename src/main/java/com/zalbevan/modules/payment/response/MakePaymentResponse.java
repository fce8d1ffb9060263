/*
 * Server reply to a make-payment call, carrying the pending transaction id, the iPay88 data and
 * blood test information, each mapped from its JSON key by Gson.
 */
package com.zalbevan.modules.payment.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.payment.model.IPay88Data;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter @Getter @NoArgsConstructor
public class MakePaymentResponse {

    @SerializedName("transaction_pending_id")
    public String transactionPendingId;

    @SerializedName("ipay_data")
    public IPay88Data iPay88Data;

    @SerializedName("blood_test_info")
    public BloodTestInfo bloodTestInfo;

    public MakePaymentResponse(String transactionPendingId, IPay88Data iPay88Data, BloodTestInfo bloodTestInfo) {
        this.transactionPendingId = transactionPendingId;
        this.iPay88Data = iPay88Data;
        this.bloodTestInfo = bloodTestInfo;
    }

    public app.payment.web.PaymentRequest getIpayIHPayment() {
        // Returns null rather than throwing when the reply has no ipay_data, so callers must check
        // the result before starting checkout.
        if (iPay88Data!= null) {
            return iPay88Data.getIpayIHPayment();
        }else {
            return null;
        }

    }
}
