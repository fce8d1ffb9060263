/*
 * Holds one wallet transaction as mapped from JSON by Gson and turns its raw values into display
 * text. Amounts arrive as strings and are formatted through FloatMoney. isCredit decides whether
 * the credit amount or the debit amount is shown. The timestamp in seconds is formatted by
 * DateUtils using the locale from the resources, and the type code is looked up in string
 * resources; "-" is returned when the date fails to format or the type code is not known.
 */
package com.zalbevan.modules.wallet.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import base.util.DateUtils;
import common.money.FloatMoney;

import com.zalbevan.patient.R;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.Locale;

public class TransactionInfo {
    @SerializedName("transaction_wallet_id")
    public String transactionWalletId;

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("transaction_type")
    public String transactionType;

    @SerializedName("patient_user_id")
    public String patientUserId;

    @SerializedName("doctor_user_id")
    public String doctorUserId;

    /**
     * Amounts are kept as strings exactly as received; only the display methods and isCredit
     * convert them.
     */
    @SerializedName("debit_amount")
    public String debitAmount;

    @SerializedName("credit_amount")
    public String creditAmount;

    @SerializedName("balance_amount")
    public String balanceAmount;

    /**
     * Creation time in seconds, which the date formatter assumes when it converts to milliseconds.
     * createdDate is a separate string that no formatter here reads.
     */
    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;

    //region Constructor and default constructor
    public TransactionInfo(String transactionWalletId, String transactionId, String transactionType, String patientUserId, String doctorUserId, String debitAmount, String creditAmount, String balanceAmount, long createdOn, String createdDate) {
        this.transactionWalletId = transactionWalletId;
        this.transactionId = transactionId;
        this.transactionType = transactionType;
        this.patientUserId = patientUserId;
        this.doctorUserId = doctorUserId;
        this.debitAmount = debitAmount;
        this.creditAmount = creditAmount;
        this.balanceAmount = balanceAmount;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public TransactionInfo() {
        //Default
    }
    //endregion

    //region Getter & Display Formatter
    public String getAmountDisplayFormat() {
        // For example, a debit of "0" with a credit of "50" counts as a credit and shows the
        // formatted "50"; a debit of "20" is not a credit and shows the formatted "20".
        String amount = isCredit() ? creditAmount : debitAmount;
        return FloatMoney.beautifyFloatMoney(amount);
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalanceAmountDisplayFormat() {
        return FloatMoney.beautifyFloatMoney(balanceAmount);
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCreditAmountDisplayFormat() {
        return FloatMoney.beautifyFloatMoney(creditAmount);
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getTransactionDateDisplayFormat(Resources resources) {
        try {
            Locale locale;
            // Android N and later keep a list of locales, and its first entry is the main one;
            // older versions offer only the single locale field, which is now deprecated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                locale = resources.getConfiguration().getLocales().get(0);
            else
                //noinspection deprecation
                locale = resources.getConfiguration().locale;
            // For example, a createdOn of 90 becomes 90000 milliseconds; the multiplication is
            // done in long arithmetic.
            long datetime = createdOn * 1000; //convert to millisecond (createdOn in Second)
            return DateUtils.formatDate(datetime, locale);
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    public String getTransactionId() {
        return transactionId;
    }
    public String getTransactionIdDisplayFormat() {
        return StringUtils.formatId(transactionId);
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeDisplayFormat(Context context) {
        // Codes not listed below fall through to "-", which is the same result as an empty type.
        if (!StringUtils.isEmpty(transactionType)) {
            switch (transactionType) {
                case "TRXTP0010":
                    return context.getString(R.string.__t_wallet_balance_history_type_topup);
                case "TRXTP0030":
                    return context.getString(R.string.__t_wallet_balance_history_type_video_call);
                // These two codes share the blood test label, so both show the same text.
                case "TRXTP0040":
                case "TRXTP0070":
                    return context.getString(R.string.__t_wallet_balance_history_type_blood_test);
                case "TRXTP0060":
                    return context.getString(R.string.__t_wallet_balance_history_type_lock);
                case "TRXTP0020":
                    return context.getString(R.string.__t_wallet_balance_history_type_refund);
                case "TRXTP0050":
                    return context.getString(R.string.__t_wallet_balance_history_type_bank_in);
            }
        }
        return "-";
    }

    public String getTransactionWalletId() {
        return transactionWalletId;
    }
    //endregion

    //region method
    public boolean isCredit() {
        // Credit is decided from the debit amount alone: a debit of zero or less makes the entry a
        // credit, and creditAmount is never parsed here.
        double amount = DateUtils.parseDouble(debitAmount);
        return amount <= 0;
    }
    //endregion

    //region Setter
    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionWalletId(String transactionWalletId) {
        this.transactionWalletId = transactionWalletId;
    }
    //endregion
}
