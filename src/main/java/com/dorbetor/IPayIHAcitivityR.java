/*
 * Activity that runs a payment enquiry: it takes a PaymentResult from the launching intent and
 * posts three of its fields as a URL-encoded form to a remote enquiry endpoint. It hands the
 * trimmed response to a listener passed in the same intent. deliverResult then reports RESULT_OK
 * to this activity or its parent and finishes. The request runs synchronously inside onCreate, and
 * any failure is only printed, leaving the activity open without a result.
 */
package com.dorbetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import com.zalbevan.modules.payment.activity.IpayActivity;

import app.payment.web.PaymentResult;
import app.payment.web.ResultDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class IPayIHAcitivityR extends Activity {
    public ResultDelegate ra;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "rrr" extra nothing is sent, and the activity neither sets a result nor
        // finishes.
        PaymentResult obj = (PaymentResult) getIntent().getSerializableExtra("rrr");

        if (obj != null) {

            HttpClient httpclient;
            HttpPost httppost;
            {

                String URL = "https://www.mobile88.com/ePayment/enquiry.asp";
                httppost = new HttpPost(URL);
                try {
                    int SDK_INT = Build.VERSION.SDK_INT;
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    // The form sends status as MerchantCode, transactionId as RefNo and message as
                    // Amount. The same three values go to the listener in that order.
                    String tid = obj.status;
                    String mail = obj.transactionId;
                    String name = obj.message;

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                            3);
                    nameValuePairs.add(new BasicNameValuePair("MerchantCode",
                            tid));
                    nameValuePairs.add(new BasicNameValuePair("RefNo", mail));
                    nameValuePairs.add(new BasicNameValuePair("Amount",
                            name));
                    httppost.setEntity(new UrlEncodedFormEntity(
                            nameValuePairs));

                    httpclient = new DefaultHttpClient();
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity1 = response.getEntity();
                    // The whole response body is read into a string, and surrounding whitespace is
                    // trimmed before logging and delivery.
                    String response2 = EntityUtils.toString(entity1);
                    response2 = response2.trim();
                    Log.i("sss333", response2);

                    deliverResult(tid, mail, name, response2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void deliverResult(String merchantCode, String refNo, String amount, String response) {
        Intent data = new Intent();
        data.putExtra("SOMETHING", "EXTRAS");
        // The delegate extra must be an IpayActivity.PaymentListener. If it is missing or of
        // another type, the next line throws before any result is set, and onCreate's catch
        // swallows the exception.
        ra = (ResultDelegate) getIntent().getSerializableExtra(
                "com.paypal.android.RESULT_DELEGATE");
        ((IpayActivity.PaymentListener) ra).onProgress(merchantCode, refNo, amount, response);
        // When hosted inside a parent activity, the result goes to the parent, so the caller sees
        // RESULT_OK with the placeholder extra.
        if (getParent() == null) {
            this.setResult(Activity.RESULT_OK, data);
        } else {
            this.getParent().setResult(Activity.RESULT_OK, data);
        }
        this.finish();
    }
}
