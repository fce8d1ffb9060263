/*
 * Medical shops screen built on SybeTiaLocationFragment. onCreate loads the state code and name
 * arrays, the service locator and the presenter, and registers this fragment on its own notifier.
 * onCreateView inflates the parent layout unless the superclass supplies a view, and onViewCreated
 * fires the notifier, which reaches a(MedicalShopsFragment) to look up widgets, build the category
 * picker and set up the toolbar. onDestroyView drops those view references. onActivityResult
 * re-checks GPS after the location settings screen or the permission request returns, and
 * categoryCodes and categoryNames must already be loaded in onCreate before a(...) builds the
 * list.
 */
package app.facility.detail;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import b.w.y;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.zalbevan.util.IdValue;
import com.base.widget.CustomFontTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;


import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MedicalShopsFragment extends SybeTiaLocationFragment implements HasViews, OnViewChangedListener {
	public View rootView;
	/**
	 * Owned by this fragment: onCreate registers this fragment on it and onViewCreated fires it,
	 * so widget binding runs once for each created view.
	 */
	public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public MedicalShopsFragment() {
		new HashMap<>();
	}

	/**
	 * Looks a view up inside rootView, returning null before onCreateView has run or after
	 * onDestroyView has cleared rootView; the caller's cast decides the widget type.
	 */
	public <T extends View> T a(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater,
	                                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Only when the superclass returns no view is the parent layout inflated, and it is not
		// attached to container because the fragment manager does that.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_medical_shops_parent, container, false);
		}

		return rootView;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires the listener registered in onCreate, so onViewChanged and the widget lookup run
		// only after the view exists and rootView is set.
		viewBinder.notifyViewChanged(this);
	}

	@Override @CallSuper public void onCreate(@Nullable Bundle savedInstanceState) {
		// Make this fragment's notifier the current one while registering
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(viewBinder);
		Resources resources = getActivity().getResources();
		// Registers on viewBinder because it was made current on the line before.
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// Load the state codes and names
		categoryCodes = resources.getStringArray(R.array.array_state_codes);
		// Codes and names are paired by index: a(...) reads names[i] for every i below
		// codes.length, so the names array must be at least as long as the codes array.
		categoryNames = resources.getStringArray(R.array.array_state_names);

		// Init service locator
		serviceLocator = AppServiceLocator.getInstance(getActivity());

		// Create the service container
		presenter = new ServiceContainer<>(getActivity(), this);

		// Runs after serviceLocator and presenter are assigned, so anything init does with them
		// sees these instances.
		init();

		// Still inside the swapped notifier, so any listener the superclass registers during
		// onCreate also lands on viewBinder.
		super.onCreate(savedInstanceState);
		// Restore the previous notifier
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override public <T extends View> T internalFindViewById(int id) {
		return a(id);
	}

	@Override public void onViewChanged(HasViews hasViews) {
		a(this);
	}

	/**
	 * The lookups return null for ids missing from the layout; only the state selection row is
	 * null-checked, and searchInput is dereferenced directly, so the layout must contain
	 * edit_text_search.
	 */
	@CallSuper public void a(MedicalShopsFragment finder) {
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
		stateText = (CustomFontTextView) finder.a(R.id.text_view_state);
		searchInput = (EditText) finder.a(R.id.edit_text_search);
		listContainer = (LinearLayout) finder.a(R.id.linear_layout_search_container);
		tabLayout = (SlidingTabLayout) finder.a(R.id.sliding_tab_layout);
		viewPager = (ViewPager) finder.a(R.id.view_pager);
		locationContainer = (RelativeLayout) finder.a(R.id.relative_layout_retrieving_location);

		View stateSelectionLayout = finder.a(R.id.linear_layout_state_selection);
		if (stateSelectionLayout != null) {
			stateSelectionLayout.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					onStateSelectionClicked(v);
				}
			});
		}
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		// Reuses the list when the view is recreated, and clears it so the entries are not added
		// twice.
		if (categories == null) {
			categories = new ArrayList<>();
		} else {
			categories.clear();
		}
		// The entry with the empty id comes first, so states sit at index i+1; with codes {A, B}
		// the list is [all, A, B], and selectedIndex 0 selects the all entry.
		categories.add(new IdValue("", getString(R.string.__t_medical_shop_category_all)));
		for (int i = 0, size = categoryCodes.length; i < size; i++) {
			categories.add(new IdValue(categoryCodes[i], categoryNames[i]));
		}
		selectedIndex = 0;
		stateSelector = y.a(getContext(), new StateSelectionListener(this));
		// The picker receives the list only after it is complete.
		stateSelector.setPicker(categories);
		// Runs last, after toolbar and appBarLayout have been bound.
		setupToolbar();
	}

	/**
	 * Clears rootView and every widget found in a(...), so a(int) returns null until the next
	 * onCreateView; categories and stateSelector are kept.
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
		stateText = null;
		searchInput = null;
		listContainer = null;
		tabLayout = null;
		viewPager = null;
		locationContainer = null;
	}

	/**
	 * The builder for this fragment
	 */
	public static class ShopsFragmentBuilder extends FragmentBuilder<ShopsFragmentBuilder,
			SybeTiaLocationFragment> {
		/**
		 * Returns the new fragment typed as the base class, with the builder's arguments attached.
		 */
		@Override public SybeTiaLocationFragment build() {
			MedicalShopsFragment fragment = new MedicalShopsFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}

	/**
	 * Creates a new builder
	 */
	public static ShopsFragmentBuilder newBuilder() {
		return new ShopsFragmentBuilder();
	}

	@CallSuper @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Check result
		switch (requestCode) {

			// Location settings
			case 20:
				// Returns from the settings screen opened by OpenLocationSettingsListener; GPS is
				// re-checked whatever the resultCode.
				checkGpsEnabled();
				break;

			// Location permission
			case 2000:
				// Retry only if the location permissions are granted
				if (y.a(context,
						new String[]{
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION
						})) {
					checkGpsEnabled();
				}
				break;

			// Any other request code is handled only by the superclass call above.
			default:
				break;
		}
	}
}
