/*
 * Searches for hospitals around a point in a chosen state, collects the result pages, and shows
 * them as map markers plus a swipeable card pager. resetSearch sends the first request.
 * onMainResponse appends each page and asks for the next while a token comes back and fewer than
 * three extra pages have been fetched; then it rebuilds markers, cards and camera from the
 * collected list. The map arrives separately in onMapReady, which triggers the same rebuild if
 * results came first. Pager, markers and camera stay in step through showResult and selectMarker,
 * which use one index into both results and markers.
 */
package app.facility.detail;

import android.Manifest;
import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import b.w.y;

import com.zalbevan.google.model.GeocodeResult;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.network.ErrorResponse;
import app.util.StringUtils;
import app.api.request.ApiPresenter;
import app.api.request.BaseFragment;
import app.medical.adapter.LocationPagerAdapter;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;

import java.util.List;
import java.util.Map;

public class HospitalMapFragment extends BaseFragment<MainResponseListener> implements
        MainResponseListener, LocationPagerAdapter.LocationSelectListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    public ViewPager resultPager;
    public String stateCode;
    public Map<String, String> stateSearchKeys;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public double latitude;
    public double longitude;
    /**
     * Number of follow-up pages requested in the current search; resetSearch sets it back to zero.
     */
    public int searchPageCount;
    public List<GeocodeResult> results;
    public LocationPagerAdapter resultAdapter;
    public List<Marker> markers;
    public Marker selectedMarker;
    /**
     * Grows by one on every selection, so the most recently selected marker draws above all
     * others.
     */
    public float markerZIndex;

    /**
     * Static entry point used by the page listener; it forwards to showResult.
     */
    public static void selectPageItem(HospitalMapFragment mapFragment, int position) {
        mapFragment.showResult(position);
    }

    /**
     * Ignores negative positions. Otherwise it highlights the marker at the same index and pans
     * the camera to the result, keeping the current zoom.
     */
    public final void showResult(int position) {
        if (position >= 0) {
            GeocodeResult geocodeInfo = this.results.get(position);
            this.selectMarker(position);

            if (this.googleMap != null && geocodeInfo != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLng(geocodeInfo.getLatLng());
                this.googleMap.animateCamera(update);
            }
        }
    }

    /**
     * Returns the previous selection to the unselected icon before highlighting the new one, so at
     * most one marker shows as selected. index must be a valid position in markers.
     */
    public final void selectMarker(int index) {
        if (this.selectedMarker != null) {
            this.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_unselected));
        }

        this.selectedMarker = this.markers.get(index);
        if (this.selectedMarker != null) {
            this.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
            // Pre-increment assignment: with the counter at 1000, the marker gets 1001 and the
            // counter stays at 1001.
            this.selectedMarker.setZIndex(this.markerZIndex = this.markerZIndex + 1F);
        }
    }

    /**
     * Sends a text-search request with the current coordinates and the current state's search key.
     * A null token asks for the first page; a token taken from a response asks for the page after
     * it.
     */
    public final void searchPlaces(String nextToken) {
        ApiPresenter<MainResponseListener> apiPresenter = this.presenter;
        String apiKey = getString(R.string.google_api_key);
        String stateSearchKey = this.stateSearchKeys.get(this.stateCode);
        double lat = this.latitude;
        double lng = this.longitude;
        apiPresenter.sendMainRequestWithPrefix(new MainRequest(
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        lat,
                        lng,
                        "10000",
                        stateSearchKey,
                        "hospital",
                        "my",
                        null,
                        nextToken,
                        apiKey
                ),
                "place/textsearch/json");
    }

    @Override
    public void init() {
        super.init();
        // Routes the presenter's responses and errors back to this fragment. The subclass creates
        // the presenter before calling init.
        this.presenter.listener = this;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer is enabled only when this check returns true.
        boolean permissionGranted = y.a(this.context,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        if (permissionGranted) {
            this.googleMap.setMyLocationEnabled(true);
        }
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Wipes anything drawn earlier, so markers come only from the rebuild in onMainResponse.
        this.googleMap.clear();
        // Results that arrived before the map get their markers and cards now
        if (!StringUtils.isListEmpty(this.results)) onMainResponse(new MainResponse());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Falls back to index 0 when there is no marker or no marker list.
        int index = 0;
        if (marker != null && !StringUtils.isListEmpty(this.markers)) {
            index = this.markers.indexOf(marker);
        }

        // Moving the pager fires the page listener, which selects the marker and pans the camera,
        // so taps and swipes share one path.
        this.resultPager.setCurrentItem(index, true);
        // Returning true consumes the tap, so the map's own default reaction to a marker click
        // does not run.
        return true;
    }

    /**
     * Starts a new search. The page counter goes back to zero so the paging limit restarts,
     * collected results are dropped, and loading stays shown until the last page or an error ends
     * it.
     */
    public final void resetSearch() {
        this.searchPageCount = 0;
        // Pages still on their way for an earlier state would be added to this one's results
        this.presenter.cancelPendingRequests();
        this.results.clear();
        setHostLoading(true);
        this.searchPlaces(null);
    }

    /**
     * Hands the result's coordinates and name to openMap; a result without a LatLng does nothing.
     */
    public void showResultOnMap(GeocodeResult result) {
        LatLng latLng = result.getLatLng();
        if (latLng != null) {
            openMap(latLng.latitude, latLng.longitude, result.getName());
        }
    }

    @Override
    public void onMainResponse(MainResponse response, Object... args) {
        // A null or empty token marks the last page.
        String nextToken = response.getNextPageToken();
        List<GeocodeResult> geoResults = response.getGeocodeResults();
        if (!StringUtils.isListEmpty(geoResults)) {
            this.results.addAll(geoResults);
        }

        // Trace: the first page returns a token at count 0, so page two is requested and count
        // becomes 1. Pages two and three raise it to 2 and 3. The fourth page's response fails
        // count < 3, so at most four pages are merged.
        boolean initializeSearch = !StringUtils.isStringEmpty(nextToken)
                && this.searchPageCount < 3;
        if (initializeSearch) {
            this.searchPageCount++;
            this.searchPlaces(nextToken);
        } else {
            // Markers and the pager are rebuilt only after the last page. If the map is not ready
            // yet onMapReady builds them, and loading still ends.
            GoogleMap googleMap = this.googleMap;
            if (googleMap != null && this.resultPager != null) {
                // Markers are removed from the map and from the list together, and the selection
                // is cleared, so selectMarker never resets a marker that is gone.
                googleMap.clear();
                this.markers.clear();
                this.selectedMarker = null;

                if (!StringUtils.isListEmpty(this.results)) {
                    LatLngBounds.Builder boundaryBuilder = new LatLngBounds.Builder();
                    for (int index = 0; index < this.results.size(); index++) {
                        GeocodeResult result = this.results.get(index);
                        // Only results with coordinates get a marker and widen the camera bounds.
                        if (result != null) {
                            LatLng latLng = result.getLatLng();

                            if (latLng != null) {
                                MarkerOptions markerOptions = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_unselected))
                                        .position(latLng);
                                boundaryBuilder.include(markerOptions.getPosition());
                                Marker marker = this.googleMap.addMarker(markerOptions);
                                this.markers.add(marker);
                            }
                        }
                    }

                    this.resultAdapter.setResults(this.results);
                    // Shows the first card and highlights its marker, so pager and map start in
                    // step.
                    this.resultPager.setCurrentItem(0);
                    this.selectMarker(0);

                    LatLngBounds bounds = boundaryBuilder.build();
                    // Fits every marker with 22 pixels of padding. The move places the camera at
                    // once, and the animate then runs toward the same target.
                    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 22);
                    this.googleMap.moveCamera(update);
                    this.googleMap.animateCamera(update);
                } else {
                    // With no results the cards are emptied and the camera is left where it is.
                    this.resultAdapter.setResults(this.results);
                }
            }

            // Reached after the final page even when the map or pager is not ready yet.
            setHostLoading(false);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        setHostLoading(false);
        showMessageDialog(error.message);
    }

    @Override
    public void onError(ErrorResponse error, Object... args) {
        setHostLoading(false);
        showMessageDialog(error.message);
    }
}
