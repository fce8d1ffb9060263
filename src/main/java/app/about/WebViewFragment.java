/*
 * Shows a page in a WebView whose URL and title come from the fragment's arguments. onCreate reads
 * ARG_TITLE and ARG_WEB_VIEW_URL while this fragment's notifier is current, and onCreateView
 * inflates the layout. onViewCreated fires the notifier, so onViewChanged binds the views, builds
 * the retry error message, configures the WebView and starts loading. Page events then flow
 * through ContentWebViewClient into the inherited loading and error states.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.api.request.ServiceContainer;
import app.error.ErrorViewFactory;
import app.ui.AppServiceLocator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link Fragment} to <b>display</b> content in {@link WebView}.<br/>
 */
public final class WebViewFragment extends BaseWebViewFragment implements HasViews, OnViewChangedListener {
  /**
   * Calls onViewChanged on this fragment after the view exists. It is made current during onCreate
   * so that the registration lands on it.
   */
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public View rootView;

  public WebViewFragment() {
    new HashMap<>();
  }

  public static WebViewFragmentBuilder newBuilder() {
    return new WebViewFragmentBuilder();
  }

  /**
   * Returns null instead of failing when there is no layout.
   */
  public <T extends View> T a(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  //region Lifecycle Methods
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier the current one while initialising, then restore the previous one.
    OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // A missing key leaves title or url as it was, and url is null by default.
    Bundle arguments=getArguments();
    if(arguments!=null){
      if(arguments.containsKey("ARG_TITLE")){
        title = arguments.getString("ARG_TITLE");
      }
      if(arguments.containsKey("ARG_WEB_VIEW_URL")){
        url = arguments.getString("ARG_WEB_VIEW_URL");
      }
    }
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A layout from the parent wins, and fragment_web_view is inflated only when the parent
    // returns none.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    toolbarLayout = null;
    appBarLayout = null;
    toolbar = null;
    loadingLayout = null;
    progressBar = null;
    materialProgressBar = null;
    messageLayout = null;
    messageIcon = null;
    messageTitle = null;
    messageAction = null;
    // Once webView is cleared, later client callbacks reach updateViews with a null view, and the
    // exception that causes is caught and printed there.
    webView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the view exists, and this triggers the bind and the first load.
    binder.notifyViewChanged(this);
  }
  //endregion

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(WebViewFragment finder) {
    toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.a(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.a(R.id.toolbar);
    loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
    materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
    messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
    messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
    messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
    messageAction = (TextView) finder.a(R.id.text_view_exception_button);
    webView = (WebView) finder.a(R.id.web_view_content);
    // The error state is built before the WebView client is set, so a failing first load already
    // has a message and a retry button to show.
    ErrorViewFactory.ErrorViewBuilder builder = new ErrorViewFactory.ErrorViewBuilder();
    builder.message = getString(R.string.__t_failed_to_load_content);
    builder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
    builder.buttonListener = new RetryClickListener(this);
    errorState = builder.build();
    // JavaScript is turned on, and scroll bars and long presses are turned off. The long-press
    // listener also consumes the event.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setLongClickable(false);
    webView.setOnLongClickListener(new ConsumeLongClickListener(this));
    // The client must be attached before load so that the start, error and finish events of the
    // first request update the screen.
    webView.setWebViewClient(new ContentWebViewClient(this));
    // Loading starts here, so it runs again each time the view is rebuilt.
    load();
    setupToolbar();
  }

  /**
   * Builds a WebViewFragment with the collected args. withTitle stores the title under ARG_TITLE,
   * which onCreate reads.
   */
  public static class WebViewFragmentBuilder extends FragmentBuilder<WebViewFragmentBuilder,BaseWebViewFragment> {
    @Override
    public BaseWebViewFragment build() {
      WebViewFragment fragment = new WebViewFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public WebViewFragmentBuilder withTitle(String title) {
      args.putString("ARG_TITLE", title);
      return this;
    }
  }
}
