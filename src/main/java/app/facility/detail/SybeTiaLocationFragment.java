/*
 * Runs a two-page screen for finding shops by state. It checks that the GPS and network providers
 * are on, asks for location permissions, gets a fix from the fused location client and sends a
 * reverse geocode request for it. Short names in the geocode reply are matched against the bundled
 * states_map.json to preselect a state. setupPager then builds the pager once, whether the geocode
 * succeeded or failed. After that, state picks and searches reach the page fragments through
 * submitSelection and StateSelectionListener, while location updates keep lastLocation and the
 * second page's coordinates current until the view or fragment is destroyed.
 */
package app.facility.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.api.request.BaseFragment;
import app.medical.adapter.MedicalPagerAdapter;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;

import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.StringUtils;

import com.zalbevan.google.model.GeocodeAddressComponent;
import com.zalbevan.google.model.GeocodeResult;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.zalbevan.util.CountryInfo;
import com.zalbevan.util.IdValue;
import com.base.widget.CustomFontTextView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;

import okio.BufferedSource;
import okio.Okio;

import java.nio.charset.Charset;
import java.util.List;

public class SybeTiaLocationFragment extends BaseFragment<MainResponseListener> implements MainResponseListener, OnTabSelectListener {

    LinearLayout      listContainer;
    ViewPager                   viewPager;

    SlidingTabLayout                     tabLayout;
    CustomFontTextView              stateText;
    RelativeLayout locationContainer;
    EditText              searchInput;

    /**
     * Parallel arrays: a geocoded state is matched against categoryCodes[i], and categoryNames[i]
     * is the label shown for that match.
     */
    String[] categoryCodes;
    String[] categoryNames;

    /**
     * Indexed by selectedIndex; onMainResponse sets selectedIndex to i + 1 for a match at
     * categoryCodes[i], so code 0 corresponds to position 1 here.
     */
    List<IdValue> categories;

    /**
     * -1 means no state chosen yet; the picker and setupPager substitute 0 in that case.
     */
    int selectedIndex = -1;

    OptionsPickerView stateSelector;
    /**
     * Null until setupPager runs. Once it is set, setupPager and geocodeLocation do nothing more,
     * and submitSelection and the picker listener start pushing state to the pages.
     */
    MedicalPagerAdapter mapPagerAdapter;

    FusedLocationProviderClient locationClient;
    /**
     * Most recent fix; once it is non-null, showLocationError no longer shows dialogs.
     */
    Location lastLocation;

    LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
            try {
                // When the provider reports no location, the location container is hidden, but the
                // error dialog is only shown while the GPS provider is enabled.
                if (!availability.isLocationAvailable()) {
                    setContainerVisible(false);

                    LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

                    if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        showLocationError(getString(R.string.__t_home_location_retrieve_failed_with_gps));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            try {
                List<Location> locations = result.getLocations();
                // The last element of the batch is the newest fix; geocodeLocation sends a request
                // only while the pager is not built yet.
                if (locations.size() > 0) {
                    lastLocation = locations.get(locations.size() - 1);
                    geocodeLocation();
                    // A null element in the batch leaves the map page's coordinates untouched.
                    if (lastLocation == null)
                        return;

                    // Before setupPager, mapPagerAdapter is null and this call throws into the
                    // catch below, so coordinates only reach the second page once the pager
                    // exists.
                    HospitalMapFragment fragment = (HospitalMapFragment)mapPagerAdapter.instantiateItem(viewPager, 1);
                    fragment.latitude = lastLocation.getLatitude();
                    fragment.longitude = lastLocation.getLongitude();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Set when permissions were denied so that the next onResume skips the GPS check
    boolean permissionDenied;

    /**
     * navigateBack with a null bundle leaves the screen after a refusal.
     */
    @Override
    public void onPermissionsDenied(String[] permissions) {
        super.onPermissionsDenied(permissions);
        permissionDenied = true;
        navigateBack((Bundle) null);
    }

    /**
     * Registers this fragment with the presenter so geocode replies arrive in onMainResponse and
     * the onError overloads.
     */
    @Override
    public void init() {
        super.init();
        presenter.listener = this;
    }

    @Override
    public void bindAppBar(AppBarLayout appBar, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
    }

    /**
     * Both destroy callbacks stop updates and drop the client; whichever runs second finds it null
     * and does nothing. A null client also stops a late getLastLocation success from registering
     * updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
        locationClient = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
        locationClient = null;
    }

    /**
     * The flag is cleared after one skipped check, so only the resume directly after a denial is
     * skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!permissionDenied)
            checkGpsEnabled();
        permissionDenied = false;
    }

    /**
     * Each time an overlay closes, the GPS check runs again.
     */
    @Override
    public void hideOverlay() {
        super.hideOverlay();
        checkGpsEnabled();
    }

    /**
     * Both the GPS and network providers must be on. If either is off, a dialog offers to open
     * settings or leave the screen. If the system service is null, nothing happens at all.
     */
    void checkGpsEnabled() {
        LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isGPSNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // The result comes back through onPermissionResult, which dispatches to granted or
            // denied.
            if (isGPSEnabled && isGPSNetworkEnabled)
                checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
            else {
                DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
                builder.title = getString(R.string.__t_alert_text_gps_disabled_title);
                builder.message = getString(R.string.__t_alert_text_gps_disabled_message);
                builder.positiveText = getString(R.string.__t_alert_text_gps_disabled_yes);
                builder.positiveListener = new OpenLocationSettingsListener(this);
                builder.negativeText = getString(R.string.__t_alert_text_gps_disabled_no);
                builder.negativeListener = new RetryLocationClickListener(this);
                showDialog(builder.build());
            }
        }
    }

    /**
     * Reads the cached last location first. Its success handler then starts updates on the main
     * looper, even when the cached location is null. A cached fix is geocoded at once; otherwise
     * the location container is shown while waiting for updates.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onPermissionsGranted(String[] permissions) {
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // locationClient is null here if the fragment was destroyed before this success
                // arrived, so no updates are started for it.
                if (locationClient != null) {
                    LocationRequest request = LocationRequest.create();
                    // Interval and fastest interval are both 2000 ms, so fixes arrive about every
                    // two seconds.
                    request.setInterval(2000);
                    request.setFastestInterval(2000);
                    locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper()).addOnFailureListener(new LocationFailureListener(SybeTiaLocationFragment.this));
                }
                if (location != null) {
                    lastLocation = location;
                    geocodeLocation();
                } else
                    setContainerVisible(true);
            }

        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                // Failing to read the cached location hides the container and shows the error,
                // unless a fix is already known.
                setContainerVisible(false);
                showLocationError(getString(R.string.__t_home_location_retrieve_failed));
            }
        });
    }

    @Override
    public void onPermissionResult(boolean isAllowed, String[] permissions) {
        super.onPermissionResult(isAllowed, permissions);
        if (isAllowed)
            onPermissionsGranted(permissions);
        else
            onPermissionsDenied(permissions);
    }

    /**
     * Static forwarders into instance methods for the listener classes in this package.
     */
    static void setContainerVisibleFor(SybeTiaLocationFragment fragment, boolean isVisible) {
        fragment.setContainerVisible(isVisible);
    }

    static void showLocationError(SybeTiaLocationFragment fragment, String message) {
        fragment.showLocationError(message);
    }

    // The location error's OK and the GPS prompt's settings button first close the dialog
    static void retryAfterResult(SybeTiaLocationFragment fragment) {
        fragment.openHostPage();
    }

    static void retryAfterFailure(SybeTiaLocationFragment fragment) {
        fragment.openHostPage();
    }

    /**
     * Restarts from the GPS check, which leads back through permissions to a new location lookup.
     */
    static void restartLocationLookup(SybeTiaLocationFragment fragment) {
        fragment.checkGpsEnabled();
    }

    /**
     * GONE rather than INVISIBLE, so the container gives up its space in the layout.
     */
    void setContainerVisible(boolean isVisible) {
        this.locationContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing once a location is known, so a late availability or failure report cannot put
     * an error over a screen that already has a fix; the OK button is wired to
     * RetryLocationListener.
     */
    void showLocationError(String message) {
        if (lastLocation != null)
            return;
        DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
        builder.message = message;
        builder.positiveText = getString(R.string.__t_button_ok);
        builder.positiveListener = new RetryLocationListener(this);
        showDialog(builder.build());
    }

    /**
     * Sends a reverse-geocode request with the fix's latitude and longitude and the google_api_key
     * string to geocode/json. While the pager is not yet built, each location update may send
     * another request; after setupPager, updates send none.
     */
    void geocodeLocation() {
        if (lastLocation != null && mapPagerAdapter == null)
            presenter.sendMainRequestWithPrefix(new MainRequest(0, null, null, null, null, null, null, null, true, lastLocation.getLatitude(), lastLocation.getLongitude(), null, null, null, null, null, null, getString(R.string.google_api_key)), "geocode/json");
    }

    /**
     * Walks the results in order and, within each result, its address components. For every
     * component it re-reads states_map.json and passes the short name to CountryInfo.hasMatched.
     * Both loops stop at the first non-empty match.
     */
    @Override
    public void onMainResponse(MainResponse response, Object... arguments) {
        String text = null;

        List<GeocodeResult> results = response.getGeocodeResults();
        if (!StringUtils.isEmpty(results)) {
            resultLoop:
            for (GeocodeResult result : results) {
                if (result == null)
                    continue;
                List<GeocodeAddressComponent> components = result.getAddressComponents();
                if (!StringUtils.isEmpty(components)) {
                    for (GeocodeAddressComponent component : components) {
                        if (component == null)
                            continue;
                        String shortName = component.getShortName();
                        // try-with-resources closes the asset stream; a read or parse failure sets
                        // text to null so the scan moves on to the next component.
                        try (BufferedSource stateSource = Okio.buffer(Okio.source(context.getAssets().open("states_map.json")))) {
                            String source = stateSource.readByteString().string(Charset.forName("utf-8"));
                            text = JsonUtils.fromJson(source, CountryInfo.class).hasMatched(shortName);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            text = null;
                        }

                        if (!StringUtils.isEmpty(text))
                            break resultLoop;
                    }
                }
            }
        }
        // Example: text equal to categoryCodes[2] sets selectedIndex to 3 and the label to
        // categoryNames[2]; with no match, selectedIndex keeps its previous value.
        if (!StringUtils.isEmpty(text)) {
            for (int i = 0; i < categoryCodes.length; i++) {
                if (text.equals(categoryCodes[i])) {
                    selectedIndex = (i + 1);
                    stateText.setText(categoryNames[i]);
                    break;
                }
            }
        }
        // The pager is built whether or not a state was found.
        setupPager();
    }

    /**
     * A failed geocode still builds the pager, using selectedIndex or the first category.
     */
    @Override
    public void onError(ErrorResponse error, Object... arguments) {
        setupPager();
    }

    @Override
    public void onError(ErrorResponse error) {
        setupPager();
    }

    /**
     * Opens the picker at the current index, or at 0 when nothing is chosen; clicks from other
     * view ids are ignored.
     */
    public void onStateSelectionClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_layout_state_selection:
                hideKeyboard();
                stateSelector.setSelectOptions((selectedIndex < 0 ? 0 : selectedIndex));
                stateSelector.show();
                break;
        }
    }

    /**
     * Builds the two-page adapter with the chosen or default state and the last fix, then links it
     * to the ViewPager and the tab strip.
     */
    private void setupPager() {
        // A screen left before the answer came is still on its way out: it gets no pages.
        if (mapPagerAdapter != null || isRemoving())
            return;

        // Once the pages exist, the location container is hidden for good.
        this.locationContainer.setVisibility(View.GONE);

        // With selectedIndex at -1, the adapter starts with categories[0]'s id.
        mapPagerAdapter = new MedicalPagerAdapter(context, categories.get(selectedIndex < 0 ? 0 : selectedIndex).getId(), this.getChildFragmentManager());
        if (lastLocation != null) {
            mapPagerAdapter.latitude = lastLocation.getLatitude();
            mapPagerAdapter.longitude = lastLocation.getLongitude();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // listContainer is visible only on page 0; moving to any other page also hides the
            // keyboard.
            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    listContainer.setVisibility(View.VISIBLE);
                else {
                    listContainer.setVisibility(View.GONE);
                    hideKeyboard();
                }
            }
        });

        viewPager.setAdapter(mapPagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);

        // Moving to page 1 and back makes onPageSelected run for page 0, which setCurrentItem(0)
        // alone would not do on a fresh adapter, so listContainer's visibility gets set.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);
    }

    /**
     * Acts only after the pager is built and a location is known. It writes the selected state id
     * and the search box text into the first page's SybeTiaMapFragment, then reloads that page's
     * shops.
     */
    void submitSelection() {
        if (mapPagerAdapter != null && lastLocation != null) {
            SybeTiaMapFragment fragment = (SybeTiaMapFragment)mapPagerAdapter.instantiateItem(
                    this.viewPager, 0);
            String state = categories.get(this.selectedIndex).getId();
            String criteria = this.searchInput.getText().toString();

            fragment.state = state;
            fragment.searchText = criteria;

            fragment.loadShops();
        }
    }

    /**
     * Page switching comes from the ViewPager linked to the tab strip in setupPager; tab callbacks
     * add nothing.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
