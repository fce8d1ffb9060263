/*
 * Supplies the view-bound form of the video-call history list. It builds the instance through a
 * builder that attaches arguments, and inflates the listing layout when the superclass returns no
 * view. In onCreate it makes its own OnViewChangedNotifier current and registers itself, so the
 * notifyViewChanged call in onViewCreated reaches onViewChanged. That binds each widget field,
 * then the adapter, then the toolbar. onDestroyView clears every bound reference again.
 */
package app.videocall.detail;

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

public final class BaseListingFragment extends VideoCallHistoryFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view returned from onCreateView. It is null before creation and after onDestroyView,
     * and in both cases every lookup through a(int) returns null.
     */
    public View contentView;
    /**
     * Notifier owned by this instance. onCreate makes it current so the listener registration
     * lands here, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static class BaseListingFragmentBuilder extends FragmentBuilder<BaseListingFragmentBuilder, VideoCallHistoryFragment> {
        @Override
        public VideoCallHistoryFragment build() {
            // Creates the concrete subclass so its view-binding overrides run, while the declared
            // return type stays the parent; args holds whatever the caller put in through args().
            BaseListingFragment fragment = new BaseListingFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public BaseListingFragment() {
        new HashMap<>();
    }

    public static BaseListingFragmentBuilder builder() {
        return new BaseListingFragmentBuilder();
    }

    /**
     * Lookup that tolerates a missing view: it returns null instead of throwing when the view is
     * not yet created or is already destroyed.
     */
    public <T extends View> T a(int i) {
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it initialises
        OnViewChangedNotifier old_lCurrent = OnViewChangedNotifier.replaceNotifier(null);
        // replaceNotifier hands back the previously current notifier, which was saved above so it
        // can be put back at the end. registerOnViewChangedListener must run while this fragment's
        // notifier is current, or the callback would be attached elsewhere.
        OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service locator and presenter are assigned before init() and super.onCreate run.
        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(bundle);
        // Restores the notifier that was current before, so fragments initialising afterwards are
        // not routed to this one.
        OnViewChangedNotifier.replaceNotifier(old_lCurrent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass gets the first chance to supply a view. Only if it returns null is the
        // listing layout inflated, with attachToRoot false because the fragment manager adds the
        // view itself.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.fragment_base_listing, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound widget, so the fragment, which can outlive its view,
        // keeps no destroyed views; a(int) returns null until the next onCreateView.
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
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires the notifier registered in onCreate; it calls onViewChanged on this fragment,
        // which binds the views.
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
     * Binds each widget field by id from the given fragment's root view; an id missing from the
     * layout leaves that field null. bindAdapter and setupToolbar run only after all fields are
     * assigned.
     */
    public void a(BaseListingFragment view) {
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
        bindAdapter();
        setupToolbar();
    }
}
