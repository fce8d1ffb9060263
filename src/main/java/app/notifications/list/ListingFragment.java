/*
 * Notification list screen built on NotificationsFragment. onCreate makes viewBinder current,
 * registers this fragment, sets up the service locator and presenter, calls init, then restores
 * the previous notifier. onCreateView inflates the base listing layout unless the superclass
 * supplies a view, and onViewCreated fires the notifier so a(ListingFragment) binds the widgets,
 * the adapter and the toolbar. onDestroyView clears those references again.
 */
package app.notifications.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;


import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListingFragment extends NotificationsFragment implements HasViews, OnViewChangedListener {
	public View rootView;
	/**
	 * Owned by this fragment: registered in onCreate and fired in onViewCreated.
	 */
	public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public ListingFragment() {
		new HashMap<>();
	}

	/**
	 * Returns null when no view has been created yet or after onDestroyView has cleared rootView.
	 */
	public <T extends View> T a(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override @CallSuper public void onCreate(@Nullable Bundle savedInstanceState) {
		// Make this fragment's notifier the current one while registering
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// Init service locator
		serviceLocator = AppServiceLocator.getInstance(getActivity());

		// Create the service container
		presenter = new ServiceContainer<>(getActivity(), this);

		// Runs once serviceLocator and presenter are set.
		init();

		// Still inside the swapped notifier, so any registration the superclass makes here also
		// lands on viewBinder.
		super.onCreate(savedInstanceState);
		// Restore the previous notifier
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * The builder for this fragment
	 */
	public static class ListingFragmentBuilder extends FragmentBuilder<ListingFragmentBuilder, NotificationsFragment> {
		/**
		 * Returns the new fragment typed as the base class, with the builder's arguments attached.
		 */
		@Override public NotificationsFragment build() {
			ListingFragment fragment = new ListingFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}

	/**
	 * Creates a new builder
	 */
	public static ListingFragmentBuilder newBuilder() {
		return new ListingFragmentBuilder();
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater,
	                                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates the listing layout only when the superclass gave no view, without attaching it
		// to container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_base_listing, container, false);
		}

		return rootView;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged and the widget binding now that rootView is set.
		viewBinder.notifyViewChanged(this);
	}

	@Override public <T extends View> T internalFindViewById(int id) {
		return a(id);
	}

	@Override public void onViewChanged(HasViews hasViews) {
		a(this);
	}

	/**
	 * Each lookup returns null for an id missing from the layout, and no result is null-checked
	 * here.
	 */
	@CallSuper public void a(ListingFragment finder) {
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
		refreshLayout = (SmartRefreshLayout) finder.a(R.id.refresh_layout_listing);
		recyclerView = (RecyclerView) finder.a(R.id.recycler_view_listing);

		// Bind the adapter
		bindAdapter();
		// Setup the toolbar
		setupToolbar();
	}

	/**
	 * Clears rootView and every widget bound in a(...), so a(int) returns null until the next
	 * onCreateView.
	 */
	@CallSuper @Override public void onDestroyView() {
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
		refreshLayout = null;
		recyclerView = null;
	}
}
