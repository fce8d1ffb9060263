/*
 * Binds the video-call intro screen to its layout and reads its inputs. onCreate loads the contact
 * number and image spacing from resources, and copies ARG_INTRO_TYPE and ARG_DOCTOR_TYPE from the
 * arguments into introType and doctorType. As in the other concrete fragments, making this
 * instance's notifier current in onCreate lets onViewCreated trigger onViewChanged. That looks up
 * the widgets, wires the contact and search taps, hides the bottom container and the list, and
 * starts the first page load. onDestroyView clears every bound reference.
 */
package app.videocall.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoCallIntroFragment extends VideoCallIntroBaseFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; while it is null, a(int) returns null for every id.
     */
    public View contentView;
    /**
     * Notifier made current in onCreate and fired in onViewCreated to run the binding in
     * onViewChanged.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static class VideoCallIntroFragmentBuilder extends FragmentBuilder<VideoCallIntroFragmentBuilder, VideoCallIntroBaseFragment> {
        public VideoCallIntroBaseFragment build() {
            // Creates this concrete subclass under the parent type, carrying the caller's intro
            // and doctor type in args.
            VideoCallIntroFragment fragment = new VideoCallIntroFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public VideoCallIntroFragment() {
        new HashMap<>();
    }

    public static VideoCallIntroFragmentBuilder builder() {
        return new VideoCallIntroFragmentBuilder();
    }

    /**
     * Finds a child of the root view by id, or returns null when the root is absent.
     */
    public <T extends View> T a(int i) {
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it initialises
        OnViewChangedNotifier old_lCurrent = OnViewChangedNotifier.replaceNotifier(null);
        // The previous notifier was saved just above and is restored at the end; registration
        // below targets this fragment's notifier because it is current.
        OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        Resources resources = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        resources.getString(R.string.__t_video_call_medical_team);
        resources.getString(R.string.__t_video_call_doctor);
        // The contact number that onActionClick uses for the contact action.
        this.contactNumber = resources.getString(R.string.__t_contact_us_tel);
        // getDimension returns pixels as a float for the current screen density; it becomes the
        // gap below each intro image.
        this.imageSpacing = resources.getDimension(R.dimen._5sdp);
        Bundle arguments = getArguments();
        // Each argument is copied only if present. A missing key leaves its field null, and
        // buildRequest then sends a null intro type.
        if (arguments != null) {
            if (arguments.containsKey("ARG_INTRO_TYPE")) {
                this.introType = arguments.getString("ARG_INTRO_TYPE");
            }
            if (arguments.containsKey("ARG_DOCTOR_TYPE")) {
                this.doctorType = arguments.getString("ARG_DOCTOR_TYPE");
            }
        }
        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        init();
        // The locator, presenter and init() are set up before the superclass onCreate.
        super.onCreate(bundle);
        // Puts back the notifier that was current before this onCreate.
        OnViewChangedNotifier.replaceNotifier(old_lCurrent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass is kept; otherwise the intro layout is inflated unattached.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.fragment_video_call_intro, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound widget, including both intro containers, so nothing from
        // a destroyed view is kept.
        this.contentView = null;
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
        this.refreshLayout = null;
        this.recyclerView = null;
        this.introImagesContainer = null;
        this.bottomContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires the notifier registered in onCreate, which calls onViewChanged.
        this.lifecycleHelper.notifyViewChanged(this);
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
     * Looks up each widget by id from the given fragment's root; an id missing from the layout
     * leaves its field null.
     */
    public void a(VideoCallIntroFragment view) {
        this.toolbarLayout = (LinearLayout) view.a(R.id.linear_layout_toolbar);
        this.appBarLayout = (AppBarLayout) view.a(R.id.app_bar_layout);
        this.toolbar = (Toolbar) view.a(R.id.toolbar);
        this.loadingLayout = (RelativeLayout) view.a(R.id.relative_layout_progress_bar_container);
        this.progressBar = (ProgressBar) view.a(R.id.progress_bar_loading);
        this.materialProgressBar = (MaterialProgressBar) view.a(R.id.progress_bar_horizontal);
        this.messageLayout = (LinearLayout) view.a(R.id.linear_layout_exception_container);
        this.messageIcon = (ImageView) view.a(R.id.image_view_exception_icon);
        this.messageTitle = (TextView) view.a(R.id.text_view_exception_message);
        this.messageAction = (TextView) view.a(R.id.text_view_exception_button);
        this.refreshLayout = (SmartRefreshLayout) view.a(R.id.refresh_layout_listing);
        this.recyclerView = (RecyclerView) view.a(R.id.recycler_view_listing);
        this.introImagesContainer = (LinearLayout) view.a(R.id.linear_layout_intro_images);
        this.bottomContainer = (LinearLayout) view.a(R.id.linear_layout_bottom_container);
        // Contact and search have no fields. Each gets a listener only when present, and both
        // route to onActionClick, which tells them apart by id.
        View contactView = view.a(R.id.image_view_contact);
        View searchView = view.a(R.id.text_view_search);
        if (contactView != null) {
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoCallIntroFragment.this.onActionClick(view);
                }
            });
        }
        if (searchView != null) {
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoCallIntroFragment.this.onActionClick(view);
                }
            });
        }
        // The bottom container and the list start hidden; onDataLoaded shows the bottom container
        // once a response arrives.
        this.bottomContainer.setVisibility(View.GONE);
        this.refreshLayout.setVisibility(View.GONE);
        // setupViews must run before setupList, because it creates the adapter passed there; with
        // a null adapter the list would have nothing to show.
        setupViews();
        setupList(this.adapter, this.recyclerView, null);
        // The first page load starts as soon as the views are bound, with the list already set up
        // to receive it.
        loadPage(true, false);
        // The toolbar is set up last, after all widget fields exist.
        setupToolbar();
    }
}
