/*
 * Concrete blood test packages listing screen. onCreate makes injector the current notifier and
 * registers this fragment on it. onViewCreated fires injector, so onViewChanged binds every view
 * field through a(int), sets up a two-column grid with padded edges, hides the refresh layout and
 * then starts setup and the first page load. onDestroyView drops each bound reference, and the
 * next onViewCreated binds them again. createBuilder() returns a builder that hands its arguments
 * bundle to a new instance.
 */
package app.bloodtest.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseListingFragment2 extends BloodTestPackagesFragment implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public View rootView;

  public BaseListingFragment2() {
    super();
    new HashMap<Class<?>, Object>();
  }

  /**
   * Looks the id up in the view kept by onCreateView. Before that view exists, or after
   * onDestroyView, it returns null, so any binding made then is null. The cast to T is unchecked,
   * so a wrong type fails only where the result is assigned.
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
    final Resources res = getActivity().getResources();
    // Registration comes after the swap so this fragment is attached to injector, not to the
    // earlier notifier; that is what lets notifyViewChanged in onViewCreated reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getDimension gives pixels as a float; the value is truncated when it is later used as
    // padding.
    itemSpacing = res.getDimension(R.dimen._3sdp);
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), BaseListingFragment2.this);
    // init runs only after itemSpacing, serviceLocator and presenter are assigned, so they are
    // already set when it runs.
    super.init();
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before onCreate, so the swap lasts only for this
    // call.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The listing layout is inflated only when the parent class supplies no view of its own.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_base_listing, container, false);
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
    refreshLayout = null;
    recyclerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding waits until here because a(int) finds nothing before rootView exists.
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

  public void a(BaseListingFragment2 finder) {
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
    // Two spans per row; PackageSpanSizeLookup decides how many each item takes. recyclerView and
    // refreshLayout are used without null checks, so the layout must contain both ids.
    final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
    layoutManager.setSpanSizeLookup(new PackageSpanSizeLookup(this));
    recyclerView.setLayoutManager(layoutManager);
    // Equal padding on all four sides. The cast truncates, so a spacing of 7.9 px gives 7 px.
    recyclerView.setPadding((int) itemSpacing, (int) itemSpacing, (int) itemSpacing, (int) itemSpacing);
    refreshLayout.setVisibility(View.GONE);
    setupViews();
    setupList(adapter, recyclerView, null);
    // Loading starts only after the adapter and recycler view have been handed to setupList.
    loadPage(true, false);
    setupToolbar();
  }

  public static BaseListingFragmentBuilder createBuilder() {
    return new BaseListingFragmentBuilder();
  }

  public static class BaseListingFragmentBuilder extends FragmentBuilder<BaseListingFragmentBuilder, BloodTestPackagesFragment> {
    @Override
    public BloodTestPackagesFragment build() {
      // Typed as BloodTestPackagesFragment, but always returns this subclass, so the view binding
      // above takes place.
      BaseListingFragment2 fragment = new BaseListingFragment2();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
