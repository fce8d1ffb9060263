/*
 * Holds one voucher as read from JSON by Gson: the annotations map the underscore keys onto the
 * fields, and the class adds plain getters and setters.
 */
package com.zalbevan.modules.voucher.model;

import com.google.gson.annotations.SerializedName;

public class VoucherInfo {

    @SerializedName("voucher_id")
    public String voucherId;

    @SerializedName("voucher_code")
    public String voucherCode;

    /**
     * A missing total_available key leaves the default of 0, and a missing discount leaves 0.0.
     * Nothing here says whether discount is a rate or an amount.
     */
    @SerializedName("total_available")
    public int totalAvailable;

    @SerializedName("discount")
    public double discount;

    /**
     * Maps the JSON key "expired". The value stays a string, and nothing here parses or checks it.
     */
    @SerializedName("expired")
    public String expiredDate;

    //region Constructor and default constructor
    public VoucherInfo(String voucherId, String voucherCode, int totalAvailable, double discount, String expiredDate) {
        this.voucherId = voucherId;
        this.voucherCode = voucherCode;
        this.totalAvailable = totalAvailable;
        this.discount = discount;
        this.expiredDate = expiredDate;
    }

    /**
     * Gson can use this no-argument constructor to create an instance before it fills the fields
     * from JSON; until then the fields keep their defaults.
     */
    public VoucherInfo() {
        //Default
    }
    //endregion

    //region Getter
    public double getDiscount() {
        return discount;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getTotalAvailable() {
        return totalAvailable;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getVoucherId() {
        return voucherId;
    }
    //endregion

    //region Setter
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setTotalAvailable(int totalAvailable) {
        this.totalAvailable = totalAvailable;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
    //endregion
}
