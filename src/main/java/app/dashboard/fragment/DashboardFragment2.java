package app.dashboard.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import support.core.content.ContextResources;
import support.fragment.app.FragmentOperations;

import com.zalbevan.patient.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.ServiceContainer;
import app.torneza.fragment.TorneZaMainFragment;
import app.profile.request.GetUserInfoRequest;
import app.registration.ui.SettingsFragment2;
import app.ui.AppServiceLocator;
import app.ui.marketplace.MarketplaceFragment;

import binding.bean.BeanContainer;
import binding.builder.BaseBuilder;
import binding.view.ViewBinder;
import binding.view.ViewBinderHost;
import binding.view.ViewFinder;

import navigation.item.NavigationTabItem;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Concrete dashboard container. It inflates the dashboard layout, styles the bottom navigation and
 * creates the four tab fragments.
 */
public final class DashboardFragment2 extends DashboardContainerFragment implements BeanContainer,
    ViewFinder, ViewBinderHost {
  public final ViewBinder bindingHelper = new ViewBinder();

  public View rootView;

  public DashboardFragment2() {
    // the allocated map is not kept
    new HashMap<>();
  }

  public static DashboardFragmentBuilder newBuilder() {
    return new DashboardFragmentBuilder();
  }

  @Override public <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  /**
   * init() sets presenter.callback, so the presenter must be assigned before it. Both run before
   * super.onCreate, and the previous ViewBinder.current is restored last.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    // this fragment's binder is the current one while the fragment is created
    ViewBinder oldBinder = ViewBinder.current;
    ViewBinder.current = this.bindingHelper;
    Resources resources = getActivity().getResources();
    ViewBinder.bind((ViewBinderHost) this);
    resources.getString(R.string.__t_home_setup_your_bank_account);
    resources.getString(R.string.__t_home_setup_now);
    // These colours are read now because bindViews, which runs later, styles the navigation with
    // them.
    this.accentColor = ContextResources.getColor(getActivity(), R.color.color_app_main);
    this.inactiveColor = ContextResources.getColor(getActivity(), R.color.color_grey_0600);
    ContextResources.getColor(getActivity(), R.color.color_app_grey_dark);
    this.notificationColor = ContextResources.getColor(getActivity(), R.color.color_red);
    this.serviceLocator = AppServiceLocator.getInstance(getActivity());
    this.presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    ViewBinder.current = oldBinder;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view supplied by the superclass wins. Otherwise the dashboard layout is inflated
    // unattached.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
    }
    return rootView;
  }

  /**
   * Only view references are cleared; the tab fragments and fragmentManager are kept. A null
   * bottomNavigation makes onDataRefresh and updateBadge skip the navigation.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    this.toolbarLayout = null;
    this.appBarLayout = null;
    this.toolbar = null;
    this.progressBarContainer = null;
    this.loadingProgressBar = null;
    this.horizontalProgressBar = null;
    this.exceptionContainer = null;
    this.exceptionIcon = null;
    this.exceptionMessage = null;
    this.exceptionButton = null;
    this.tabContainer = null;
    this.bottomNavigation = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.bindingHelper.bind((ViewFinder) this);
  }

  @Override public void bindViews(ViewFinder finder) {
    toolbarLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.findViewById(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    progressBarContainer = (RelativeLayout) finder.findViewById(R.id.relative_layout_progress_bar_container);
    loadingProgressBar = (ProgressBar) finder.findViewById(R.id.progress_bar_loading);
    horizontalProgressBar = (MaterialProgressBar) finder.findViewById(R.id.progress_bar_horizontal);
    exceptionContainer = (LinearLayout) finder.findViewById(R.id.linear_layout_exception_container);
    exceptionIcon = (ImageView) finder.findViewById(R.id.image_view_exception_icon);
    exceptionMessage = (TextView) finder.findViewById(R.id.text_view_exception_message);
    exceptionButton = (TextView) finder.findViewById(R.id.text_view_exception_button);
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) finder.findViewById(R.id.coordinator_layout_container);
    // Tab fragments are added to this container by its id, so the view must exist and carry that
    // id.
    tabContainer = (FrameLayout) finder.findViewById(android.R.id.tabcontent);
    bottomNavigation = (AHBottomNavigation) finder.findViewById(R.id.bottom_navigation);
    // The child fragment manager nests the tab fragments in this fragment's lifecycle.
    this.fragmentManager = getChildFragmentManager();
    // The items are created in tab order home, explore, marketplace, profile. This order must
    // match positions 0 to 3 in onTabSelected, and the profile tab at index 3 also carries the
    // badge.
    NavigationTabItem homeItem = new NavigationTabItem(R.string.__t_dashboard_tab_home,
        R.drawable.home_icon_state, R.color.color_app_main);
    NavigationTabItem exploreItem = new NavigationTabItem(R.string.__t_dashboard_tab_explore,
        R.drawable.explore_icon_state, R.color.color_app_main);
    NavigationTabItem marketPlaceItem = new NavigationTabItem(R.string.__t_dashboard_tab_marketplace,
        R.drawable.marketplace_icon_state, R.color.color_app_main);
    NavigationTabItem profileItem = new NavigationTabItem(R.string.__t_dashboard_tab_profile,
        R.drawable.profile_icon_state, R.color.color_app_main);
    bottomNavigation.a(homeItem);
    bottomNavigation.a(exploreItem);
    bottomNavigation.a(marketPlaceItem);
    bottomNavigation.a(profileItem);
    this.bottomNavigation.setDefaultBackgroundColor(Color.WHITE);
    this.bottomNavigation.setAccentColor(this.accentColor);
    this.bottomNavigation.setInactiveColor(this.inactiveColor);
    this.bottomNavigation.setForceTint(true);
    this.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    this.bottomNavigation.setNotificationBackgroundColor(this.notificationColor);
    // The badge starts empty, and updateBadge below fills it.
    this.bottomNavigation.setNotification("", 3);
    this.bottomNavigation.setOnTabSelectedListener(this);

    // Each tab fragment is constructed directly and takes only its builder's arguments.
    BaseBuilder<?, ?> homeBuilder = DashboardHomeFragment.newBuilder();
    Fragment home = new DashboardHomeFragment();
    home.setArguments(homeBuilder.arguments);
    this.homeFragment = home;
    BaseBuilder<?, ?> exploreBuilder = TorneZaMainFragment.newBuilder();
    Fragment explore = new TorneZaMainFragment();
    explore.setArguments(exploreBuilder.arguments);
    this.exploreFragment = explore;
    BaseBuilder<?, ?> marketplaceBuilder = MarketplaceFragment.builder();
    Fragment marketplace = new MarketplaceFragment();
    marketplace.setArguments(marketplaceBuilder.arguments);
    this.marketplaceFragment = marketplace;
    BaseBuilder<?, ?> profileBuilder = SettingsFragment2.newFactory();
    Fragment profile = new SettingsFragment2();
    profile.setArguments(profileBuilder.arguments);
    this.profileFragment = profile;

    // every tab is added to the container; all but the home tab start hidden
    FragmentOperations transactionFour = this.fragmentManager.begin();
    transactionFour.add(this.tabContainer.getId(), this.profileFragment, "4", 1);
    transactionFour.hide(this.profileFragment);
    transactionFour.commit();

    FragmentOperations transactionThree = this.fragmentManager.begin();
    transactionThree.add(this.tabContainer.getId(), this.marketplaceFragment, "3", 1);
    transactionThree.hide(this.marketplaceFragment);
    transactionThree.commit();

    FragmentOperations transactionTwo = this.fragmentManager.begin();
    transactionTwo.add(this.tabContainer.getId(), this.exploreFragment, "2", 1);
    transactionTwo.hide(this.exploreFragment);
    transactionTwo.commit();

    // Home is the only tab left visible, which is why it becomes currentFragment.
    FragmentOperations transactionOne = this.fragmentManager.begin();
    transactionOne.add(this.tabContainer.getId(), this.homeFragment, "1", 1);
    transactionOne.commit();

    // Must be set before any tab event, because onTabSelected hides currentFragment first.
    this.currentFragment = this.homeFragment;
    // Runs only now that bottomNavigation is bound, so the badge can be shown.
    updateBadge();
    String profileFilter = this.presenter.getLoginToken();
    this.presenter.fetchUserInfo(new GetUserInfoRequest(profileFilter));
    this.setupToolbar();
  }

  public static class DashboardFragmentBuilder extends BaseBuilder<DashboardFragmentBuilder, DashboardContainerFragment> {
  }
}
