/*
 * Binds the online doctors screen's views and sets up the grid that DoctorListFragment fills page
 * by page. onCreate reads the doctor type from the arguments and creates the presenter and adapter
 * before init, since init hands the presenter this fragment as listener. Each time a view is
 * created, onViewChanged binds it, prepares the two-column grid and the refresh layout, and starts
 * loading page 1. onDestroyView releases the same references, including the list views.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.ServiceContainer;
import app.doctor.list.ContextDoctorListAdapter;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class OnlineDoctorsFragment extends DoctorListFragment implements BeanHolder, HasViews, OnViewChangedListener {
	
	/**
	 * Beans by class; getBean gives null for a class never put.
	 */
	private final Map<Class<?>, Object> injectedBeans = new HashMap<>();
	
	public View contentView;
	
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	public static OnlineDoctorsBuilder builder() {
		return new OnlineDoctorsBuilder();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getBean(Class<T> key) {
		return (T) injectedBeans.get(key);
	}
	
	@Override
	public <T> void putBean(Class<T> key, T value) {
		injectedBeans.put(key, value);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		View view = contentView;
		return view == null ? null : view.findViewById(id);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Bundle arguments = getArguments();
		// Without ARG_DOCTOR_TYPE, doctorType stays null, the request carries null and the toolbar
		// title uses "-".
		if (arguments != null && arguments.containsKey("ARG_DOCTOR_TYPE")) {
			doctorType = arguments.getString("ARG_DOCTOR_TYPE");
		}
		serviceLocator = AppServiceLocator.getInstance(getActivity());
		FragmentActivity activity = getActivity();
		// Both must exist before init: DoctorListFragment.init sets presenter.listener, and the
		// load callbacks fill the adapter.
		presenter = new ServiceContainer<>(activity, this);
		FragmentActivity adapterActivity = getActivity();
		adapter = new ContextDoctorListAdapter(adapterActivity, this);
		init();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The online doctors layout is inflated only when the superclass returns no view.
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_video_call_online_doctors, container, false);
		}
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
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
		// The list views are released too, as the fragment can outlive its view.
		refreshLayout = null;
		recyclerView = null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
		
		// Two spans per row: a doctor takes one span and a null item, through
		// DoctorSpanSizeLookup, takes both.
		final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
		layoutManager.setSpanSizeLookup(new DoctorSpanSizeLookup(this));
		// recyclerView is used without a null check, so the layout must contain
		// recycler_view_listing.
		recyclerView.setLayoutManager(layoutManager);
		
		// Kept hidden until onOnlineDoctorsLoaded makes it visible, so the list shows nothing
		// before the first success.
		refreshLayout.setVisibility(View.GONE);
		// Item taps reach openDoctorProfile and the adapter's refresh calls reach onRefresh.
		adapter.listener = this;
		adapter.refreshListener = this;
		setupList(adapter, recyclerView, refreshLayout);
		
		// Page 1 with the loading indicator; this runs again each time the view is recreated,
		// restarting from page 1.
		loadDoctors(true, false);
		setupToolbar();
	}
	
	public static class OnlineDoctorsBuilder extends FragmentBuilder<OnlineDoctorsBuilder, DoctorListFragment> {
		
		@Override
		public DoctorListFragment build() {
			// Builds this subclass with the collected arguments, though the declared type is
			// DoctorListFragment.
			OnlineDoctorsFragment fragment = new OnlineDoctorsFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
