/*
 * Concrete knowledge tab: onCreate builds the presenter and a ContextKnowledgeAdapter,
 * onCreateView inflates the knowledge list layout, and on view creation the list views are looked
 * up, the adapter is wired and page 1 is loaded. Control runs onCreate, onCreateView,
 * onViewCreated, then onViewChanged and a(this), which hands off to the paging logic of
 * KnowledgeListFragment through requestPage. onDestroyView nulls each view field, while adapter
 * and presenter are kept, so a later view reuses them.
 */
package app.torneza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.request.ServiceContainer;
import app.torneza.adapter.ContextKnowledgeAdapter;
import app.torneza.adapter.KnowledgeAdapter;

import app.ui.AppServiceLocator;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TorneZaKnowledgeFragment extends KnowledgeListFragment implements HasViews, OnViewChangedListener {
  public TorneZaKnowledgeFragment() {
    new HashMap<>();
  }

  @Override
  public void onDestroyView() {
    // The list views are cleared along with the base views so the old hierarchy can be released.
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
    refreshLayout = null;
    recyclerView = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // swap in this fragment's notifier while registering, then restore the previous one
    OnViewChangedNotifier __viewBinder = viewBinder;
    // replaceNotifier returns the notifier that was current, kept so it can be put back at the end
    // of onCreate.
    OnViewChangedNotifier __previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(__viewBinder);
    // Registration goes to the current notifier, so this fragment listens to its own viewBinder.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    FragmentActivity activity = getActivity();
    presenter = new ServiceContainer<>(activity, this);
    FragmentActivity adapterActivity = getActivity();
    // The activity becomes the adapter's Context, which createView uses to build each row view.
    adapter = new ContextKnowledgeAdapter(adapterActivity, this);
    init();
    // presenter and adapter exist before super.onCreate and before any view is created.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(__previousViewBinder);
  }

  public View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedViewState) {
    // The base class may supply the view; the knowledge layout is inflated only when it returns
    // null.
    this.rootView = super.onCreateView(inflater, container, savedViewState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_torneza_knowledge, container, false);
    }
    return this.rootView;
  }

  /**
   * Instance field, so it exists before onCreate registers this fragment with it.
   */
  public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public <T extends View> T a(int id) {
    // Returns null while rootView is null, before onCreateView or after onDestroyView; the cast to
    // T is unchecked.
    return this.rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewCreated(View view, Bundle savedViewState) {
    super.onViewCreated(view, savedViewState);
    // Firing after super.onViewCreated means rootView is set, so a(this) can find every view.
    viewBinder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Called by viewBinder once the view exists; all wiring happens in a(this).
    a(this);
  }

  public void a(TorneZaKnowledgeFragment finder) {
    this.toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) finder.a(R.id.app_bar_layout);
    this.toolbar = (Toolbar) finder.a(R.id.toolbar);
    this.loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
    this.progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
    this.materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
    this.messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
    this.messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
    this.messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
    this.messageAction = (TextView) finder.a(R.id.text_view_exception_button);
    this.refreshLayout = (SmartRefreshLayout) finder.a(R.id.refresh_layout_listing);
    this.recyclerView = (RecyclerView) finder.a(R.id.recycler_view_listing);
    // The presenter reports results to this fragment's onKnowledgesReceived and onError.
    presenter.listener = this;
    // The list stays hidden until the first page arrives and onKnowledgesReceived makes it
    // visible.
    refreshLayout.setVisibility(View.GONE);
    KnowledgeAdapter adapter = this.adapter;
    // Row listener and refresh listener both point here, so the adapter's refresh calls reach this
    // fragment.
    adapter.listener = this;
    adapter.refreshListener = this;
    // setupList receives the adapter only after both listeners are set.
    setupList(adapter, recyclerView, refreshLayout);
    // Runs on every view creation, so each new view reloads from page 1 with the loading view
    // shown.
    requestPage(true, false);
    // Toolbar setup comes after the toolbar field is found above.
    setupToolbar();
  }

  public static TorneZaKnowledgeFragmentBuilder newBuilder() {
    TorneZaKnowledgeFragmentBuilder builder = new TorneZaKnowledgeFragmentBuilder();
    return builder;
  }

  public static class TorneZaKnowledgeFragmentBuilder extends FragmentBuilder<TorneZaKnowledgeFragmentBuilder, KnowledgeListFragment> {
    public TorneZaKnowledgeFragmentBuilder() {
    }

    public KnowledgeListFragment build() {
      // The fragment gets the builder's args bundle as its arguments.
      TorneZaKnowledgeFragment fragment = new TorneZaKnowledgeFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
