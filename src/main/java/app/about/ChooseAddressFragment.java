/*
 * Concrete address-picker screen built on ChooseAddressMapFragment. It takes an optional starting
 * address from its arguments and binds the layout's views once the view exists. It wires their
 * clicks to the parent's onViewClicked, then attaches a Google map and a hidden Places
 * autocomplete widget. Binding is driven by an OnViewChangedNotifier: onCreate registers this
 * fragment, and onViewCreated fires the notifier, which calls onViewChanged and so the
 * view-binding method a(ChooseAddressFragment). A Builder packs the starting address under the
 * same argument key that onCreate reads.
 */
package app.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;

import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.patient.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import java.util.Arrays;
import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ChooseAddressFragment extends ChooseAddressMapFragment implements
        HasViews, OnViewChangedListener {
  /**
   * Notifier scoped to this fragment; onViewCreated fires it, which leads to the view-binding
   * pass.
   */
  public final OnViewChangedNotifier bindDelegate = new OnViewChangedNotifier();

  /**
   * Set in onCreateView and cleared in onDestroyView; while it is null every lookup through a(int)
   * returns null.
   */
  public View rootView;

  public ChooseAddressFragment() {
    new HashMap<>();
  }

  /**
   * Entry point for callers that want to pass a starting address through the Builder.
   */
  public static ChooseAddressFragment.Builder newBuilder() {
    return new ChooseAddressFragment.Builder();
  }

  /**
   * Finds a view inside rootView, so it only yields views between onCreateView and onDestroyView.
   */
  public <T extends View> T a(int id) {
    View view = rootView;
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 20 is the one GpsSettingsListener uses to open system location settings, so
    // returning from that screen checks GPS and permissions again.
    switch (requestCode) {
      case 20:
        checkLocationSettings();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while creating, then restore the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(bindDelegate);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read before init so that a passed-in address is already set when the map later
    // becomes ready.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("ARG_ADDRESS_INFO")) {
        address = (AddressInfo) Parcels.unwrap(args.getParcelable(
            "ARG_ADDRESS_INFO"));
      }
    }
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    // The presenter must exist before init, because init sets presenter.listener.
    presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    // Restores whichever notifier was current before this call, so other fragments' binding is not
    // redirected here.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Uses the parent's view when it supplies one; otherwise the fragment inflates its own layout
    // without attaching it to the container.
    View superView = super.onCreateView(inflater, container, savedInstanceState);
    if (superView != null) {
      rootView = superView;
    } else {
      rootView = inflater.inflate(R.layout.fragment_choose_address, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Dropping the view references lets the destroyed view hierarchy be freed while the fragment
    // object lives on.
    super.onDestroyView();
    rootView = null;
    this.toolbarLayout = null;
    this.appBarLayout = null;
    this.toolbar = null;
    this.loadingLayout = null;
    this.progressBar = null;
    this.materialProgressBar = null;
    this.messageLayout = null;
    this.messageIcon = null;
    this.messageTitle = null;
    this.messageAction = null;
    this.addressView = null;
    this.updateLocationView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged for this fragment, which runs the binding below now that rootView is
    // set.
    bindDelegate.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  /**
   * Binds the parent's view fields, attaches click handlers, shows the current address, then
   * starts the map and autocomplete setup. Click handlers are set only on views that were found.
   */
  public void a(ChooseAddressFragment finder) {
    this.toolbarLayout = finder.a(R.id.linear_layout_toolbar);
    this.appBarLayout = finder.a(R.id.app_bar_layout);
    this.toolbar = finder.a(R.id.toolbar);
    this.loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
    this.progressBar = finder.a(R.id.progress_bar_loading);
    this.materialProgressBar = finder.a(R.id.progress_bar_horizontal);
    this.messageLayout = finder.a(R.id.linear_layout_exception_container);
    this.messageIcon = finder.a(R.id.image_view_exception_icon);
    this.messageTitle = finder.a(R.id.text_view_exception_message);
    this.messageAction = finder.a(R.id.text_view_exception_button);
    this.addressView = finder.a(R.id.text_view_address);
    this.updateLocationView = finder.a(R.id.text_view_update_location);
    FrameLayout mapContainer = finder.a(R.id.map);
    View backButton = finder.a(R.id.icon_text_view_back);
    View addressLayout = finder.a(R.id.relative_layout_address);
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChooseAddressFragment.this.onViewClicked(view);
        }
      });
    }
    if (addressLayout != null) {
      addressLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChooseAddressFragment.this.onViewClicked(view);
        }
      });
    }
    if (updateLocationView != null) {
      updateLocationView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChooseAddressFragment.this.onViewClicked(view);
        }
      });
    }
    // Shows the address passed in the arguments, or empty text when there is none.
    if (address != null) {
      addressView.setText(address.getAddressDisplayFormat());
    } else {
      addressView.setText("");
    }
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager != null) {
        // Reuses a map fragment already held by the child fragment manager, for example after
        // recreation, so a second map is not added to the same container.
        SupportMapFragment mapFragment =
                (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.map, mapFragment);
            transaction.commit();
        }
        // The map is delivered later to onMapReady, which starts the location flow.
        mapFragment.getMapAsync(this);
    }
    // Places must be initialized before the autocomplete widget is configured below.
    Places.initialize(context, getString(R.string.google_api_key));
    autocompleteFragment = (AutocompleteSupportFragment)
            getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);
    if (autocompleteFragment != null) {
        // The autocomplete widget's own view is hidden; tapping the address row forwards a click
        // to it from onViewClicked instead.
        View mapView = autocompleteFragment.getView();
        if (mapView != null) {
            mapView.setVisibility(View.GONE);
        }
        // These are exactly the fields that AutocompleteSelectionListener reads: name, address and
        // coordinates.
        autocompleteFragment.setPlaceFields(Arrays.asList(
                Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        autocompleteFragment.setOnPlaceSelectedListener(
                new AutocompleteSelectionListener(this));
    }
    setupToolbar();
  }

  /**
   * Builds the fragment with its argument bundle; only the address can be set.
   */
  public static class Builder extends FragmentBuilder<ChooseAddressFragment.Builder, ChooseAddressMapFragment> {
    @Override
    public ChooseAddressMapFragment build() {
      ChooseAddressFragment fragment = new ChooseAddressFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public ChooseAddressFragment.Builder setAddress(AddressInfo address) {
      // Stored under the key that onCreate unwraps.
      args.putParcelable("ARG_ADDRESS_INFO", Parcels.wrap(address));
      return this;
    }
  }
}
