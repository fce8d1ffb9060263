/*
 * Contact screen logic: it opens an email draft or a chat with the configured contact, and shows
 * one fixed location on a map. The email and tel fields start null here and are filled by the
 * subclass from string resources; the map arrives through onMapReady once the subclass requests
 * it.
 */
package app.registration.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.BaseFragment;
import app.util.StringUtils;

public class ContactUsFragment extends BaseFragment implements OnMapReadyCallback {

    public String email;
    public String tel;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;

    /**
     * Dispatches on the clicked view's id; the email branch returns silently when no address is
     * set, the fragment is detached, or no installed app resolves the mailto intent, so
     * startActivity is never called with an intent nothing can handle.
     */
    public void onContactClick(View view) {
        switch (view.getId()) {
            case R.id.relative_layout_email:
                if (StringUtils.isEmpty(email)) {
                    return;
                }
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + email));
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (emailIntent.resolveActivity(activity.getPackageManager()) == null) {
                    return;
                }
                startActivity(emailIntent);
                return;
            case R.id.relative_layout_contact:
                openWhatsApp(tel);
                return;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        LatLng location = new LatLng(3.0316433, 101.7076904);
        // Clears earlier markers before adding one, so a repeated callback still leaves a single
        // marker.
        googleMap.clear();
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        // moveCamera centres on the point at once, then animateCamera zooms to level 15 around the
        // same point.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.addMarker(new MarkerOptions().position(location));
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_contact_us_title));
    }

}
