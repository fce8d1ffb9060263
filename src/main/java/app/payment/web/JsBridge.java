/*
 * Methods that page JavaScript can call: one passes a screen id to the host activity's result
 * handling, and the other shows text as a long toast.
 */
package app.payment.web;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dorbetor.IPayIHActivity;

public class JsBridge {

    public final IPayIHActivity activity;

    public JsBridge(IPayIHActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void ActivateNextScreen(String screenid) {
        activity.handleResult(screenid);
    }

    @JavascriptInterface
    public void sendToAndroid(String text) {
        // Uses the application context, so the toast does not depend on the activity's window.
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
