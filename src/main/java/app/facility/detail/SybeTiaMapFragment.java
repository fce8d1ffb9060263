/*
 * Binds views, resources and arguments for SybeTiaMapBaseFragment. onCreate reads the category
 * arrays and the optional ARG_STATE and creates the presenter, all under a scoped
 * OnViewChangedNotifier. onViewCreated then triggers onViewChanged, which finds every view, adds
 * one radio button per category, sets up the card pager and the child SupportMapFragment, and
 * starts the first loadShops. onDestroyView drops the view references so the next onViewChanged
 * binds fresh ones, and MapFragmentBuilder creates instances that carry arguments.
 */
package app.facility.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.request.ServiceContainer;
import app.core.AppApplication;
import app.medical.adapter.ShopPagerAdapter;

import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.zalbevan.util.IdValue;
import com.google.android.gms.maps.SupportMapFragment;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SybeTiaMapFragment extends SybeTiaMapBaseFragment implements HasViews, OnViewChangedListener {
    /**
     * Collects the listener registered during onCreate and calls onViewChanged once the view
     * exists.
     */
    private final OnViewChangedNotifier viewHelper;
    private View rootView;

    public SybeTiaMapFragment() {
        viewHelper = new OnViewChangedNotifier();
        new HashMap<>();
    }

    public static MapFragmentBuilder newMapFragmentBuilder() {
        return new MapFragmentBuilder();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so lookups fail softly outside the
     * view's lifetime.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) return null;
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes registerOnViewChangedListener attach this fragment to viewHelper; the
        // previous notifier is put back at the end of onCreate.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        Resources res = getActivity().getResources();

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        categoryCodes = res.getStringArray(R.array.array_medical_shop_category_codes);
        categoryNames = res.getStringArray(R.array.array_medical_shop_category_names);
        res.getDimension(R.dimen._4sdp);

        Bundle arguments = getArguments();

        // Without ARG_STATE, state stays null and loadShops sends a null state.
        if (arguments != null && arguments.containsKey("ARG_STATE"))
            state = arguments.getString("ARG_STATE");

        // The presenter must exist before init, because init makes this fragment its listener.
        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the parent when one is supplied, otherwise inflates the shop map
        // layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_medical_shops_map, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // With categoryPager cleared, a reply that arrives after the view is gone updates the shop
        // list but draws nothing; onViewChanged assigns these fields again.
        super.onDestroyView();
        rootView = null;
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
        categoryGroup = null;
        categoryPager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Notifies after the base setup, so onViewChanged sees the new root view.
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        toolbarLayout = finder.internalFindViewById(R.id.linear_layout_toolbar);
        appBarLayout = finder.internalFindViewById(R.id.app_bar_layout);
        toolbar = finder.internalFindViewById(R.id.toolbar);
        loadingLayout = finder.internalFindViewById(R.id.relative_layout_progress_bar_container);
        progressBar = finder.internalFindViewById(R.id.progress_bar_loading);
        materialProgressBar = finder.internalFindViewById(R.id.progress_bar_horizontal);
        messageLayout = finder.internalFindViewById(R.id.linear_layout_exception_container);
        messageIcon = finder.internalFindViewById(R.id.image_view_exception_icon);
        messageTitle = finder.internalFindViewById(R.id.text_view_exception_message);
        messageAction = finder.internalFindViewById(R.id.text_view_exception_button);
        categoryGroup = finder.internalFindViewById(R.id.radio_group_category);
        FrameLayout mapContainer = finder.internalFindViewById(R.id.map_1);
        categoryPager = finder.internalFindViewById(R.id.view_pager_location_info);

        // Starting z-index for highlights; the first highlighted marker gets 1001.
        markerZIndex = 1000;

        new HashMap<>();
        // Fresh lists on each view creation, so shops and markers from a previous view are
        // dropped.
        medicalShops = new ArrayList();
        markers = new ArrayList();

        List<IdValue> categoryList = new ArrayList<>();

        // Pairs codes and names by position, so categoryNames must be at least as long as
        // categoryCodes.
        int i = categoryCodes.length;
        for (int j = 0; j < i; j++)
            categoryList.add(new IdValue(categoryCodes[j], categoryNames[j]));
        RadioButton radioButton;
        for (i = 0; i < categoryList.size(); ++i) {
            IdValue category = categoryList.get(i);
            // Only the first category starts checked, becoming the initial category and
            // selectedButton; setChecked runs before the listener is attached, so it starts no
            // load.
            boolean isChecked = i == 0;
            final View radioView = LayoutInflater.from(context).inflate(R.layout.item_radio_button_category, null);

            radioButton = radioView.findViewById(R.id.radio_button_category);
            if (radioButton != null) {
                radioButton.setTag(category.getId());
                radioButton.setText(category.getValue());
                radioButton.setChecked(isChecked);

                if (isChecked) {
                    this.category = category.getId();
                    this.selectedButton = radioButton;
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
                    radioButton.setTypeface(AppApplication.semiBoldFont);
                } else {
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12ssp));
                    radioButton.setTypeface(AppApplication.regularFont);
                }
                radioButton.setOnCheckedChangeListener(this);
            }
            // The inflated root is added to the group even when no radio button was found in it.
            categoryGroup.addView(radioView);
        }

        categoryAdapter = new ShopPagerAdapter(context, this);
        categoryPager.setAdapter(categoryAdapter);
        // Card swipes are reported to SybeTiaPageListener.
        categoryPager.addOnPageChangeListener(new SybeTiaPageListener(this));

        FragmentManager fragmentManager = getChildFragmentManager();
        // A map fragment already in the child manager, for example after recreation, is reused
        // instead of adding a second one to map_1.
        if (fragmentManager != null) {
            this.mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_1);
            if (this.mapFragment == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                this.mapFragment = new SupportMapFragment();
                fragmentTransaction.add(R.id.map_1, this.mapFragment);
                fragmentTransaction.commit();
            }

            // onMapReady comes later; shops loaded before then are drawn from there.
            this.mapFragment.getMapAsync(this);
        }

        // The first load uses the first category and the ARG_STATE state, with searchText still
        // null.
        loadShops();
        setupToolbar();
    }

    /**
     * Creates a SybeTiaMapFragment carrying the builder's arguments, so an ARG_STATE set here is
     * read in onCreate.
     */
    public static final class MapFragmentBuilder extends FragmentBuilder<MapFragmentBuilder, SybeTiaMapBaseFragment> {
        @Override
        public SybeTiaMapBaseFragment build() {
            SybeTiaMapFragment fragment = new SybeTiaMapFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
