/*
 * Binds the medical team screen's views and turns taps on the doctor type entries into calls to
 * onDoctorTypeClick. onCreate sets the title, service locator and presenter and calls init before
 * the superclass onCreate, with this fragment's own notifier installed so that it registers itself
 * as a view listener. onCreateView records the root view, onViewCreated then triggers
 * onViewChanged, which looks views up through internalFindViewById, and onDestroyView drops those
 * references again. Beans are kept in a per-fragment map keyed by class.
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
import androidx.fragment.app.FragmentActivity;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class MedicTeamsFragment extends DoctorTypeFragment implements BeanHolder, HasViews, OnViewChangedListener {
	
	/**
	 * Per-instance bean store; getBean returns null for a class never put, and its unchecked cast
	 * holds because putBean pairs each key with a value of that class.
	 */
	private final Map<Class<?>, Object> injectedBeans = new HashMap<>();
	
	public View contentView;
	
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	public static MedicTeamsBuilder builder() {
		return new MedicTeamsBuilder();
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
		// The static notifier is swapped for this fragment's own, so registerOnViewChangedListener
		// attaches this fragment to it; the previous notifier is put back at the end so later
		// registrations go elsewhere.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		Resources resources = getActivity().getResources();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		title = resources.getString(R.string.__t_video_call_medical_team);
		serviceLocator = AppServiceLocator.getInstance(getActivity());
		FragmentActivity activity = getActivity();
		// Title, locator and presenter are set first so that they exist when init and
		// super.onCreate run.
		presenter = new ServiceContainer<>(activity, this);
		init();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view from the superclass takes precedence; the medic teams layout is inflated only
		// when it returns null.
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_video_call_medic_teams, container, false);
		}
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The fragment can outlive its view, so every bound view is released here and bound again
		// by the next onViewChanged.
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
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged on this fragment, registered in onCreate, now that contentView is
		// set.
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
		// Each doctor type entry present in the layout forwards the tapped view to
		// onDoctorTypeClick; entries the layout lacks are skipped by the null checks.
		View doctorType2View = hasViews.internalFindViewById(R.id.linear_layout_doctor_type_2);
		View doctorType3View = hasViews.internalFindViewById(R.id.linear_layout_doctor_type_3);
		View doctorType4View = hasViews.internalFindViewById(R.id.linear_layout_doctor_type_4);
		View doctorType5View = hasViews.internalFindViewById(R.id.linear_layout_doctor_type_5);
		View doctorType6View = hasViews.internalFindViewById(R.id.linear_layout_doctor_type_6);
		if (doctorType2View != null) {
			doctorType2View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicTeamsFragment.this.onDoctorTypeClick(view);
				}
			});
		}
		if (doctorType3View != null) {
			doctorType3View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicTeamsFragment.this.onDoctorTypeClick(view);
				}
			});
		}
		if (doctorType4View != null) {
			doctorType4View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicTeamsFragment.this.onDoctorTypeClick(view);
				}
			});
		}
		if (doctorType5View != null) {
			doctorType5View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicTeamsFragment.this.onDoctorTypeClick(view);
				}
			});
		}
		if (doctorType6View != null) {
			doctorType6View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicTeamsFragment.this.onDoctorTypeClick(view);
				}
			});
		}
		// Called after the views are bound, since the toolbar fields were null until now.
		setupToolbar();
	}
	
	public static class MedicTeamsBuilder extends FragmentBuilder<MedicTeamsBuilder, DoctorTypeFragment> {
		
		@Override
		public DoctorTypeFragment build() {
			MedicTeamsFragment fragment = new MedicTeamsFragment();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
