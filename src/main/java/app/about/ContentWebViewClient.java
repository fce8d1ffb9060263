/*
 * Turns WebView page events into the fragment's loading and error states. A page start clears the
 * error flag and shows loading, and an error on the main frame sets the flag and shows the error
 * at once. The finish event then stops loading and keeps the error shown if the flag was set.
 */
package app.about;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ContentWebViewClient extends WebViewClient {
  public final BaseWebViewFragment fragment;
  /**
   * Carries a main-frame failure from the error callbacks to onPageFinished, since the finish
   * event still arrives after a failed load.
   */
  private boolean mainFrameError;

  public ContentWebViewClient(BaseWebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Loading ends; the content is shown unless the main page failed.
    BaseWebViewFragment.setLoadState(fragment, false, mainFrameError);
    fragment.closeHostPage();
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    mainFrameError = false;
    BaseWebViewFragment.setLoadState(fragment, true, false);
    fragment.closeHostPage();
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    // Failures of images, scripts or other sub-resources are ignored, so one broken asset does not
    // hide the page.
    if (request.isForMainFrame()) {
      mainFrameError = true;
      BaseWebViewFragment.setLoadState(fragment, false, true);
    }
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    if (request.isForMainFrame()) {
      mainFrameError = true;
      BaseWebViewFragment.setLoadState(fragment, false, true);
    }
  }
}
