/*
 * Web view client that switches four views between two visibility states depending on the page
 * being loaded. When the exact target URL starts loading, views 0, 2 and 3 are shown and view 1 is
 * hidden. Any other URL starting, and every page finishing, gives the reverse. Load errors are
 * only logged.
 */
package app.payment.web.client;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbetor.IPayIHActivity;

/**
 *  WebViewClient that toggles the given views depending on whether the target URL is loading.
 */
public class LoadingWebViewClient extends WebViewClient {
    /**
     * Must hold at least four views, used by position 0 to 3; a shorter array throws
     * ArrayIndexOutOfBoundsException on the first page event.
     */
    public View[] ignores;
    /**
     * Compared with equals, so it must match the loading URL exactly, including any query or
     * trailing slash.
     */
    public String targetUrl;

    public static final String TAG = LoadingWebViewClient.class.getSimpleName();

    public LoadingWebViewClient(IPayIHActivity hostActivity, View[] ignores, String url) {
        this.ignores = ignores;
        this.targetUrl = url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view,url,favicon);

        Log.d(TAG,"onPageStarted - url: " + url);
        if (url.equals(targetUrl)){
            ignores[0].setVisibility(View.VISIBLE);
            ignores[1].setVisibility((View.GONE));
            ignores[2].setVisibility((View.VISIBLE));
            ignores[3].setVisibility((View.VISIBLE));
        } else {
            ignores[0].setVisibility(View.GONE);
            ignores[1].setVisibility((View.VISIBLE));
            ignores[2].setVisibility((View.GONE));
            ignores[3].setVisibility((View.GONE));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);
        Log.d(TAG,"onPageFinished - URL: " + url);

        // Any finished page, the target included, restores this state, so the loading views show
        // only between the start and finish of the target URL.
        ignores[0].setVisibility(View.GONE);
        ignores[1].setVisibility(View.VISIBLE);
        ignores[2].setVisibility(View.GONE);
        ignores[3].setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // WebResourceError.getDescription needs API 23, so older devices log nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e(TAG, "onReceivedError(): " + error.getDescription());
        }
    }

}
