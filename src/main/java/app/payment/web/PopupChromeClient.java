/*
 * Chrome client for second-level WebViews created by PaymentChromeClient. It serves both its own
 * view and every popup that view opens. Popups are added as full-size children of webView, and
 * popupView points to the most recently created one. Progress and alerts go to the parent client's
 * activity. On close, a popup child is removed and destroyed; if this client's own view closes,
 * the parent WebView's last child is removed.
 */
package app.payment.web;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.payment.web.util.PaymentUtils;

/**
 * WebChromeClient for second-level hosted payment checkout flow.
 */
public class PopupChromeClient extends WebChromeClient {
    public final PaymentChromeClient parentClient;
    public final WebView webView;

    /**
     * Null until the first popup opens, and reset to null when that popup closes.
     */
    public WebView popupView = null;

    public PopupChromeClient(PaymentChromeClient parentClient, WebView webView) {
        this.parentClient = parentClient;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
        // Uses the parent client's activity as the context for the popup.
        popupView = new WebView(parentClient.activity);
        popupView.setInitialScale(0);
        popupView.setId(PaymentUtils.nextId());
        popupView.getSettings().setJavaScriptEnabled(true);
        popupView.getSettings().setDomStorageEnabled(true);

        // Because this same client is reused, windows opened from a popup are also added to
        // webView rather than inside the popup, and each one replaces popupView.
        popupView.setWebChromeClient(this);
        popupView.setWebViewClient(new WebViewClient());
        popupView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView.addView(popupView);

        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(popupView);
        popupView.requestFocus(130);

        popupView.setOnTouchListener(new PopupWindowTouchListener(this));
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Same scaling as the parent: 0..100 becomes 0..10000.
        parentClient.activity.setProgress(newProgress * 100);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String msg, android.webkit.JsResult result) {
        // Not cancellable, so the OK button's PopupAlertListener always confirms the result.
        new android.app.AlertDialog.Builder(view.getContext())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new PopupAlertListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public void onCloseWindow(WebView view) {
        // The closing popup is removed from this view and destroyed. If this view itself is
        // closing, the last child of the parent's WebView is removed instead.
        if (view != webView) {
            webView.removeView(view);
            view.destroy();
            // Clears the field only if the closing view is the newest popup; closing an older one
            // leaves the field pointing at the newer popup.
            if (view == popupView) popupView = null;
        }
        else parentClient.webView.removeViewAt(parentClient.webView.getChildCount()-1);
    }
}
