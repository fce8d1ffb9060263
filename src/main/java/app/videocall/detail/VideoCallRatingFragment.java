/*
 * Binds the rating screen built on VideoCallEndFragment and fills it from the call info in its
 * arguments. onCreate reads ARG_IS_VIDEO_CALL_END and ARG_VIDEO_CALL_INFO into the fields the base
 * class uses, then creates the presenter and calls init before the superclass onCreate. After each
 * view creation, onViewChanged binds the views, wires the rate button and rating bar, resets the
 * rating to zero and shows the other party's photo, name and place of practice. onDestroyView
 * releases all bound views.
 */
package app.videocall.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.imageview.CircleImageView;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class VideoCallRatingFragment extends VideoCallEndFragment implements BeanHolder, HasViews, OnViewChangedListener {
	
	/**
	 * Beans by class; getBean returns null for a class never put.
	 */
	private final Map<Class<?>, Object> injectedBeans = new HashMap<>();
	
	public View contentView;
	
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	
	public static VideoCallRatingBuilder builder() {
		return new VideoCallRatingBuilder();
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
		// Null before onCreateView and after onDestroyView.
		View view = contentView;
		return view == null ? null : view.findViewById(id);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's own notifier is made current while the listener registers, then the
		// previous one is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Bundle arguments = getArguments();
		// Absent keys leave isVideoCallEnded false and videoCallInfo null, which gives the
		// not-ended flow and "-" in place of the call details.
		if (arguments != null) {
			if (arguments.containsKey("ARG_IS_VIDEO_CALL_END")) {
				isVideoCallEnded = arguments.getBoolean("ARG_IS_VIDEO_CALL_END");
			}
			if (arguments.containsKey("ARG_VIDEO_CALL_INFO")) {
				videoCallInfo = Parcels.unwrap(arguments.getParcelable("ARG_VIDEO_CALL_INFO"));
			}
		}
		serviceLocator = AppServiceLocator.getInstance(getActivity());
		FragmentActivity activity = getActivity();
		// Created before init, which sets presenter.listener to this fragment.
		presenter = new ServiceContainer<>(activity, this);
		init();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		// The rating layout is inflated only when the superclass returns no view.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_video_call_update_rating, container, false);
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
		// The screen's own views are released with the common ones, since the fragment can outlive
		// its view.
		profileImage = null;
		usernameView = null;
		placeOfPractice = null;
		ratingBar = null;
		rateButton = null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier.notifyViewChanged(this);
	}
	
	public static class VideoCallRatingBuilder extends FragmentBuilder<VideoCallRatingBuilder, VideoCallEndFragment> {
		@Override
		public VideoCallEndFragment build() {
			// Builds this subclass with the collected arguments; callers see a
			// VideoCallEndFragment.
			VideoCallRatingFragment fragment = new VideoCallRatingFragment();
			fragment.setArguments(args);
			return fragment;
		}
		
		public VideoCallRatingBuilder withVideoCallInfo(VideoCallInfo data) {
			// Stored under the key that onCreate unwraps into videoCallInfo.
			args.putParcelable("ARG_VIDEO_CALL_INFO", Parcels.wrap(data));
			return this;
		}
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
		profileImage = (CircleImageView) hasViews.internalFindViewById(R.id.image_view_profile_img);
		usernameView = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_username);
		placeOfPractice = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_place_of_practice);
		ratingBar = (RatingBar) hasViews.internalFindViewById(R.id.rating_bar);
		rateButton = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_rate);
		// Taps on the rate button go to onRateClick, which matches them by id.
		if (rateButton != null) {
			rateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoCallRatingFragment.this.onRateClick(view);
				}
			});
		}
		
		// Every new view starts idle and unrated: no pending request, rating 0 in whole-star
		// steps, and the button disabled until the listener sees a rating above zero.
		isReady = false;
		rateButton.setEnabled(false);
		ratingBar.setRating(0);
		ratingBar.setStepSize(1f);
		ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(this));
		
		if (videoCallInfo != null) {
			// Photo and name come from the call info; the place of practice row is hidden when
			// that value is empty.
			ImageLoader.load(context, videoCallInfo.getProfileImgOppositeDisplayFormat(), profileImage);
			usernameView.setText(videoCallInfo.getNameOppositeDisplayFormat());
			
			if (StringUtils.isEmpty(videoCallInfo.getDoctorPlaceOfPractice()))
				placeOfPractice.setVisibility(View.GONE);
			else {
				placeOfPractice.setVisibility(View.VISIBLE);
				placeOfPractice.setText(videoCallInfo.getDoctorPlaceOfPractice());
			}
		} else {
			// Without call info, the image loader gets a null source, the name reads "-" and the
			// place row is hidden.
			ImageLoader.load(context, (String) null, profileImage);
			usernameView.setText("-");
			placeOfPractice.setVisibility(View.GONE);
		}
		
		// Brings the button in line with the rating just set.
		updateRateButtonState();
		
		// Runs last, once the toolbar views are bound and the fields read in onCreate are set.
		setupToolbar();
	}
}
