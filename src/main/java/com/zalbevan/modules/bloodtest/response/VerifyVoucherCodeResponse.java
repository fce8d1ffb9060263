package com.zalbevan.modules.bloodtest.response;

import com.zalbevan.modules.voucher.model.VoucherInfo;

import d.k.c.b0.c_2;

public class VerifyVoucherCodeResponse {

    @c_2("voucher_info")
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

    /**
     * The no-argument constructor has to stay because the Parcelable read method builds an empty
     * instance and assigns voucherInfo.
     */
    public VerifyVoucherCodeResponse() {
    }
}
