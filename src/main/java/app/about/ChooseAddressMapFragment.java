/*
 * Lets the user pick an address on a Google map, from device location, map panning or Places
 * autocomplete. When the map is ready it checks GPS: if GPS is off it shows a settings dialog,
 * otherwise it requests location permissions. Granted permissions give a last known or freshly
 * requested location to center on. Each time the camera comes to rest, its target is
 * reverse-geocoded through the presenter, at most once per second, and onMainResponse writes the
 * result into the shared address field. updateAddressView detaches the camera-idle listener while
 * it animates to a known address, and a timer reattaches it afterwards. The chosen address is
 * returned to the previous screen in a bundle.
 */
package app.about;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;

import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.StringUtils;
import app.api.request.BaseFragment;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;

import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import org.parceler.Parcels;

import java.util.Date;
import java.util.List;

public class ChooseAddressMapFragment extends BaseFragment<MainResponseListener>
        implements MainResponseListener,
                   OnMapReadyCallback {

    /**
     * Shared by autocomplete, geocoding and arguments; while it is null the confirm view is
     * disabled and the map follows device location instead.
     */
    public AddressInfo address;

    public CustomFontTextView addressView;
    public CustomFontTextView updateLocationView;

    public GoogleMap map;
    public AutocompleteSupportFragment autocompleteFragment;

    public FusedLocationProviderClient locationClient;
    public Location lastLocation;
    /**
     * Milliseconds of the last geocode request; it starts at 0, so the first request is never
     * throttled.
     */
    public long lastGeocodeTime;

    @Override
    public void init() {
        super.init();
        // Routes geocode responses and errors back to this fragment's onMainResponse and onError.
        presenter.listener = this;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(false);
        // Panning the map and letting it settle triggers a reverse geocode of the new center.
        map.setOnCameraIdleListener(cameraIdleListener);
        updateAddressView();
        checkLocationSettings();
    }

    /**
     * Does nothing when no LocationManager is available. When the GPS provider is off, the
     * dialog's buttons lead to GpsSettingsListener or GpsCancelListener. Otherwise the permission
     * request continues in onPermissionsGranted.
     */
    public final void checkLocationSettings() {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null ) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
                builder.title = getString(R.string.__t_alert_text_gps_disabled_title);
                builder.message = getString(R.string.__t_alert_text_gps_disabled_message);
                builder.positiveText = getString(
                        R.string.__t_alert_text_gps_disabled_yes);
                builder.positiveListener = new GpsSettingsListener(this);
                builder.negativeText = getString(R.string.__t_alert_text_gps_disabled_no);
                builder.negativeListener = new GpsCancelListener(this);
                showDialog(builder.build());
            } else {
                checkPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
            }
        }
    }

    /**
     * Relies on addressView and updateLocationView already being bound.
     */
    public final void updateAddressView() {
        if (address != null) {
            updateLocationView.setEnabled(true);
            addressView.setText(address.getAddressDisplayFormat());
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            if (map != null) {
                map.clear();
                // Removing the idle listener keeps this programmatic camera move from geocoding
                // over the address just chosen. cameraIdleTimer puts it back 1500 ms later, after
                // the 1000 ms animation.
                map.setOnCameraIdleListener(null);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f),
                        1000, null);
                cameraIdleTimer.start();
            }
        } else {
            addressView.setText("");
            updateLocationView.setEnabled(false);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionsGranted(String[] permissions) {
        // The map may not be ready yet, so the my-location layer is enabled only when it is.
        if (map != null) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
        }

        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A cached fix is used at once. Without one, updates are requested every 2000 ms
                // on the main thread, and locationCallback stops them after the first result.
                if (location != null) {
                    lastLocation = location;
                    moveCameraToLastLocation();
                    stopLocationUpdates();
                } else if (locationClient != null) {
                    LocationRequest request = LocationRequest.create();
                    long interval = 2000;
                    request.setInterval(interval);
                    request.setFastestInterval(interval);
                    locationClient.requestLocationUpdates(
                            request, locationCallback, Looper.getMainLooper())
                            .addOnFailureListener(new LocationFailureListener(
                                    ChooseAddressMapFragment.this));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showRetrieveFailure(
                        ChooseAddressMapFragment.this,
                        getString(R.string.__t_home_location_retrieve_failed));
            }
        });
    }

    /**
     * Centers only when no address is set, so a chosen or passed-in address is never replaced by
     * the device position.
     */
    private void moveCameraToLastLocation() {
        if (address == null && map != null && lastLocation != null) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
    }

    @Override
    public void onMainResponse(MainResponse response, Object... args) {
        // An empty geocode result leaves the current address untouched.
        String address = response.getGeocodeResultFirstAddress();
        if (!StringUtils.isEmpty(address)) {
            if (this.address == null) {
                this.address = new AddressInfo();
            }
            // args[0] is the LatLng passed as the extra argument to sendRequest in
            // requestAddressForLocation.
            LatLng latLng = (LatLng) args[0];
            this.address.setLatitude(latLng.latitude);
            this.address.setLongitude(latLng.longitude);
            this.address.setAddress(address);
            addressView.setText(address);
            updateLocationView.setEnabled(true);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) { }

    @Override
    public void onError(ErrorResponse errorResponse, Object... args) { }

    /**
     * The address row opens autocomplete, back returns with no result, and the confirm view
     * returns the address wrapped under ARG_ADDRESS_INFO.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_layout_address:
                if( autocompleteFragment != null
                        && autocompleteFragment.a != null) {
                    // Forwards the tap through the autocomplete fragment's member a.
                    autocompleteFragment.a.performClick();
                }
                break;
            case R.id.icon_text_view_back:
                navigateBack((Bundle) null);
                break;
            case R.id.text_view_update_location:
                Bundle bundle = new Bundle();
                bundle.putParcelable(
                        "ARG_ADDRESS_INFO",
                        Parcels.wrap(address));
                navigateBack(bundle);
                break;
        }
    }

    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Reports a failure as soon as location becomes unavailable; the update request stays
            // active.
            if (!locationAvailability.isLocationAvailable()) {
                showLocationError(
                        ChooseAddressMapFragment.this,
                        getString(R.string.__t_home_location_retrieve_failed));
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            List<Location> locations = locationResult.getLocations();
            // Takes the last entry, the newest fix in the batch; an empty batch keeps any earlier
            // lastLocation.
            if (locations.size() > 0) {
                lastLocation = locations.get(locations.size() - 1);
            }
            moveCameraToLastLocation();
            stopLocationUpdates();
        }
    };

    /**
     * Also nulls the client, so the null check in onPermissionsGranted's success handler skips
     * requesting updates after a stop.
     */
    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationClient = null;
    }

    @Override
    public void onDestroy() {
        // Stops updates before teardown so the callback does not outlive the fragment.
        stopLocationUpdates();
        super.onDestroy();
    }

    public GoogleMap.OnCameraIdleListener cameraIdleListener =
            new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            requestAddressForLocation(map.getCameraPosition().target);
        }
    };

    // Geocodes the given position, at most once per second.
    public final void requestAddressForLocation(LatLng latLng) {
        // Throttle example: last request at 10000 ms and now 10800 ms gives a gap of 800, which is
        // 1000 or less, so the call returns; at 11001 ms the request is sent.
        long nowTime = new Date().getTime();
        if (latLng == null || nowTime - lastGeocodeTime <= 1000L) {
            return;
        }
        // Dropping pending requests leaves only the newest camera position able to answer.
        presenter.cancelPendingRequests();
        presenter.sendRequest(new MainRequest(0, null, null, null, null, null, null, null,
                true,
                latLng.latitude,
                latLng.longitude,
                null, null, null, null, null, null,
                getString(R.string.google_api_key)),
                "geocode/json",
                latLng);
        lastGeocodeTime = new Date().getTime();
    }

    // Re-attaches the idle listener once the camera animation has had time to finish.
    public CountDownTimer cameraIdleTimer = new CountDownTimer(1500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            map.setOnCameraIdleListener(cameraIdleListener);
        }
    };

    /**
     * Static entry points used by the separate listener classes to reach this fragment.
     */
    public static void showLocationError(
            ChooseAddressMapFragment mapFragment, String error) {
        mapFragment.showMessageDialog(error);
    }

    public static void showRetrieveFailure(
            ChooseAddressMapFragment mapFragment, String error) {
        mapFragment.showMessageDialog(error);
    }

    public static void cancelGpsPrompt(ChooseAddressMapFragment mapFragment) {
        mapFragment.openHostPage();
    }

    public static void dismissGpsPrompt(ChooseAddressMapFragment mapFragment) {
        mapFragment.openHostPage();
    }
}
