/*
 * Wraps one VoucherInfo. Gson sets it from the "voucher_info" key, and
 * VerifyVoucherCodeResponse$$Parcelable creates the object with the no-arg constructor and writes
 * the public field directly.
 */
package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.voucher.model.VoucherInfo;

import com.google.gson.annotations.SerializedName;

public class VerifyVoucherCodeResponse {

    @SerializedName("voucher_info")
    public VoucherInfo voucherInfo;

    public VerifyVoucherCodeResponse(VoucherInfo voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public VoucherInfo getVoucherInfo() {
        return voucherInfo;
    }

    public void setVoucherInfo(VoucherInfo voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public VerifyVoucherCodeResponse() {
    }
}
