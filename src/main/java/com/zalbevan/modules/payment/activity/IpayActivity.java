/*
 * Runs one payment round trip: onCreate reads the payment data from the launching intent, starts
 * the checkout screen with a request built from it and a PaymentListener, and onActivityResult
 * reports the outcome back to the caller. The listener callbacks and onActivityResult share
 * nothing but the static fields status and payData, so a callback must have set them before the
 * checkout screen returns. Every path that finishes this activity sets RESULT_OK (-1) with an
 * ARG_IPAY_STATUS extra, so the status value, not the result code, tells the caller what happened.
 */
package com.zalbevan.modules.payment.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.modules.payment.model.IPay88Data;
import com.dorbetor.IPayIHActivity;

import app.payment.web.IntentFactory;
import app.payment.web.PaymentRequest;
import app.payment.web.ResultDelegate;

import org.parceler.Parcels;

import java.io.Serializable;

public class IpayActivity extends AppCompatActivity implements Serializable {

    /**
     * Static, so it is shared by every instance and by PaymentListener; it holds the request data
     * until a callback replaces it with the gateway's reply.
     */
    public static IPay88Data payData;
    // 0 = pending, 1 = payment succeeded, 2 = payment failed
    public static int status;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs all three: the request code used in onCreate, RESULT_OK, and a success
        // callback having set status to 1. Any other combination, including a return with status
        // still 0, falls through to the failure reply.
        if (requestCode == 50 && resultCode == -1 && status == 1) {
            IPay88Data iPay88Data = payData;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ARG_IPAY_STATUS", 1);
            resultIntent.putExtra("ARG_IPAY", Parcels.wrap(iPay88Data));
            setResult(-1, resultIntent);
            finish();
            return;
        }
        // payData here is either the reply built by a failure callback or, if no callback ran, the
        // request data read in onCreate.
        IPay88Data failureData = payData;
        Intent failureIntent = new Intent();
        failureIntent.putExtra("ARG_IPAY_STATUS", 2);
        failureIntent.putExtra("ARG_IPAY", Parcels.wrap(failureData));
        setResult(-1, failureIntent);
        finish();
    }

        @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reset because the static fields outlive the activity; without this a previous payment's
        // status or data could be reported for this one.
        status = 0;
        payData = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                payData = (IPay88Data) Parcels.unwrap(extras.getParcelable("ARG_IPAY"));
            }
        }
        IPay88Data iPay88Data = payData;
        if (iPay88Data != null) {
            // The factory is stored in a static field of the checkout activity before being used
            // to build the launch intent.
            IPayIHActivity.intentFactory = new IntentFactory();
            PaymentRequest ipayIHPayment = iPay88Data.getIpayIHPayment();
            startActivityForResult(IPayIHActivity.intentFactory.createIntent(ipayIHPayment, this, new PaymentListener(), 0), 50);
            return;
        }
        // Reached only when the intent carried no usable ARG_IPAY extra; status 3 is sent without
        // payment data so the caller can tell it apart from statuses 1 and 2.
        Intent intent = new Intent();
        intent.putExtra("ARG_IPAY_STATUS", 3);
        setResult(-1, intent);
        finish();
    }

    /**
     * The callbacks the checkout screen makes on the delegate it is handed.
     */
    public interface ResultCallback extends ResultDelegate {
        void onPaymentSucceeded(String transId, String refNo, String amount, String remark, String authCode, String extra1, String extra2, String extra3, String extra4);

        void onPaymentFailed(String transId, String refNo, String amount, String remark, String detail, String extra1, String extra2, String extra3, String extra4);

        void onPaymentError(String transId, String refNo, String amount, String remark, String detail, String extra1, String extra2, String extra3, String extra4);

        void onProgress(String extra1, String extra2, String extra3, String extra4);
    }

    /**
     * Non-static inner class, so each listener keeps a reference to the activity that created it;
     * each callback records its outcome in the shared static fields for onActivityResult to read.
     */
    public class PaymentListener implements ResultCallback, Serializable {
        @Override public void onPaymentSucceeded(String transId, String refNo, String amount, String remark, String authCode, String extra1, String extra2, String extra3, String extra4) {
            status = 1;
            IPay88Data.IPay88DataBuilder builder = IPay88Data.builder();
            builder.transId = transId;
            builder.refNo = refNo;
            builder.amount = amount;
            builder.remark = remark;
            builder.authCode = authCode;
            payData = builder.build();
        }

        /**
         * detail and extra1 to extra4 are dropped; the reply keeps transaction id, reference,
         * amount and remark, with authCode left null.
         */
        @Override public void onPaymentFailed(String transId, String refNo, String amount, String remark, String detail, String extra1, String extra2, String extra3, String extra4) {
            status = 2;
            IPay88Data.IPay88DataBuilder builder = IPay88Data.builder();
            builder.transId = transId;
            builder.refNo = refNo;
            builder.amount = amount;
            builder.remark = remark;
            payData = builder.build();
        }

        /**
         * Recorded exactly like onPaymentFailed, so the caller receives the same status 2 for
         * both.
         */
        @Override public void onPaymentError(String transId, String refNo, String amount, String remark, String detail, String extra1, String extra2, String extra3, String extra4) {
            status = 2;
            IPay88Data.IPay88DataBuilder builder = IPay88Data.builder();
            builder.transId = transId;
            builder.refNo = refNo;
            builder.amount = amount;
            builder.remark = remark;
            payData = builder.build();
        }

        @Override public void onProgress(String extra1, String extra2, String extra3, String extra4) {
        }
    }
}
