/*
 * Shows a web page in a WebView and switches the screen between loading, content and error. load
 * and reload both flag loading before asking the WebView for url, and updateViews then shows
 * either the WebView or the errorState message. The static helpers let the listeners and web
 * client in this package drive that same switch.
 */
package app.about;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.BaseFragment;
import app.error.ErrorViewFactory;

/**
 * {@link Fragment} to <b>display</b> content in {@link WebView}.<br/>
 */
public class BaseWebViewFragment extends BaseFragment {
  //region Data
  public WebView webView;

  public ErrorViewFactory errorState;

  public String url, title;
  //endregion

  public final void load() {
    updateViews(true, false);
    webView.loadUrl(url);
  }

  public static void reload(BaseWebViewFragment fragment) {
    fragment.updateViews(true, false);
    fragment.webView.loadUrl(fragment.url);
  }

  public final void updateViews(boolean isLoading, boolean isError) {
    // Any exception, including one from a null webView once the view is gone, is printed rather
    // than thrown.
    try {
      /* update loading state */
      setLoadingVisible(isLoading);
      /* update error state */
      if(isError) {
        webView.setVisibility(View.GONE);
        showMessage(errorState);
      } else {
        webView.setVisibility(View.VISIBLE);
        hideMessage();
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
    setToolbarTitle(title);
    setNavigationIcon(getBackIcon());
  }

  public static void setLoadState(BaseWebViewFragment fragment, boolean isLoading, boolean isError) {
    fragment.updateViews(isLoading, isError);
  }
}
