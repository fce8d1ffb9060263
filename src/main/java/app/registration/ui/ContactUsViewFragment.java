/*
 * Concrete contact screen that loads the contact strings, inflates the layout, binds views and
 * click handlers, and embeds the map. Binding runs through an OnViewChangedNotifier: onCreate
 * registers this fragment with viewHelper, onViewCreated notifies it, and onViewChanged then calls
 * a(this) to look up the views. View references are cleared in onDestroyView, and a(int) returns
 * null whenever no root view exists. ViewBinderFactory builds this subclass, so callers get the
 * wired fragment rather than the bare parent.
 */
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalbevan.patient.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUsViewFragment extends ContactUsFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ContactUsViewFragment() {
        new HashMap<>();
    }

    /**
     * Looks up a view under the current root; returns null before onCreateView or after
     * onDestroyView, which is why the binder null-checks the clickable views.
     */
    public <T extends View> T a(int viewId) {
        return rootView == null ? null : (T) rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this fragment's notifier while binding, restore the previous one afterwards
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(null);
        // registerOnViewChangedListener has to run after this swap; otherwise this fragment would
        // register with whichever notifier was active before.
        OnViewChangedNotifier.replaceNotifier(viewHelper);

        // Requires the fragment to be attached; a null getActivity() here would throw.
        final Resources res = getActivity().getResources();

        // Register for view changes
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        email = res.getString(R.string.__t_contact_us_email);
        tel = res.getString(R.string.__t_contact_us_tel);

        // Locator and presenter are assigned before init() and before super.onCreate, so both
        // exist for anything those calls do.
        serviceLocator = AppServiceLocator.getInstance(getActivity()); presenter = new ServiceContainer<>(getActivity(), this); init();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(current);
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
        // References are dropped after the parent's teardown so the fragment holds no views of a
        // destroyed hierarchy; the next onViewCreated binds them again.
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

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Triggers onViewChanged, which does the actual lookup; it must follow onCreateView so
        // rootView is already set.
        viewHelper.notifyViewChanged(this);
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
     * Assigns the inherited layout fields from the inflated root; an id absent from the layout
     * leaves that field null.
     */
    public void a(ContactUsViewFragment finder) {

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

        // The map fragment is looked up first so a map restored with the child fragments after
        // recreation is reused instead of a second one being added to the same container.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mapFragment = new SupportMapFragment();
                transaction.add(R.id.map, mapFragment);
                transaction.commit();
            }
            // Requests the map asynchronously; onMapReady receives it and places the marker.
            mapFragment.getMapAsync(this);
        }


        // Runs last, after the toolbar and app bar fields have been bound.
        setupToolbar();
    }

    public static ViewBinderFactory createBinder() {
        return new ViewBinderFactory();
    }

    /**
     * build returns this subclass typed as ContactUsFragment and passes on the arguments collected
     * by the builder.
     */
    public static class ViewBinderFactory extends FragmentBuilder<ViewBinderFactory, ContactUsFragment> {
        @Override
        public ContactUsFragment build() {
            ContactUsViewFragment fragment = new ContactUsViewFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }


}
