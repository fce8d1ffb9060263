/*
 * Shows shops of one category on a Google map, with a swipeable card pager below it. loadShops
 * cancels pending requests, clears the list and asks the server for shops matching state, category
 * and searchText. onMainResponse appends the reply, draws one marker per shop that has a location,
 * fills the cards and fits the camera to the markers. A checked category button reloads the shops,
 * and a tapped marker moves the pager; focusShop highlights a shop's marker and pans to it.
 * SybeTiaMapFragment binds the views and creates the lists this code relies on.
 */
package app.facility.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.request.BaseFragment;
import app.core.AppApplication;
import app.medical.adapter.ShopPagerAdapter;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;

import app.network.ErrorResponse;
import app.util.StringUtils;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

import b.w.y;

import java.util.List;

public class SybeTiaMapBaseFragment extends BaseFragment<MainResponseListener> implements MainResponseListener, ShopPagerAdapter.ShopSelectListener, CompoundButton.OnCheckedChangeListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    RadioGroup    categoryGroup;
    ViewPager categoryPager;

    SupportMapFragment mapFragment;

    String[] categoryCodes;
    String[] categoryNames;

    RadioButton selectedButton;
    ShopPagerAdapter categoryAdapter;

    /**
     * markers gets one entry per shop that has a LatLng, so its indexes match medicalShops only
     * while every shop has one.
     */
    List<SybeTiaInfo> medicalShops;
    List<Marker> markers;

    Marker selectMarker;
    GoogleMap googleMap;
    /**
     * Incremented on each highlight, so the most recently selected marker draws above all others.
     */
    float markerZIndex;
    /**
     * Query parameters for loadShops: category follows the checked button, while state and
     * searchText are set from outside, for example by submitSelection.
     */
    String category;
    String searchText;
    String state;

    @Override
    public void init() {
        super.init();
        presenter.listener = this;
    }

    /**
     * The previous button is unchecked here by hand. Its listener is detached for that
     * setChecked(false), so the uncheck does not re-enter this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (selectedButton != null) {
                selectedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12ssp));
                selectedButton.setTypeface(AppApplication.regularFont);
                selectedButton.setOnCheckedChangeListener(null);
                selectedButton.setChecked(false);
                selectedButton.setOnCheckedChangeListener(this);
            }
        }
        if (isChecked) {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
            buttonView.setTypeface(AppApplication.semiBoldFont);
            this.category = (String)buttonView.getTag();
            loadShops();
        } else {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12ssp));
            buttonView.setTypeface(AppApplication.regularFont);
        }
        // Runs for unchecked callbacks too, so a button that was just unchecked also becomes
        // selectedButton.
        this.selectedButton = (RadioButton) buttonView;
    }

    @Override @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer is turned on only when the y.a call returns true for the two
        // location permissions.
        if (y.a(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            this.googleMap.setMyLocationEnabled(true);
        }
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.clear();
        // Shops that arrived before the map get their markers and cards now
        if (!StringUtils.isEmpty(medicalShops)) onMainResponse(new MainResponse());
    }

    static void focusShopAt(SybeTiaMapBaseFragment fragment, int shopIndex) {
        fragment.focusShop(shopIndex);
    }

    /**
     * Returning true consumes the tap, so the map's default marker handling is skipped. A marker
     * not in the list gives indexOf -1, which ViewPager treats as page 0.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        int position = 0;
        if (marker != null && !StringUtils.isEmpty(markers))
            position = markers.indexOf(marker);
        categoryPager.setCurrentItem(position, true);
        return true;
    }

    void loadShops() {
        // An answer still on its way for an earlier choice would be added to this one's list
        presenter.cancelPendingRequests();
        // Emptied before the request so that onMainResponse's addAll builds the new result from
        // scratch.
        medicalShops.clear();
        setLoadingVisible(true);
        presenter.sendMainRequest(new MainRequest(1, null, null, state, category, searchText, null, presenter.getLoginToken(), false, 0.0, 0.0, null, null, null, null, null, null, null), "get-medical-shops");
    }

    /**
     * Negative indexes are ignored. The marker is picked by the same index as the shop, and the
     * camera moves only when the map is ready and the shop is non-null.
     */
    void focusShop(int shopIndex) {
        if (shopIndex >= 0) {
            SybeTiaInfo shop = medicalShops.get(shopIndex);

            highlightMarker(shopIndex);

            if (googleMap != null && shop != null) {
                CameraUpdate camera = CameraUpdateFactory.newLatLng(shop.getLatLng());
                googleMap.animateCamera(camera);
            }
        }
    }

    public void openShopDetails(SybeTiaInfo item) {
        FragmentBuilder builder = SybeTiaDetailFragment.newBuilder();
        builder.args().putParcelable("ARG_MEDICAL_SHOP_INFO", Parcels.wrap(item));
        Fragment fragment = new SybeTiaDetailFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    /**
     * Appends rather than replaces, relying on loadShops having cleared the list. Drawing waits
     * for both the map and the pager; until then shops are only collected, and onMapReady draws
     * them later.
     */
    @Override
    public void onMainResponse(MainResponse response, Object... arguments) {
        List<SybeTiaInfo> shops = response.getMedicalShops();

        if (!StringUtils.isEmpty(shops))
            this.medicalShops.addAll(shops);

        if (googleMap != null && categoryPager != null) {
            googleMap.clear();
            markers.clear();
            selectMarker = null;

            if (!StringUtils.isEmpty(medicalShops)) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                SybeTiaInfo item;

                for (int i = 0; i < medicalShops.size(); i++) {
                    item = medicalShops.get(i);

                    if (item != null) {
                        LatLng latLng = item.getLatLng();

                        if (latLng != null) {
                            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_unselected)).position(latLng);
                            boundsBuilder.include(options.getPosition());

                            Marker marker = googleMap.addMarker(options);
                            markers.add(marker);
                        }
                    }
                }
                this.categoryAdapter.setShops(medicalShops);
                this.categoryPager.setCurrentItem(0);
                // The first card and its marker start out selected.
                highlightMarker(0);

                // 22 is the padding in pixels around the bounds; moveCamera jumps there and
                // animateCamera then runs the same update.
                CameraUpdate camera = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 22);
                googleMap.moveCamera(camera);
                googleMap.animateCamera(camera);
            } else
                this.categoryAdapter.setShops(medicalShops);
        }
        setLoadingVisible(false);
    }

    @Override
    public void onError(ErrorResponse error) {
        // Both error overloads hide the loading view and show the server's message.
        setLoadingVisible(false);
        showMessageDialog(error.message);
    }

    @Override
    public void onError(ErrorResponse errorResponse, Object... arguments) {
        setLoadingVisible(false);
        showMessageDialog(errorResponse.message);
    }

    /**
     * Gives the previous marker back its unselected icon, then marks markers[shopIndex] as
     * selected and raises markerZIndex so it draws above all others.
     */
    void highlightMarker(int shopIndex) {
        if (selectMarker != null)
            selectMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_unselected));
        selectMarker = markers.get(shopIndex);
        if (selectMarker != null) {
            selectMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
            selectMarker.setZIndex(++markerZIndex);
        }
    }
}
