/*
 * Robolectric tests for the dashboard's home tab: the banner carousel with its dot indicator, the
 * shop listing, the shortcut tiles, and the clinics link that depends on location settings. Before
 * each test, openMainScreen registers a user on the test backend, stores a login token, opens the
 * main activity on the dashboard and waits until the first banner has loaded. Each test then
 * clicks views and drains the main looper with idle, so that queued fragment transactions finish
 * before the assertions read the activity's current fragment.
 */
package app.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.request.ServiceContainer;
import app.bloodtest.ui.BaseListingFragment2;
import app.facility.detail.MedicalShopsFragment;
import app.facility.detail.SybeTiaDetailFragment;
import app.videocall.detail.VideoCallIntroFragment;
import backend.BackendServer;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * All three fields are set in openMainScreen before every test, so each test can use them
     * directly.
     */
    MainActivity_ activity;
    DashboardFragment2 dashboard;
    DashboardHomeFragment home;

    /**
     * Runs the tasks already due on the paused main looper without moving the clock forward.
     * Fragment transactions and click handlers finish, but delayed work such as the banner timer
     * stays pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openMainScreen() {
        BackendServer server = Backend.start();
        String userId = server.newId("USR");
        // Puts a user under a fresh id in the server's user map, so that the token built from the
        // same id below names a known user.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        server.users.put(userId, user);
        // The token is stored before the activity is built, so the main screen starts already
        // signed in.
        new ServiceContainer<>(RuntimeEnvironment.getApplication(), null).setLoginToken(server.newToken(userId));
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        activity.navigateTo(DashboardFragment2.newBuilder().build());
        idle();
        // This cast holds only once the navigation above has been carried out, which is why idle
        // runs first.
        dashboard = (DashboardFragment2) activity.getCurrentFragment();
        home = (DashboardHomeFragment) dashboard.homeFragment;
        // Banner content loads asynchronously, so the test waits for the first entry and then
        // idles so the adapter's update reaches the views.
        Backend.waitUntil(() -> home.bannerAdapter.banners.get(0) != null);
        idle();
    }

    /**
     * Finds the banner page on screen by matching a child's left edge to the pager's scroll
     * offset. Returns null when no child lines up, for example mid-scroll.
     */
    View currentBanner() {
        for (int i = 0; i < home.bannerPager.getChildCount(); i++) {
            View page = home.bannerPager.getChildAt(i);
            if (page.getLeft() == home.bannerPager.getScrollX()) return page;
        }
        return null;
    }

    @Test
    public void bannersAdvanceByThemselvesAndAShopCardOpensItsDetail() {
        // One dot per banner is expected: five children, with the first dot showing the selected
        // drawable.
        assertEquals(5, home.indicatorLayout.getChildCount());
        assertSame(home.selectedDotDrawable, home.indicatorDots.get(0).getDrawable());
        // Moving the clock eight seconds lets the auto-advance timer fire. The assertions expect
        // exactly one step, from page 0 to page 1, with the two dots swapping drawables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, home.bannerPager.getCurrentItem());
        assertSame(home.selectedDotDrawable, home.indicatorDots.get(1).getDrawable());
        assertSame(home.unselectedDotDrawable, home.indicatorDots.get(0).getDrawable());

        SybeTiaInfo shop = (SybeTiaInfo) home.sybeTiaAdapter.getItem(1);
        // Clicks the listing row at adapter position 1. findViewHolderForAdapterPosition returns
        // null if that row is not laid out, which would fail this line.
        home.listingRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        SybeTiaDetailFragment detail = (SybeTiaDetailFragment) activity.getCurrentFragment();
        assertEquals(shop.getShopId(), detail.sybeTia.getShopId());
    }

    @Test
    public void tilesAndBannersOpenTheirScreens() {
        home.bloodTestImage.performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof BaseListingFragment2);
        // Going back after each tile returns to the dashboard, so the next click lands on a
        // visible home view.
        activity.onBackPressed();
        idle();
        home.rootView.findViewById(R.id.linear_layout_video_call_doctor).performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof VideoCallIntroFragment);
        activity.onBackPressed();
        idle();

        // the fourth banner switches to the explore tab
        home.bannerPager.setCurrentItem(3, false);
        idle();
        // currentBanner depends on the jump having settled. Because smooth scrolling was turned
        // off, the fourth page's left edge equals the scroll offset after one idle.
        currentBanner().performClick();
        idle();
        // The dashboard reports explore as its current tab and only hides the home tab, so the
        // home fragment is still there.
        assertSame(dashboard.exploreFragment, dashboard.currentFragment);
        assertTrue(home.isHidden());
    }

    @Test
    public void theClinicsOpenOnlyWithLocationOn() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the clinics link leaves the dashboard in place and shows the activity's
        // dialog instead of navigating.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home.showMoreLabel.performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof DashboardFragment2);
        assertTrue(activity.customDialog.isShowing());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Both providers on plus both location permissions granted are the conditions under which
        // the same click opens the medical shops screen.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        home.showMoreLabel.performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof MedicalShopsFragment);
    }
}
