/*
 * Marketplace tab built on the product list screen, showing a coming-soon message in place of the
 * list. onCreate registers this fragment on its own view-change binder and sets up the service
 * locator and presenter. onCreateView keeps the parent's view or inflates the marketplace layout,
 * and onViewCreated fires the binder, which calls onViewChanged to bind the shared list views from
 * contentView. onDestroyView clears every bound view reference so none of them holds the destroyed
 * hierarchy.
 */
package app.ui.marketplace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.patient.R;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketplaceFragment extends ProductListFragment implements HasViews, OnViewChangedListener {
  public View contentView;
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public MarketplaceFragment() {
    new HashMap<>();
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T a(int id) {
    // Returns null before onCreateView assigns contentView and after onDestroyView clears it, so
    // lookups outside that window find nothing.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Saves the current notifier and installs this fragment's binder so the registration below
    // lands on it; the saved notifier is put back after super.onCreate.
    OnViewChangedNotifier lastBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);

    init();

    super.onCreate(savedInstanceState);

    OnViewChangedNotifier.replaceNotifier(lastBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the superclass wins; the marketplace layout is inflated only when it
    // returns null.
    contentView = super.onCreateView(inflater, container, savedInstanceState);

    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_marketplace, container, false);
    }

    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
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
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(MarketplaceFragment finder) {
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

    // The refresh list is hidden and replaced by the coming-soon message, so binding always ends
    // on that message; the toolbar is set up last, once its views are bound.
    refreshLayout.setVisibility(View.GONE);
    showMessageText(getString(R.string.__t_general_coming_soon));

    setupToolbar();
  }

  public static class Builder extends FragmentBuilder<Builder, ProductListFragment> {
    @Override
    public ProductListFragment build() {
      // Returns a MarketplaceFragment under the ProductListFragment type, carrying the arguments
      // collected in args.
      MarketplaceFragment fragment = new MarketplaceFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
