/*
 * Shows one doctor's profile ahead of a video-call payment. The doctor record arrives wrapped in
 * the ARG_DOCTOR_INFO argument and is unwrapped in onCreate. It is written into the profile
 * widgets once the view is bound. As in the other concrete fragments, onCreate makes this
 * instance's notifier current and registers the fragment, and onViewCreated fires it.
 * onViewChanged then looks up the widgets, wires the proceed button, fills the profile and sets up
 * the toolbar, and onDestroyView nulls the widget references again.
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
import androidx.core.content.ContextCompat;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import app.util.ImageLoader;
import app.util.StringUtils;

import b.w.y;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class VideoCallDoctorInfoFragment extends VideoCallPaymentFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; null outside the view's lifetime, which makes every a(int)
     * lookup return null.
     */
    public View contentView;
    /**
     * Per-instance notifier made current during onCreate and fired from onViewCreated to trigger
     * view binding.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static class VideoCallDoctorInfoFragmentBuilder extends FragmentBuilder<VideoCallDoctorInfoFragmentBuilder, VideoCallPaymentFragment> {
        @Override
        public VideoCallPaymentFragment build() {
            // Returns this concrete subclass under the parent type, with the caller's args
            // attached as fragment arguments.
            VideoCallDoctorInfoFragment fragment = new VideoCallDoctorInfoFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public VideoCallDoctorInfoFragment() {
        new HashMap<>();
    }

    public static VideoCallDoctorInfoFragmentBuilder builder() {
        return new VideoCallDoctorInfoFragmentBuilder();
    }

    /**
     * Finds a child of the root view by id, or returns null when no root view exists.
     */
    public <T extends View> T a(int i) {
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it initialises
        OnViewChangedNotifier old_lCurrent = OnViewChangedNotifier.replaceNotifier(null);
        // The previous notifier was saved just above and is put back at the end of onCreate. The
        // listener registration below attaches to this fragment's notifier because it is current
        // at that point.
        OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Resources come from the activity, so onCreate expects the fragment to be attached.
        Resources resources = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The terms text, refund-policy text and the blue highlight colour are stored in inherited
        // fields before the superclass onCreate runs.
        this.termsText = resources.getString(R.string.__t_about_tnc);
        this.policyText = resources.getString(R.string.__t_about_refund_policy);
        this.highlightColor = ContextCompat.getColor(getActivity(), R.color.color_app_blue);
        Bundle arguments = getArguments();
        // The doctor record is optional. Without the argument, userInfo keeps its current value,
        // and if that is null the bind step takes the placeholder branch.
        if (arguments != null && arguments.containsKey("ARG_DOCTOR_INFO")) {
            this.userInfo = (UserInfo) Parcels.unwrap(arguments.getParcelable("ARG_DOCTOR_INFO"));
        }
        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        init();
        // The service locator, presenter and init() are all set up before the superclass onCreate
        // runs.
        super.onCreate(bundle);
        // Puts back the notifier that was current before this onCreate began.
        OnViewChangedNotifier.replaceNotifier(old_lCurrent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass wins. Otherwise the doctor-info layout is inflated without
        // attaching it to the container.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.fragment_video_call_doctor_info, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound widget, including the profile fields, so no destroyed
        // view is held after the view is gone.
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
        this.profileImageView = null;
        this.ratingView = null;
        this.usernameView = null;
        this.doctorTypesView = null;
        this.placeView = null;
        this.languagesView = null;
        this.priceView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires the notifier registered in onCreate; this lands in onViewChanged below.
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
     * Looks up every widget field by id from the given fragment's root; an id absent from the
     * layout leaves its field null.
     */
    public void a(VideoCallDoctorInfoFragment view) {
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
        this.profileImageView = (ImageView) view.a(R.id.image_view_profile);
        this.ratingView = (CustomFontTextView) view.a(R.id.text_view_rating);
        this.usernameView = (CustomFontTextView) view.a(R.id.text_view_username);
        this.doctorTypesView = (CustomFontTextView) view.a(R.id.text_view_doctor_types);
        this.placeView = (CustomFontTextView) view.a(R.id.text_view_place_of_practice);
        this.languagesView = (CustomFontTextView) view.a(R.id.text_view_languages);
        this.priceView = (CustomFontTextView) view.a(R.id.text_view_price);
        // Proceed has no field. A listener is attached only if the layout contains the view, and
        // each tap calls onProceedClick.
        View proceedView = view.a(R.id.text_view_proceed);
        if (proceedView != null) {
            proceedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoCallDoctorInfoFragment.this.onProceedClick(view);
                }
            });
        }
        // isLoading is reset on every view binding, including when the view is recreated.
        this.isLoading = false;
        // With a record, each widget shows the record's display-format text, and languages are
        // wrapped in a formatted string resource.
        if (this.userInfo != null) {
            ImageLoader.loadProfileImage(this.context, this.userInfo.getProfileImg(), this.profileImageView);
            this.ratingView.setText(this.userInfo.getOverallRatingDisplayFormat2());
            this.usernameView.setText(this.userInfo.getUsernameDisplayFormat());
            this.doctorTypesView.setText(this.userInfo.getDoctorTypesDisplayFormat(this.context));
            this.languagesView.setText(getString(R.string.__t_video_call_languages, this.userInfo.getPreferLanguagesDisplayFormat(this.context)));
            this.priceView.setText(this.userInfo.getDoctorPriceDisplayFormat());
            // The place line is hidden when the place of practice is empty and shown with its text
            // otherwise, so both outcomes set visibility explicitly.
            if (StringUtils.isEmptyText(this.userInfo.getPlaceOfPractice())) {
                this.placeView.setVisibility(View.GONE);
            } else {
                this.placeView.setVisibility(View.VISIBLE);
                this.placeView.setText(this.userInfo.getPlaceOfPracticeDisplayFormat());
            }
        } else {
            // Without a record, the image loader is given a null source, the rating shows 0 and
            // the name a dash. The types, place and languages lines are hidden, and the price text
            // is produced by formatting 0.0.
            ImageLoader.loadProfileImage(this.context, null, this.profileImageView);
            this.ratingView.setText("0");
            this.usernameView.setText("-");
            this.doctorTypesView.setVisibility(View.GONE);
            this.placeView.setVisibility(View.GONE);
            this.languagesView.setVisibility(View.GONE);
            this.priceView.setText(y.a(0.0));
        }
        // The toolbar is set up last, after all profile fields are filled.
        setupToolbar();
    }
}
