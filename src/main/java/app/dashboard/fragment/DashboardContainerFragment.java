/*
 * Hosts four tab fragments in one container and switches among them when a bottom navigation tab
 * is picked, hiding the visible fragment and showing the chosen one in a single transaction. The
 * fields are public, and in the shown code DashboardFragment2 fills them in onCreate and
 * bindViews. currentFragment is the shared state that every switch reads and writes. Refresh,
 * overlay and restore calls are passed on only to tabs of the expected concrete type, and
 * updateBadge keeps the badge on tab index 3 in step with the presenter's booking count.
 */
package app.dashboard.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalbevan.modules.profile.response.GetUserInfoResponse;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.api.request.BaseFragment;
import app.torneza.fragment.TorneZaFragment;
import app.network.ErrorResponse;
import app.network.response.LogoutResponse;
import app.registration.ui.SettingsFragment;
import app.ui.marketplace.ProductListFragment;
import profile.callback.ProfileCallback;
import profile.callback.UserInfoListener;

/**
 * Acts as its own presenter's ProfileCallback: init registers this object as presenter.listener,
 * so the presenter's results come back to the handlers at the end.
 */
public class DashboardContainerFragment extends BaseFragment<ProfileCallback> implements UserInfoListener,
    AHBottomNavigation.OnTabSelectedListener, ProfileCallback {
  /**
   * Set by DashboardFragment2.bindViews to the child fragment manager, and every tab switch goes
   * through it.
   */
  public FragmentManager fragmentManager;
  public FrameLayout tabContainer;
  public AHBottomNavigation bottomNavigation;

  /**
   * Bottom navigation positions 0 to 3 map to these four fields in this order.
   */
  public Fragment homeFragment;
  public Fragment exploreFragment;
  public Fragment marketplaceFragment;
  public Fragment profileFragment;

  /**
   * Accent, inactive and badge background colors for the navigation, read in
   * DashboardFragment2.onCreate before bindViews applies them.
   */
  public int accentColor;
  public int inactiveColor;
  public int notificationColor;

  /**
   * Must be non-null before the first tab selection, because each switch hides it;
   * DashboardFragment2.bindViews sets it to the home tab.
   */
  public Fragment currentFragment;

  /**
   * wasSelected is not read, so tapping the current tab hides and shows the same fragment.
   * Example: with home visible, position 2 hides home, shows marketplaceFragment and makes it
   * current.
   */
  public boolean onTabSelected(int position, boolean wasSelected) {
    switch (position) {
      case 0:
        FragmentTransaction transactionHome = this.fragmentManager.beginTransaction();
        transactionHome.hide(this.currentFragment);
        transactionHome.show(this.homeFragment);
        transactionHome.commit();
        // Set right after commit even though commit only schedules the transaction, so a quick
        // second tap already hides the fragment just shown.
        this.currentFragment = this.homeFragment;
        return true;
      case 1:
        FragmentTransaction transactionExplore = this.fragmentManager.beginTransaction();
        transactionExplore.hide(this.currentFragment);
        transactionExplore.show(this.exploreFragment);
        transactionExplore.commit();
        this.currentFragment = this.exploreFragment;
        return true;
      case 2:
        FragmentTransaction transactionMarketPlace = this.fragmentManager.beginTransaction();
        transactionMarketPlace.hide(this.currentFragment);
        transactionMarketPlace.show(this.marketplaceFragment);
        transactionMarketPlace.commit();
        this.currentFragment = this.marketplaceFragment;
        return true;
      case 3:
        FragmentTransaction transactionProfile = this.fragmentManager.beginTransaction();
        transactionProfile.hide(this.currentFragment);
        transactionProfile.show(this.profileFragment);
        transactionProfile.commit();
        this.currentFragment = this.profileFragment;
        return true;
    }
    // Any position outside 0 to 3 leaves the shown tab unchanged and reports the selection as not
    // handled.
    return false;
  }

  /**
   * restoredState must not be null. User info is forwarded only when the bundle has ARG_USER_INFO
   * and the explore tab is an TorneZaFragment.
   */
  @Override public void onRestoreState(Bundle restoredState) {
    super.onRestoreState(restoredState);
    if (restoredState.get("ARG_USER_INFO") != null) {
      if (this.exploreFragment instanceof TorneZaFragment) {
        ((TorneZaFragment) this.exploreFragment).onRestoreState(restoredState);
      }
    }
  }

  @Override public void hideOverlay() {
    super.hideOverlay();
    if (this.profileFragment instanceof SettingsFragment) {
      ((SettingsFragment) this.profileFragment).hideOverlay();
    }
    // The badge is recomputed each time the overlay is hidden.
    this.updateBadge();
  }

  @Override public void init() {
    super.init();
    // The presenter must already exist; DashboardFragment2.onCreate creates it just before calling
    // init.
    presenter.listener = this;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override public void onDataRefresh() {
    // A null bottomNavigation means no view is bound (before bindViews, or after onDestroyView
    // clears it), so the whole refresh is skipped; the profile tab is never refreshed here.
    if (this.bottomNavigation != null) {
      if (this.homeFragment instanceof DashboardFragment) {
        ((DashboardFragment) this.homeFragment).onDataRefresh();
      }
      if (this.exploreFragment instanceof TorneZaFragment) {
        ((TorneZaFragment) this.exploreFragment).onDataRefresh();
      }
      if (this.marketplaceFragment instanceof ProductListFragment) {
        ((ProductListFragment) this.marketplaceFragment).onDataRefresh();
      }
      this.bottomNavigation.refresh();
    }
  }

  public void updateBadge() {
    if (this.presenter != null) {
      // Example: a count of 5 puts "5" on tab index 3, while 0 or a negative count clears it with
      // an empty string. Without a presenter nothing is updated; without a navigation view only
      // the cart badge is.
      int notifications = this.presenter.getNotificationBooking();
      if (this.bottomNavigation != null) {
        if (notifications > 0) {
          this.bottomNavigation.setNotification(String.valueOf(notifications), 3);
        } else {
          this.bottomNavigation.setNotification("", 3);
        }
      }
      if (this.profileFragment instanceof SettingsFragment) {
        ((SettingsFragment) this.profileFragment).updateCartBadge();
      }
    }
  }

  public void onUserInfoLoaded(GetUserInfoResponse userInfo) {
    // DO NOTHING
  }

  @Override public void onError(ErrorResponse error) {
    // DO NOTHING
  }

  @Override public void showDialog(LogoutResponse response) {
    // DO NOTHING
  }
}
