/*
 * Copies a place picked in the Places autocomplete widget into the owning map fragment's address,
 * creating that address first if it is null, then has the fragment redraw its address text and
 * recenter the map. Autocomplete errors are ignored.
 */
package app.about;

import com.zalbevan.modules.main.model.AddressInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class AutocompleteSelectionListener implements PlaceSelectionListener {
    public final ChooseAddressMapFragment fragment;

    public AutocompleteSelectionListener(ChooseAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        if (fragment.address == null) {
            fragment.address = new AddressInfo();
        }
        fragment.address.setAddress(place.getName() + "\n" + place.getAddress());
        LatLng latLng = place.getLatLng();
        // With no coordinates, the previous latitude and longitude stay in place while the text
        // changes, or stay at the new object's defaults.
        if (latLng != null) {
            fragment.address.setLatitude(latLng.latitude);
            fragment.address.setLongitude(latLng.longitude);
        }
        fragment.updateAddressView();
    }

    @Override
    public void onError(Status status) { }
}
