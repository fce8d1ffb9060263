/*
 * Concrete blood test reports list screen. onCreate makes injector the current notifier, registers
 * this fragment on it, sets serviceLocator and presenter, runs init and the parent onCreate, and
 * then restores the earlier notifier. onCreateView falls back to fragment_base_listing.
 * onViewCreated fires injector, which calls onViewChanged; that binds the toolbar, loading,
 * message, refresh and list views through a(int) and then attaches the adapter and sets up the
 * toolbar. onDestroyView clears all those references, and createBuilder() hands its arguments to a
 * new instance.
 */
package app.bloodtest.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodTestReportsListFragment extends BloodTestReportsFragment implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public View rootView;

  public BloodTestReportsListFragment() {
    super();
    new HashMap<Class<?>, Object>();
  }

  /**
   * Looks the id up in the view from onCreateView; it returns null when there is no such view, so
   * any binding made then is null.
   */
  public final <T extends View> T a(int id) {
    if(rootView == null) { return null; }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this fragment's notifier stands in for the current one until creation is done
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(injector);
    // Must follow the swap so this fragment listens on injector and not on the notifier that was
    // current before.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), BloodTestReportsListFragment.this);
    // serviceLocator and presenter are assigned first, so they are already set when init runs.
    super.init();
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so the swap lasts only for this onCreate.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_base_listing, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing each reference lets the old view hierarchy go; the next onViewChanged binds fresh
    // views.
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
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged here because rootView now exists and lookups can succeed.
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(BloodTestReportsListFragment finder) {
    toolbarLayout = finder.a(R.id.linear_layout_toolbar);
    appBarLayout = finder.a(R.id.app_bar_layout);
    toolbar = finder.a(R.id.toolbar);
    loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = finder.a(R.id.progress_bar_loading);
    materialProgressBar = finder.a(R.id.progress_bar_horizontal);
    messageLayout = finder.a(R.id.linear_layout_exception_container);
    messageIcon = finder.a(R.id.image_view_exception_icon);
    messageTitle = finder.a(R.id.text_view_exception_message);
    messageAction = finder.a(R.id.text_view_exception_button);
    refreshLayout = finder.a(R.id.refresh_layout_listing);
    recyclerView = finder.a(R.id.recycler_view_listing);
    // The adapter is attached only after refreshLayout and recyclerView have been bound.
    bindAdapter();
    setupToolbar();
  }

  public static BloodTestReportsListFragmentBuilder createBuilder() {
    return new BloodTestReportsListFragmentBuilder();
  }

  public static class BloodTestReportsListFragmentBuilder extends FragmentBuilder<BloodTestReportsListFragmentBuilder, BloodTestReportsFragment> {
    @Override
    public BloodTestReportsFragment build() {
      // Returns the subclass so the notifier wiring and view binding take place.
      BloodTestReportsListFragment fragment = new BloodTestReportsListFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
