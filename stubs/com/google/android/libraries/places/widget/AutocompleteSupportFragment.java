/*
 * Stand-in for the Places SDK's AutocompleteSupportFragment (Play services can't run under
 * Robolectric): a search input (`a`, the name the app reads) whose click asks for a place with an
 * ACTION_AUTOCOMPLETE intent for result, as the SDK opens its search screen. The place that comes
 * back (extras "name", "address", "latitude", "longitude") is reported to the listener; a cancel
 * as RESULT_CANCELED.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.AUTOCOMPLETE";
    public static final int REQUEST_CODE = 30421;

    public EditText a;
    public List<Place.Field> placeFields;
    public PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a = new EditText(inflater.getContext());
        a.setFocusable(false);
        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ACTION_AUTOCOMPLETE), REQUEST_CODE);
            }
        });
        return a;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onError(Status.RESULT_CANCELED);
            return;
        }
        LatLng latLng = data.hasExtra("latitude")
                ? new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)) : null;
        Place place = new Place(data.getStringExtra("name"), data.getStringExtra("address"), latLng);
        a.setText(place.getName());
        listener.onPlaceSelected(place);
    }
}
