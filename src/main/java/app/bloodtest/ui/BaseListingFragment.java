/*
 * Binds the views of a listing screen to the fields of BloodTestHistoryFragment and drives its
 * setup through the fragment lifecycle. onCreate registers this fragment as a view-change listener
 * on its own notifier, then creates the service locator and presenter before init and the
 * superclass run. onCreateView keeps the root in contentView, and onViewCreated fires the
 * notifier. onViewChanged then looks up each view through internalFindViewById and calls
 * bindAdapter and setupToolbar. onDestroyView clears every bound reference, and ListingBuilder
 * creates instances that carry an argument bundle.
 */
package app.bloodtest.ui;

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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.ServiceContainer;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppServiceLocator;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseListingFragment extends BloodTestHistoryFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view returned by onCreateView; it is null before that and after onDestroyView, and then
     * internalFindViewById returns null for every id.
     */
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Objects stored per class key through putBean; there is one value per class, so a second put
     * for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();

    public static ListingBuilder newBuilder() {
        return new ListingBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        // Lookups only succeed between onCreateView and onDestroyView; an id absent from the
        // layout also yields null, which onViewChanged stores as is.
        return view == null ? null : view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never stored; the cast is unchecked because the map holds plain
        // Object values.
        return (T) beans.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views bound for this fragment are reported to its own notifier while it is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Registration goes to the notifier that is current at this moment, which is why the swap
        // above must come first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // The presenter gets the activity and this fragment; it and serviceLocator are both
        // assigned before init() and super.onCreate run.
        presenter = new ServiceContainer<>(activity, this);
        init();
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so listeners registered later elsewhere
        // do not land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Falls back to this layout only when the superclass supplies no view; attachToRoot is
            // false because the fragment manager attaches the returned root itself.
            contentView = inflater.inflate(R.layout.fragment_base_listing, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed hierarchy's views so the fragment does not keep them while it has no
        // view; onViewChanged fills them again for the next view.
        contentView = null;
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
        refreshLayout = null;
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after contentView is set, so onViewChanged can find the views through
        // internalFindViewById.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        loadingLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) hasViews.internalFindViewById(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) hasViews.internalFindViewById(R.id.image_view_exception_icon);
        messageTitle = (TextView) hasViews.internalFindViewById(R.id.text_view_exception_message);
        messageAction = (TextView) hasViews.internalFindViewById(R.id.text_view_exception_button);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refresh_layout_listing);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view_listing);
        // Called after all views are bound, so the fields hold this view's widgets when adapter
        // binding and toolbar setup run.
        bindAdapter();
        setupToolbar();
    }

    public static class ListingBuilder extends FragmentBuilder<ListingBuilder, BloodTestHistoryFragment> {

        @Override
        public BloodTestHistoryFragment build() {
            // Builds the concrete fragment but exposes it as its superclass type, with the
            // builder's argument bundle attached.
            BaseListingFragment fragment = new BaseListingFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
