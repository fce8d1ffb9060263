/*
 * Builds the dashboard screen: it inflates fragment_dashboard, binds its views through an
 * OnViewChangedNotifier, configures a four-tab AHBottomNavigation and places the home, explore,
 * marketplace and profile fragments in the tab container. Control runs from onCreate (colors,
 * presenter, listener registration) to onCreateView, then to onViewCreated, whose
 * notifyViewChanged call reaches onViewChanged and bindViews. bindViews either reuses the tab
 * fragments the child fragment manager already holds under tags "1" to "4" or adds fresh ones,
 * then shows home, refreshes the badge and asks the presenter for user info. onDestroyView drops
 * the view references so the inherited refresh and badge code skip the navigation while no view
 * exists.
 */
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalbevan.patient.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.ServiceContainer;
import app.torneza.fragment.TorneZaMainFragment;
import app.profile.request.GetUserInfoRequest;
import app.registration.ui.SettingsFragment2;
import app.ui.AppServiceLocator;
import app.ui.marketplace.MarketplaceFragment;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DashboardFragment2 extends DashboardContainerFragment implements
    HasViews, OnViewChangedListener {
  /**
   * Receives this fragment as listener in onCreate; calling notifyViewChanged on it in
   * onViewCreated is what triggers bindViews.
   */
  public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  /**
   * Non-null only between onCreateView and onDestroyView, so findViewById returns null outside
   * that window.
   */
  public View rootView;

  public DashboardFragment2() {
    // the allocated map is not kept
    new HashMap<>();
  }

  public static DashboardFragmentBuilder newBuilder() {
    return new DashboardFragmentBuilder();
  }

  /**
   * Looks ids up in this fragment's own root view and gives null, rather than failing, when there
   * is none.
   */
  public <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    bindViews(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // this fragment's binder is the current one while the fragment is created
    OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(null);
    // replaceNotifier returns the notifier it replaces, so the first call saves the previous one
    // for the restore at the end; registerOnViewChangedListener then attaches this fragment to
    // bindingHelper because it is now the current notifier.
    OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
    Resources resources = getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    resources.getString(R.string.__t_home_setup_your_bank_account);
    resources.getString(R.string.__t_home_setup_now);
    // These colors are only stored here; bindViews reads them when styling the navigation, so they
    // must be set before the view is bound.
    this.accentColor = ContextCompat.getColor(getActivity(), R.color.color_app_main);
    this.inactiveColor = ContextCompat.getColor(getActivity(), R.color.color_grey_0600);
    ContextCompat.getColor(getActivity(), R.color.color_app_grey_dark);
    this.notificationColor = ContextCompat.getColor(getActivity(), R.color.color_red);
    this.serviceLocator = AppServiceLocator.getInstance(getActivity());
    // Created before init, which sets presenter.listener; super.onCreate runs only after both.
    this.presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so listeners registered later are not
    // attached to this fragment's helper.
    OnViewChangedNotifier.replaceNotifier(oldBinder);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view from the superclass wins; otherwise fragment_dashboard is inflated with attachToRoot
    // false, since the fragment manager adds the returned view to the container itself.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Only view references are dropped and the tab fragment fields are kept; with bottomNavigation
    // null, onDataRefresh and the navigation part of updateBadge do nothing until the view is
    // bound again.
    this.rootView = null;
    this.toolbarLayout = null;
    this.appBarLayout = null;
    this.toolbar = null;
    this.loadingLayout = null;
    this.progressBar = null;
    this.materialProgressBar = null;
    this.messageLayout = null;
    this.messageIcon = null;
    this.messageTitle = null;
    this.messageAction = null;
    this.tabContainer = null;
    this.bottomNavigation = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Reaches onViewChanged, and so bindViews, once the root view exists, so every lookup can find
    // its view.
    this.bindingHelper.notifyViewChanged(this);
  }

  public void bindViews(DashboardFragment2 finder) {
    toolbarLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.findViewById(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    loadingLayout = (RelativeLayout) finder.findViewById(R.id.relative_layout_progress_bar_container);
    progressBar = (ProgressBar) finder.findViewById(R.id.progress_bar_loading);
    materialProgressBar = (MaterialProgressBar) finder.findViewById(R.id.progress_bar_horizontal);
    messageLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_exception_container);
    messageIcon = (ImageView) finder.findViewById(R.id.image_view_exception_icon);
    messageTitle = (TextView) finder.findViewById(R.id.text_view_exception_message);
    messageAction = (TextView) finder.findViewById(R.id.text_view_exception_button);
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) finder.findViewById(R.id.coordinator_layout_container);
    tabContainer = (FrameLayout) finder.findViewById(android.R.id.tabcontent);
    bottomNavigation = (AHBottomNavigation) finder.findViewById(R.id.bottom_navigation);
    // The child manager ties the tab fragments to this fragment, and the tags given below let a
    // later bind find them again.
    this.fragmentManager = getChildFragmentManager();
    AHBottomNavigationItem homeItem = new AHBottomNavigationItem(R.string.__t_dashboard_tab_home,
        R.drawable.home_icon_state, R.color.color_app_main);
    AHBottomNavigationItem exploreItem = new AHBottomNavigationItem(R.string.__t_dashboard_tab_explore,
        R.drawable.explore_icon_state, R.color.color_app_main);
    AHBottomNavigationItem marketPlaceItem = new AHBottomNavigationItem(R.string.__t_dashboard_tab_marketplace,
        R.drawable.marketplace_icon_state, R.color.color_app_main);
    AHBottomNavigationItem profileItem = new AHBottomNavigationItem(R.string.__t_dashboard_tab_profile,
        R.drawable.profile_icon_state, R.color.color_app_main);
    // Items are added in this order, which fixes the positions 0 to 3 that onTabSelected switches
    // on; index 3, the profile tab, carries the badge.
    bottomNavigation.addItem(homeItem);
    bottomNavigation.addItem(exploreItem);
    bottomNavigation.addItem(marketPlaceItem);
    bottomNavigation.addItem(profileItem);
    this.bottomNavigation.setDefaultBackgroundColor(Color.WHITE);
    this.bottomNavigation.setAccentColor(this.accentColor);
    this.bottomNavigation.setInactiveColor(this.inactiveColor);
    this.bottomNavigation.setForceTint(true);
    this.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    this.bottomNavigation.setNotificationBackgroundColor(this.notificationColor);
    // Starts with no badge on the profile tab; updateBadge below writes the real count.
    this.bottomNavigation.setNotification("", 3);
    this.bottomNavigation.setOnTabSelectedListener(this);

    FragmentBuilder<?, ?> homeBuilder = DashboardHomeFragment.newBuilder();
    // A fresh instance of each tab is built on every bind, with arguments from its builder, and is
    // dropped if tagged fragments already exist.
    Fragment home = new DashboardHomeFragment();
    home.setArguments(homeBuilder.args());
    this.homeFragment = home;
    FragmentBuilder<?, ?> exploreBuilder = TorneZaMainFragment.newBuilder();
    Fragment explore = new TorneZaMainFragment();
    explore.setArguments(exploreBuilder.args());
    this.exploreFragment = explore;
    FragmentBuilder<?, ?> marketplaceBuilder = MarketplaceFragment.builder();
    Fragment marketplace = new MarketplaceFragment();
    marketplace.setArguments(marketplaceBuilder.args());
    this.marketplaceFragment = marketplace;
    FragmentBuilder<?, ?> profileBuilder = SettingsFragment2.newFactory();
    Fragment profile = new SettingsFragment2();
    profile.setArguments(profileBuilder.args());
    this.profileFragment = profile;

    // Tag "1" stands for position 0, "2" for 1 and so on; finding the home tag is taken to mean
    // that tags "2" to "4" were added with it in the same earlier bind.
    Fragment existingHome = this.fragmentManager.findFragmentByTag("1");
    if (existingHome != null) {
      // tabs already held by the child fragment manager are reused; home is shown, the rest hidden
      this.homeFragment = existingHome;
      this.exploreFragment = this.fragmentManager.findFragmentByTag("2");
      this.marketplaceFragment = this.fragmentManager.findFragmentByTag("3");
      this.profileFragment = this.fragmentManager.findFragmentByTag("4");
      FragmentTransaction existingTransaction = this.fragmentManager.beginTransaction();
      existingTransaction.hide(this.profileFragment);
      existingTransaction.hide(this.marketplaceFragment);
      existingTransaction.hide(this.exploreFragment);
      existingTransaction.show(this.homeFragment);
      existingTransaction.commit();
    } else {
      // every tab is added to the container; all but the home tab start hidden
      FragmentTransaction transactionFour = this.fragmentManager.beginTransaction();
      // Each tab gets its own transaction; profile, marketplace and explore are added and hidden
      // first, and home is added last without a hide, so home is the only visible child.
      transactionFour.add(this.tabContainer.getId(), this.profileFragment, "4");
      transactionFour.hide(this.profileFragment);
      transactionFour.commit();

      FragmentTransaction transactionThree = this.fragmentManager.beginTransaction();
      transactionThree.add(this.tabContainer.getId(), this.marketplaceFragment, "3");
      transactionThree.hide(this.marketplaceFragment);
      transactionThree.commit();

      FragmentTransaction transactionTwo = this.fragmentManager.beginTransaction();
      transactionTwo.add(this.tabContainer.getId(), this.exploreFragment, "2");
      transactionTwo.hide(this.exploreFragment);
      transactionTwo.commit();

      FragmentTransaction transactionOne = this.fragmentManager.beginTransaction();
      transactionOne.add(this.tabContainer.getId(), this.homeFragment, "1");
      transactionOne.commit();
    }

    // Both branches leave home visible, so the first onTabSelected call hides home.
    this.currentFragment = this.homeFragment;
    updateBadge();
    // The login token goes into the user info request, and replies go to the listener set in init.
    String profileFilter = this.presenter.getLoginToken();
    this.presenter.fetchUserInfo(new GetUserInfoRequest(profileFilter));
    this.setupToolbar();
  }

  /**
   * Creates a DashboardFragment2 carrying the builder's arguments, typed as the container base
   * class.
   */
  public static class DashboardFragmentBuilder extends FragmentBuilder<DashboardFragmentBuilder, DashboardContainerFragment> {
    @Override public DashboardContainerFragment build() {
      DashboardFragment2 fragment = new DashboardFragment2();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
