/*
 * Concrete video call detail screen that binds its views by id and shows the other party of the
 * call. onCreate reads the call info from the arguments, builds the presenter and registers for
 * view change notices. onCreateView inflates the layout unless the parent supplies one, and
 * onViewCreated then fires the notice. That notice looks up every view and fills the profile
 * image, name, remark and place of practice. onDestroyView drops all view references. Instances
 * come from Builder, which carries the call info as an argument.
 */
package app.videocall.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class VideoCallDetailFragment extends VideoCallDetailBaseFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public VideoCallDetailFragment() {
        new HashMap<>();
    }

    public static VideoCallDetailFragment.Builder newInstance() {
        return new VideoCallDetailFragment.Builder();
    }

    /**
     * Looks up a view under the stored root. It returns null before onCreateView and after
     * onDestroyView, when the root is cleared.
     */
    public <T extends View> T a(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is the current one while it registers and initialises
        OnViewChangedNotifier previousFinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewFinder);
        Resources resources = getActivity().getResources();

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        noRemarkText = resources.getString(R.string.__t_history_details_no_remark);
        Bundle args = getArguments();
        if (null != args) {
            // Call info stays null when the argument is missing; view binding then falls back to
            // placeholder text.
            if (args.containsKey("ARG_VIDEO_CALL_INFO"))
                videoCallInfo = (VideoCallInfo) Parcels.unwrap(args.getParcelable("ARG_VIDEO_CALL_INFO"));
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // The arguments, service locator and presenter are all in place before init() and the base
        // onCreate run.
        presenter = new ServiceContainer<>(activity, this);
        init();

        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so the registration above applies only to
        // this fragment's viewFinder.
        OnViewChangedNotifier.replaceNotifier(previousFinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;

        // A layout returned by the parent is used as is; only a null result inflates the detail
        // layout, without attaching it to the container.
        layout = super.onCreateView(inflater, container, savedInstanceState);
        rootView = layout;
        if (layout == null) {
            rootView = inflater.inflate(R.layout.fragment_video_call_detail_v2, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing references after the view is destroyed avoids holding the old view tree; the
        // next onViewChanged binds them again.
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
        profileImageView = null;
        usernameView = null;
        practiceView = null;
        remarkView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which binds the views; this relies on onCreateView
        // having set rootView first.
        viewFinder.notifyViewChanged(this);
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
     * Binds every view field by id, then fills the views from videoCallInfo. The layout must
     * contain each id used below, because the text views are used without null checks.
     */
    public void a(VideoCallDetailFragment hasViews) {
        toolbarLayout = hasViews.a(R.id.linear_layout_toolbar);
        appBarLayout = hasViews.a(R.id.app_bar_layout);
        toolbar = hasViews.a(R.id.toolbar);
        loadingLayout = hasViews.a(R.id.relative_layout_progress_bar_container);
        progressBar = hasViews.a(R.id.progress_bar_loading);
        materialProgressBar = hasViews.a(R.id.progress_bar_horizontal);
        messageLayout = hasViews.a(R.id.linear_layout_exception_container);
        messageIcon = hasViews.a(R.id.image_view_exception_icon);
        messageTitle = hasViews.a(R.id.text_view_exception_message);
        messageAction = hasViews.a(R.id.text_view_exception_button);
        profileImageView = hasViews.a(R.id.image_view_profile);
        usernameView = hasViews.a(R.id.text_view_username);
        practiceView = hasViews.a(R.id.text_view_place_of_practice);
        remarkView = hasViews.a(R.id.text_view_remark);
        if (null != videoCallInfo) {
            ImageLoader.loadImage(context, videoCallInfo.getProfileImgOppositeDisplayFormat(), profileImageView);
            usernameView.setText(videoCallInfo.getNameOppositeDisplayFormat());
            remarkView.setText(videoCallInfo.getVideoCallRemarkDisplayFormat(noRemarkText));
            // The place of practice row is hidden when the value is null or empty; otherwise it is
            // shown with its text.
            if (StringUtils.isNullOrEmpty(videoCallInfo.getDoctorPlaceOfPractice())) {
                practiceView.setVisibility(View.GONE);
            } else {
                practiceView.setVisibility(View.VISIBLE);
                practiceView.setText(videoCallInfo.getDoctorPlaceOfPractice());
            }
        } else {
            // Without call info, the image loader gets a null URL. The name becomes a dash, the
            // remark shows the no-remark text and the place row is hidden.
            ImageLoader.loadImage(context, (String) null, profileImageView);
            usernameView.setText("-");
            remarkView.setText(noRemarkText);
            practiceView.setVisibility(View.GONE);
        }
        // Toolbar setup comes last, after the toolbar views have been found above.
        setupToolbar();
    }

    /**
     * Builder whose arguments carry the call info. build() returns the base type, so callers that
     * need the concrete class must cast.
     */
    public static class Builder extends FragmentBuilder<VideoCallDetailFragment.Builder, VideoCallDetailBaseFragment> {
        public VideoCallDetailBaseFragment build() {
            VideoCallDetailBaseFragment fragment = new VideoCallDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public VideoCallDetailFragment.Builder setVideoCallInfo(VideoCallInfo videoCallInfo) {
            // Uses the same key that onCreate reads and handleBack writes.
            args.putParcelable("ARG_VIDEO_CALL_INFO", Parcels.wrap(videoCallInfo));
            return this;
        }
    }
}
