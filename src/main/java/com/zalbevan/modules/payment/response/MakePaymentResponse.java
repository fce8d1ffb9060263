package com.zalbevan.modules.payment.response;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.payment.model.IPay88Data;

import d.k.c.b0.c_2;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter @Getter @NoArgsConstructor
public class MakePaymentResponse {

    @c_2("transaction_pending_id")
    public String transactionPendingId;

    @c_2("ipay_data")
    public IPay88Data iPay88Data;

    @c_2("blood_test_info")
    public BloodTestInfo bloodTestInfo;

    public MakePaymentResponse(String transactionPendingId, IPay88Data iPay88Data, BloodTestInfo bloodTestInfo) {
        this.transactionPendingId = transactionPendingId;
        this.iPay88Data = iPay88Data;
        this.bloodTestInfo = bloodTestInfo;
    }

    /**
     * Returns null when the response has no ipay_data, otherwise a freshly built request, so
     * callers must check for null.
     */
    public d.m.c_2 getIpayIHPayment() {
        if (iPay88Data!= null) {
            return iPay88Data.getIpayIHPayment();
        }else {
            return null;
        }

    }
}
