/*
 * Robolectric tests for the medical shops hub, a pager with a shops map tab and a hospitals tab,
 * both filtered by state and search text. setUp grants both location permissions, turns both
 * providers on, fixes the last known GPS location, signs in and builds the main activity. Some
 * tests then turn a provider off or deny a permission before opening the hub. Most tests open the
 * hub with openHub, look up its child pages by class with page, and poll with await, which steps
 * the main looper between checks so posted and timed UI work runs while backend answers arrive.
 */
package app.facility.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.patient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import image.preview.ImagePreviewFragment;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ClinicsHubTest {
    MainActivity_ activity;
    /**
     * Kept so that individual tests can change provider state after setUp.
     */
    LocationManager locations;

    @Before
    public void setUp() {
        Backend.start();
        // Both permissions are granted up front. The permission test later denies only the fine
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // at Sunway, Selangor
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.0670);
        here.setLongitude(101.6060);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Sign-in is done through another test class's helper, before the activity is built.
        app.bloodtest.BloodTestJobsTest.signIn();
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /**
     * Hands the condition to Backend.waitUntil. Every check first advances the main looper clock
     * by 50 ms, so delayed UI tasks keep running between checks instead of stalling the wait.
     */
    static void await(BooleanSupplier condition) {
        Backend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Navigates to the hub and returns only after its view pager has an adapter and the shops map
     * page is attached as a child fragment, so callers can look up pages at once.
     */
    MedicalShopsFragment openHub() {
        activity.navigateTo(MedicalShopsFragment.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        MedicalShopsFragment hub = (MedicalShopsFragment) activity.getCurrentFragment();
        await(() -> hub.viewPager.getAdapter() != null && page(hub, SybeTiaMapFragment.class) != null);
        return hub;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(MedicalShopsFragment hub, Class<F> type) {
        for (Fragment fragment : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (F) fragment;
        }
        return null;
    }

    /**
     * Searches only the pager's attached children, so a card must already be laid out to be found.
     * Throws AssertionError naming the title instead of returning null.
     */
    static View card(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            if (title.contentEquals(((TextView) card.findViewById(R.id.text_view_title)).getText())) return card;
        }
        throw new AssertionError("no card " + title);
    }

    @Test
    public void theHubFindsTheStateOfTheCurrentLocationAndThePickerChangesIt() {
        MedicalShopsFragment hub = openHub();
        // The state name is shown, the location row is hidden and there are two tabs once the hub
        // has resolved the state from the last known location.
        assertEquals("Selangor", hub.stateText.getText().toString());
        assertEquals(View.GONE, hub.locationContainer.getVisibility());
        assertEquals(2, hub.tabLayout.getTabCount());
        SybeTiaMapFragment shops = page(hub, SybeTiaMapFragment.class);
        assertEquals("SGR", shops.state);

        // Calls the picker's listener directly with option index 4, which the assertions expect to
        // mean Kuala Lumpur. Both pages are then expected to reload for that state.
        hub.stateSelector.listener.onOptionsSelect(4, 0, 0, null);
        assertEquals("Kuala Lumpur", hub.stateText.getText().toString());
        HospitalDetailFragment hospitals = page(hub, HospitalDetailFragment.class);
        // Both pages reload asynchronously, so the test waits for one result in each before
        // reading names.
        await(() -> shops.categoryAdapter.getCount() == 1 && hospitals.resultAdapter.getCount() == 1);
        assertEquals("Klinik Pahang Road", shops.categoryAdapter.shops.get(0).getShopTitle());
        assertEquals("Hospital Kuala Lumpur", hospitals.results.get(0).getName());
    }

    @Test
    public void theShopsTabKeepsMarkersAndCardsInStepAndACardOpensTheShop() {
        MedicalShopsFragment hub = openHub();
        SybeTiaMapFragment shops = page(hub, SybeTiaMapFragment.class);
        // the first category (clinics) in Selangor
        await(() -> shops.markers.size() == 2 && shops.categoryAdapter.getCount() == 2);
        assertEquals("Klinik Sunway Care", shops.categoryAdapter.shops.get(0).getShopTitle());

        // Tapping the second marker is expected to move the card pager to index 1, swap the two
        // marker icons and move the camera to that shop.
        shops.onMarkerClick(shops.markers.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shops.categoryPager.getCurrentItem());
        assertEquals(R.drawable.ic_marker_selected, shops.markers.get(1).icon.resourceId);
        assertEquals(R.drawable.ic_marker_unselected, shops.markers.get(0).icon.resourceId);
        LatLng target = shops.googleMap.getCameraPosition().target;
        assertEquals(3.0730, target.latitude, 1e-6);

        ((ViewGroup) shops.categoryGroup.getChildAt(1)).getChildAt(0).performClick();
        await(() -> shops.categoryAdapter.getCount() == 1 && shops.markers.size() == 1);
        assertEquals("Farmasi Lagoon", shops.categoryAdapter.shops.get(0).getShopTitle());

        // Gives the card pager time to lay out its children before card searches them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        card(shops.categoryPager, "Farmasi Lagoon").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SybeTiaDetailFragment detail = (SybeTiaDetailFragment) activity.getCurrentFragment();
        assertEquals("Farmasi Lagoon", detail.shopTitleView.getText().toString());
        // The number of indicator dots matches the number of product images, two for this shop.
        assertEquals(2, detail.indicatorContainer.getChildCount());
        assertEquals(2, detail.productImageAdapter.getItemCount());
        assertTrue(detail.businessHoursView.getText().toString().contains("09:00AM - 06:00PM"));

        detail.firstProductImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof ImagePreviewFragment);
    }

    @Test
    public void aSearchWithNoMatchShowsNoShops() {
        MedicalShopsFragment hub = openHub();
        SybeTiaMapFragment shops = page(hub, SybeTiaMapFragment.class);
        await(() -> shops.markers.size() == 2);
        // The search text filters the shops page. Each change is awaited before the next, because
        // results arrive asynchronously.
        hub.searchInput.setText("Kayangan");
        await(() -> shops.categoryAdapter.getCount() == 1 && shops.markers.size() == 1);
        hub.searchInput.setText("no such shop");
        await(() -> shops.categoryAdapter.getCount() == 0);
        // An empty result also removes every marker, not only the cards.
        assertEquals(0, shops.markers.size());
    }

    @Test
    public void theHospitalsTabFollowsEveryPageAndACardOpensDirections() {
        // Registers an activity that accepts geo VIEW intents, so that the directions intent
        // resolves to a handler and is recorded as started.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        packages.addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        packages.addIntentFilterForActivity(maps, geo);

        MedicalShopsFragment hub = openHub();
        HospitalDetailFragment hospitals = page(hub, HospitalDetailFragment.class);
        // three hospitals in Selangor come in two pages, nearest first
        await(() -> hospitals.markers.size() == 3 && hospitals.resultAdapter.getCount() == 3);
        assertEquals("Sunway Medical Centre", hospitals.results.get(0).getName());

        // Switches to the hospitals tab so its card pager is laid out before card searches it.
        hub.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        card(hospitals.resultPager, "Sunway Medical Centre").performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // The geo URI carries the hospital's coordinates, then its name as the query, with the
        // space encoded as %20.
        assertEquals("geo:3.0665,101.6096?q=Sunway%20Medical%20Centre", directions.getData().toString());
    }

    @Test
    public void goingBackBeforeTheLocationAnswerIsSafe() {
        MedicalShopsFragment hub;
        // the stand-in answers no request while the test holds it
        synchronized (Backend.server) {
            activity.navigateTo(MedicalShopsFragment.newBuilder().build());
            shadowOf(Looper.getMainLooper()).idle();
            hub = (MedicalShopsFragment) activity.getCurrentFragment();
            // The one pending presenter call is the request held up by the lock. Back is pressed
            // before it can be answered.
            assertEquals(1, hub.presenter.calls.size());
            activity.onBackPressed();
        }
        // After the lock is released, the test waits for the presenter's call list to empty. It
        // then checks that the hub, already left, never built its map pager adapter.
        Backend.waitUntil(() -> hub.presenter.calls.isEmpty());
        assertNull(hub.mapPagerAdapter);
    }

    @Test
    public void withLocationOffTheHubAsksToTurnItOnAndLoadsNothing() {
        // Only GPS is turned off while the network provider stays on, and the hub still shows the
        // GPS-disabled message.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.navigateTo(MedicalShopsFragment.newBuilder().build());
        // Half a second of clock lets any delayed work run, so the null adapter and the empty call
        // list show that no loading started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MedicalShopsFragment hub = (MedicalShopsFragment) activity.getCurrentFragment();
        assertTrue(activity.customDialog.isShowing());
        assertEquals(activity.getString(R.string.__t_alert_text_gps_disabled_message),
                ((TextView) activity.customDialog.findViewById(R.id.text_view_message)).getText().toString());
        assertNull(hub.viewPager.getAdapter());
        assertTrue(hub.presenter.calls.isEmpty());
    }

    @Test
    public void withoutPermissionTheHubAsksForLocationPermission() {
        // Denying only the fine permission is enough for the hub to ask for it and leave
        // lastLocation unset.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.navigateTo(MedicalShopsFragment.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertNull(((MedicalShopsFragment) activity.getCurrentFragment()).lastLocation);
    }
}
