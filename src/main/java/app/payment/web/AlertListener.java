/*
 * Confirms a pending JavaScript alert when the dialog button is clicked, so the page's script can
 * continue.
 */
package app.payment.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class AlertListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public AlertListener(PaymentChromeClient chromeClient, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
