/*
 * Runs the hospital search screen. onCreate reads the state code and coordinates from the
 * arguments and installs this fragment's view notifier, so onViewCreated calls back into
 * onViewChanged. That callback binds every view, sets up the result pager and the map, loads the
 * state-to-search-key table from assets, and starts the first search through resetSearch. The
 * search, paging and marker logic lives in HospitalMapFragment; this class only supplies views and
 * starting state.
 */
package app.facility.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalbevan.patient.R;
import com.zalbevan.util.CountryInfo;
import com.zalbevan.util.StateInfo;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;
import app.medical.adapter.LocationPagerAdapter;

import okio.BufferedSource;
import okio.Okio;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalDetailFragment extends HospitalMapFragment implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout. It is set in onCreateView and cleared in onDestroyView, so
     * a(int) returns null outside that window.
     */
    public View rootView;
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();

    public HospitalDetailFragment() {
        new HashMap();
    }

    public static HospitalDetailFragmentBuilder newBuilder() {
        return new HospitalDetailFragmentBuilder();
    }

    /**
     * Looks up a view under rootView, or returns null before the view exists or after it is
     * destroyed.
     */
    public <T extends View> T a(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces. That one is kept here and restored at
        // the end, so the global notifier is swapped only for the length of this onCreate.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(this.viewLifecycle);
        // Registers with the notifier installed on the line above, so onViewChanged runs when
        // onViewCreated fires it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ARG_STATE")) {
                this.stateCode = bundle.getString("ARG_STATE");
            }
            if (bundle.containsKey("ARG_LATITUDE")) {
                this.latitude = bundle.getDouble("ARG_LATITUDE");
            }
            if (bundle.containsKey("ARG_LONGITUDE")) {
                this.longitude = bundle.getDouble("ARG_LONGITUDE");
            }
        }

        // The presenter must exist before init, because init in HospitalMapFragment sets this
        // fragment as the presenter's listener.
        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_go_hospital, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not held; a new set is bound on
        // the next onViewCreated.
        this.rootView = null;
        toolbarLayout = null;
        appBarLayout = null;
        toolbar = null;
        loadingLayout = null;
        progressBar = null;
        materialProgressBar = null;
        messageLayout = null;
        messageIcon = null;
        messageTitle = null;
        messageAction = null;
        resultPager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewLifecycle.notifyViewChanged(this);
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
     * Runs on every view creation, so the result and marker lists, the adapter and the z-index
     * counter all start fresh for the new view.
     */
    public void a(HospitalDetailFragment source) {
        toolbarLayout = (LinearLayout) source.a(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) source.a(R.id.app_bar_layout);
        toolbar = (Toolbar) source.a(R.id.toolbar);
        loadingLayout = (RelativeLayout) source.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) source.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) source.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) source.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) source.a(R.id.image_view_exception_icon);
        messageTitle = (TextView) source.a(R.id.text_view_exception_message);
        messageAction = (TextView) source.a(R.id.text_view_exception_button);
        FrameLayout mapLayout = source.a(R.id.map_2);
        this.resultPager = source.a(R.id.view_pager_location_info);
        // Starting z-index for markers. Each selectMarker adds one, so the first selection draws
        // at 1001 and later selections stack above it.
        markerZIndex = 1000F;
        this.stateSearchKeys = new HashMap();
        this.results = new ArrayList();
        this.markers = new ArrayList();
        this.resultAdapter = new LocationPagerAdapter(this.context, this);
        this.resultPager.setAdapter(this.resultAdapter);
        this.resultPager.addOnPageChangeListener(new HospitalPageListener(this));

        FragmentManager mapManager = getChildFragmentManager();
        if (mapManager != null) {
            // A map fragment restored by the child fragment manager is reused. A new one is added
            // only when the container holds none, so recreation does not stack two maps.
            Fragment existingMap = mapManager.findFragmentById(R.id.map_2);
            if (existingMap instanceof SupportMapFragment) {
                this.mapFragment = (SupportMapFragment) existingMap;
            } else {
                FragmentTransaction mapTransaction = mapManager.beginTransaction();
                this.mapFragment = new SupportMapFragment();
                mapTransaction.add(R.id.map_2, this.mapFragment);
                mapTransaction.commit();
            }
            // The map arrives later in onMapReady, possibly after search results.
            this.mapFragment.getMapAsync(this);
        }

        try (InputStream stateStream = this.context.getAssets().open("states_map.json");
             BufferedSource fileSource = Okio.buffer(Okio.source(stateStream))) {
            String stateJson = fileSource.readByteString().string(Charset.forName("utf-8"));
            CountryInfo countryInfo = JsonUtils.fromJson(stateJson, CountryInfo.class);
            for (StateInfo state : countryInfo.getStatesMalaysia()) {
                // Maps state code to search key. searchPlaces looks up stateCode here, and a code
                // missing from the table yields a null key.
                this.stateSearchKeys.put(state.getStateCode(), state.getSearchKey());
            }
        } catch (Exception ex) {
            // A read or parse failure is only logged. The table keeps any entries added before it,
            // and the search still starts.
            ex.printStackTrace();
        }
        // Must run after the table and the results list exist, since the first request and the
        // reset read them.
        this.resetSearch();
        this.setupToolbar();
    }

    /**
     * Creates the fragment with the caller's argument bundle, which uses the ARG_STATE,
     * ARG_LATITUDE and ARG_LONGITUDE keys read in onCreate.
     */
    public static class HospitalDetailFragmentBuilder extends FragmentBuilder<HospitalDetailFragmentBuilder, HospitalMapFragment> {
        @Override
        public HospitalMapFragment build() {
            HospitalDetailFragment fragment = new HospitalDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
