/*
 * Builds the screen shown once a video call has ended: it reads the call details from the
 * launching intent and binds the layout's views into fields inherited from VideoCallEndPresenter.
 * onCreate calls initialize before the superclass's onCreate. initialize registers this activity
 * with the injector, creates the service locator and presenter container, reads the extras and
 * calls setup. Later, setContentView makes the injector call onViewChanged, which looks up each
 * view and then calls showCallEndScreen and setupViews. VideoCallEndBuilder builds the intent that
 * opens this activity and chooses which component starts it.
 */
package com.zalbevan.modules.videocall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.ui.AppServiceLocator;
import app.videocall.ui.VideoCallEndPresenter;
import app.api.request.ServiceContainer;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ActivityVideoCallEnd_ extends VideoCallEndPresenter implements HasViews, OnViewChangedListener {
    /**
     * Notifier told about every new content view; initialize adds this activity as its listener,
     * which is what later routes setContentView into onViewChanged.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ActivityVideoCallEnd_() {
        new HashMap<>();
    }

    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier active on entry is saved and the injector made current, so the
        // registerOnViewChangedListener call inside initialize joins this injector rather than
        // another object's; the saved notifier is put back right after.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        // initialize runs before super.onCreate, so fields and extras are set before the
        // superclass's creation code runs, while no layout exists yet.
        this.initialize();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // The layout is set only after the old notifier is restored; the overriding setContentView
        // then fires the injector, which binds the views.
        setContentView(R.layout.activity_video_call_end);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the injector, so every new content view rebinds
        // all view fields and runs showCallEndScreen and setupViews again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced. A field changes only when its key
        // is present, so a new intent without ARG_VIDEO_CALL_INFO leaves the previous
        // videoCallInfo in place.
        loadIntentExtras();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        serviceLocator = AppServiceLocator.getInstance(this);
        presenter = new ServiceContainer<>(this, null);

        loadIntentExtras();

        setup();
    }

    public final void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no bundle or no matching key, videoCallInfo is not touched; when present, the
        // Parceler wrapper is unwrapped back into a VideoCallInfo.
        if ((bundle != null)) {
            if ((bundle.containsKey("ARG_VIDEO_CALL_INFO"))) {
                videoCallInfo = (VideoCallInfo) Parcels.unwrap(bundle.getParcelable("ARG_VIDEO_CALL_INFO"));
            }
        }
        // onNavigationReset is called whether or not any extra was found.
        onNavigationReset();
    }

    public static VideoCallEndBuilder createIntentBuilder(Context context) {
        return new VideoCallEndBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(ActivityVideoCallEnd_ root) {
        // findViewById returns null for an id missing from the current layout, so any of these
        // fields may be null. All of them are assigned before showCallEndScreen and setupViews
        // run.
        appBarLayout = ((AppBarLayout) (root.a(R.id.app_bar_layout)));
        toolbar = ((Toolbar) (root.a(R.id.toolbar)));
        loadingLayout = ((RelativeLayout) (root.a(R.id.relative_layout_progress_bar_container)));
        progressBar = ((ProgressBar) (root.a(R.id.progress_bar_loading)));
        materialProgressBar = ((MaterialProgressBar) (root.a(R.id.progress_bar_horizontal)));
        messageLayout = ((LinearLayout) (root.a(R.id.linear_layout_exception_container)));
        messageIcon = ((ImageView) (root.a(R.id.image_view_exception_icon)));
        messageTitle = ((TextView) (root.a(R.id.text_view_exception_message)));
        messageBody = ((TextView) (root.a(R.id.text_view_exception_button)));
        showCallEndScreen();
        setupViews();
    }

    @Override
    public void setContentView(View rootView, ViewGroup.LayoutParams params) {
        super.setContentView(rootView, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View rootView) {
        super.setContentView(rootView);
        injector.notifyViewChanged(this);
    }

    public static class VideoCallEndBuilder extends ActivityIntentBuilder<VideoCallEndBuilder> {

        public Fragment platformFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public VideoCallEndBuilder(Context context) {
            super(context, ActivityVideoCallEnd_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context, so the result is delivered to the most specific caller that was set. The
            // support fragment path passes no options bundle.
            if ((supportFragment != null)) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if ((platformFragment != null)) {
                platformFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and a plain start is made.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
