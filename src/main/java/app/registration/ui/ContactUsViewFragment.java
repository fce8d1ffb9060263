package app.registration.ui;

import android.content.res.Resources;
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

import com.zalbevan.patient.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ContactUsViewFragment extends ContactUsFragment implements j.a.a.a.a_2, j.a.a.c.a_2, j.a.a.c.b_2 {

    public View rootView;
    public final j.a.a.c.c_2 viewHelper = new j.a.a.c.c_2();

    public ContactUsViewFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T a(int viewId) {
        // Returns null before onCreateView, after onDestroyView, and when the id is not in the
        // layout.
        return rootView == null ? null : (T) rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this fragment's notifier while binding, restore the previous one afterwards
        j.a.a.c.c_2 current = j.a.a.c.c_2.b;
        j.a.a.c.c_2.b = viewHelper;

        final Resources res = getActivity().getResources();

        // Register for view changes
        j.a.a.c.c_2.a((j.a.a.c.b_2) this);

        // Read here so onContactClick has values before the view exists; if the email resource is
        // empty, tapping the email row does nothing.
        email = res.getString(R.string.__t_contact_us_email);
        tel = res.getString(R.string.__t_contact_us_tel);

        serviceLocator = AppServiceLocator.getInstance(getActivity()); presenter = new ServiceContainer<>(getActivity(), this); init();

        super.onCreate(savedInstanceState);

        // Restored only after init() and super.onCreate have run, so the swap covers both of them.
        j.a.a.c.c_2.b = current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Check if view has been set at super
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            // Use the contact us layout by default
            rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view; dropping these references lets the destroyed
        // hierarchy be collected, and a() returns null until a new view exists.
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

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewHelper.a((j.a.a.c.a_2) this);
    }

    @Override
    public void a(j.a.a.c.a_2 finder) {

        toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) finder.a(R.id.app_bar_layout);
        toolbar = (Toolbar) finder.a(R.id.toolbar);
        loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
        messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
        messageAction = (TextView) finder.a(R.id.text_view_exception_button);
        FrameLayout map = (FrameLayout) finder.a(R.id.map);

        // Bind events
        View emailView;
        View contactView;
        // Either row may be missing from the layout, so listeners are attached only to the views
        // actually found.
        emailView = finder.a(R.id.relative_layout_email);
        contactView = finder.a(R.id.relative_layout_contact);

        // Click listeners
        if (emailView != null) {
            emailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactUsViewFragment.this.onContactClick(view);
                }
            });
        }

        if (contactView != null) {
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactUsViewFragment.this.onContactClick(view);
                }
            });
        }

        // The map fragment is placed into the R.id.map container, and getMapAsync later calls
        // onMapReady on this fragment. Without a fragment manager this is skipped and the map
        // stays empty.
        b.m.a.h_2 fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            b.m.a.o transaction = new b.m.a.a_2((b.m.a.i_2) fragmentManager);
            mapFragment = new SupportMapFragment();
            transaction.a(R.id.map, mapFragment);
            transaction.a();
            mapFragment.getMapAsync(this);
        }


        setupToolbar();
    }

    public static ViewBinderFactory createBinder() {
        return new ViewBinderFactory();
    }

    public static class ViewBinderFactory extends j.a.a.b.c_2<ViewBinderFactory, ContactUsFragment> {

    }


}
