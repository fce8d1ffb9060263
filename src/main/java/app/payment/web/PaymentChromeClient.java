/*
 * Chrome client for the main payment WebView. It maps page load progress onto the activity's
 * progress bar and shows JavaScript alerts as native dialogs. It also hosts windows opened by the
 * page as full-size child WebViews inside the main WebView. Each child gets a PopupChromeClient,
 * which handles any further windows, and a WindowTouchListener linked back to this client.
 */
package app.payment.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.payment.web.util.PaymentUtils;

import com.dorbetor.IPayIHActivity;

/**
 * WebChromeClient for first-level hosted payment checkout flow.
 */
public class PaymentChromeClient extends WebChromeClient {
    public final Activity activity;
    public final WebView webView;

    public PaymentChromeClient(IPayIHActivity hostActivity, Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Activity.setProgress expects 0..10000 while WebView reports 0..100, so 50 percent
        // becomes 5000.
        activity.setProgress(newProgress * 100);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String msg, android.webkit.JsResult result) {
        // The dialog cannot be cancelled, so OK is the only way out and it always confirms the
        // JsResult. Returning true tells WebView this client handled the alert.
        new android.app.AlertDialog.Builder(view.getContext())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new AlertListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
        final WebView newWebView = new WebView(activity);
        newWebView.setInitialScale(0);
        // Gives each child WebView a distinct id from the shared counter.
        newWebView.setId(PaymentUtils.nextId());
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.getSettings().setDomStorageEnabled(true);
        // Lets the child open its own windows, which its PopupChromeClient handles.
        newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newWebView.getSettings().setSupportMultipleWindows(true);

        newWebView.setWebChromeClient(new PopupChromeClient(this, newWebView));
        newWebView.setWebViewClient(new WebViewClient());

        newWebView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // MATCH_PARENT layout makes the child cover the main WebView's content.
        webView.addView(newWebView);

        // The transport hands the new WebView back to WebView. It must be filled before
        // sendToTarget, so the requested page loads into this child.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        newWebView.requestFocus(130);

        newWebView.setOnTouchListener(new WindowTouchListener(this));
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onCloseWindow(WebView view) {
        // Only the closing window is removed; nothing happens if it is not a child of webView.
        webView.removeView(view);
    }
}
