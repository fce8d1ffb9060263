/*
 * Holds the fields of one iPay88 payment, filled from JSON by Gson through the SerializedName
 * keys, and turns them into the PaymentRequest that the checkout screen takes. Lombok supplies
 * getters, setters and a no-argument constructor; the all-arguments constructor is what the
 * builder calls. The merchant code and key are not stored separately but split out of merchantData
 * after it is passed through y.a.
 */
package com.zalbevan.modules.payment.model;

import b.w.y;

import com.google.gson.annotations.SerializedName;
import d.q.p.h_2;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class IPay88Data implements Serializable {

    @SerializedName("MerchantData") public String merchantData;
    @SerializedName("RefNo") public String refNo;
    @SerializedName("Amount") public String amount;
    @SerializedName("AuthCode") public String authCode;
    @SerializedName("TransId") public String transId;
    @SerializedName("PaymentId") public String paymentId;
    @SerializedName("Currency") public String currency;
    @SerializedName("ProdDesc") public String prodDesc;
    @SerializedName("UserName") public String username;
    @SerializedName("UserEmail") public String email;
    @SerializedName("UserContact") public String contact;
    @SerializedName("Remark") public String remark;
    @SerializedName("Lang") public String lang;
    @SerializedName("BackendURL") public String backendUrl;

    /**
     * Argument order differs from field declaration order and matches the call in the builder's
     * build; swapping two string arguments would still compile.
     */
    public IPay88Data(String merchantData, String paymentId, String refNo, String amount, String currency, String prodDesc, String remark, String username, String email, String contact, String lang, String backendUrl, String transId, String authCode) {
        this.merchantData = merchantData;
        this.paymentId = paymentId;
        this.refNo = refNo;
        this.amount = amount;
        this.currency = currency;
        this.prodDesc = prodDesc;
        this.remark = remark;
        this.username = username;
        this.email = email;
        this.contact = contact;
        this.lang = lang;
        this.backendUrl = backendUrl;
        this.transId = transId;
        this.authCode = authCode;
    }

    public static IPay88DataBuilder builder() {
        return new IPay88DataBuilder();
    }

    // merchantData, passed through y.a, holds "merchantCode:merchantKey"
    private String getMerchantCode() {
        String[] split;
        String merchant = y.a(this.merchantData);
        // Returns the empty string when h_2.c(merchant) is true, when h_2.a(split) is true, or
        // when the split has fewer than two parts; otherwise part 0, so a y.a result of "A:B"
        // gives "A". split is only assigned when the first check is false, and parts after a
        // second colon are ignored.
        return (h_2.c(merchant) || h_2.a(split = merchant.split(":")) || split.length < 2) ? "" : split[0];
    }

    private String getMerchantKey() {
        String[] split;
        String merchant = y.a(this.merchantData);
        // Same checks as getMerchantCode but returns part 1, so "A:B" gives "B" and a value with
        // no colon gives an empty key.
        return (h_2.c(merchant) || h_2.a(split = merchant.split(":")) || split.length < 2) ? "" : split[1];
    }

    public app.payment.web.PaymentRequest getIpayIHPayment() {
        // A new request is built on each call, so changes made to it do not flow back into this
        // object.
        app.payment.web.PaymentRequest paymentRequest = new app.payment.web.PaymentRequest();
        paymentRequest.merchantId = this.getMerchantKey();
        paymentRequest.orderId = this.getMerchantCode();
        paymentRequest.customerEmail = this.paymentId;
        paymentRequest.currency = this.currency;
        paymentRequest.description = this.refNo;
        paymentRequest.customerName = this.amount;
        paymentRequest.returnUrl = this.prodDesc;
        paymentRequest.cancelUrl = this.username;
        paymentRequest.language = this.email;
        paymentRequest.signature = this.contact;
        paymentRequest.token = this.remark;
        paymentRequest.charset = this.lang;
        // The only request field not taken from this object; it is always "MY".
        paymentRequest.countryCode = "MY";
        paymentRequest.postUrl = this.backendUrl;
        return paymentRequest;
    }

    /**
     * Builder with public fields set directly, as PaymentListener does; any field left unset stays
     * null in the built object.
     */
    public static class IPay88DataBuilder {
        public String merchantData;
        public String paymentId;
        public String refNo;
        public String amount;
        public String currency;
        public String prodDesc;
        public String remark;
        public String username;
        public String email;
        public String contact;
        public String lang;
        public String backendUrl;
        public String transId;
        public String authCode;

        public IPay88Data build() {
            return new IPay88Data(merchantData, paymentId, refNo, amount, currency, prodDesc, remark, username, email, contact, lang, backendUrl, transId, authCode);
        }

        @Override
        public String toString() {
            // Prints all fourteen builder fields in the same order as the arguments of build.
            return "IPay88Data.IPay88DataBuilder(merchantData=" + merchantData
                    + ", paymentId=" + paymentId + ", refNo=" + refNo + ", amount=" + amount
                    + ", currency=" + currency + ", prodDesc=" + prodDesc + ", remark=" + remark
                    + ", username=" + username + ", email=" + email + ", contact=" + contact
                    + ", lang=" + lang + ", backendUrl=" + backendUrl + ", transId=" + transId
                    + ", authCode=" + authCode + ")";
        }
    }
}
