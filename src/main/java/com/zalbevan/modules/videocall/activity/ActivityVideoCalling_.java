/*
 * Builds the in-call video screen. It reads the call id and call details from the intent, loads
 * the label strings used by the mute and video toggles, and binds the remote and local video
 * containers, the timer and the control buttons. onCreate calls initialize before the superclass's
 * onCreate. initialize loads the resources, registers this activity with the injector, creates the
 * service locator and presenter container, reads the extras and calls setup. When setContentView
 * installs the layout, the injector calls onViewChanged, which binds the views, sends four click
 * targets to onClick, and then calls initCall and setupViews. VideoCallingBuilder builds the
 * launching intent and chooses which component starts it.
 */
package com.zalbevan.modules.videocall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import androidx.core.content.ContextCompat;

import app.ui.AppServiceLocator;
import app.videocall.ui.VideoCallActivity;
import app.api.request.ServiceContainer;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ActivityVideoCalling_ extends VideoCallActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier told about each new content view; after initialize registers this activity, it
     * drives view binding and the initCall call.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ActivityVideoCalling_() {
        new HashMap<>();
    }

    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is saved and the injector made current so the registration inside
        // initialize attaches here; the saved notifier is restored once the superclass's onCreate
        // returns.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        // initialize runs before super.onCreate, so labels, extras and dependencies exist before
        // the superclass's creation logic, though no views are bound yet.
        this.initialize();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // The layout goes in last; its setContentView fires the injector, so initCall runs only
        // after the video containers have been looked up.
        setContentView(R.layout.activity_video_calling);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the injector. Two calls would bind the views twice
        // and also run initCall twice.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent has its extras read again; fields whose key is missing keep their
        // earlier values.
        loadIntentExtras();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
        // Label strings are read once here, before setup, so the mute and video toggles can switch
        // text without further resource lookups.
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The string resource names are crossed: muteOffLabel takes the voice-mute icon and
        // muteOnLabel the plain voice icon, so that pairing is what sets the toggle's displayed
        // states.
        muteOffLabel = resources_.getString(R.string.icon_voice_mute);
        muteOnLabel = resources_.getString(R.string.icon_voice);
        resumeLabel = resources_.getString(R.string.icon_voice_call);
        pauseLabel = resources_.getString(R.string.icon_video_call);
        // Both drawables are loaded, but neither result is assigned to anything.
        ContextCompat.getDrawable(this, R.drawable.icon_mute_voice);
        ContextCompat.getDrawable(this, R.drawable.icon_voice);

        serviceLocator = AppServiceLocator.getInstance(this);
        presenter = new ServiceContainer<>(this, null);

        loadIntentExtras();

        setup();
    }

    public final void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null)) {
            // callId is set only when CALL_ID is present. Bundle.getString can still return null
            // if the key maps to a null or non-string value.
            if ((bundle.containsKey("CALL_ID"))) {
                callId = bundle.getString("CALL_ID");
            }
            if ((bundle.containsKey("ARG_VIDEO_CALL_INFO"))) {
                // When present, videoCallInfo is unwrapped from its Parceler wrapper; without the
                // key it keeps its previous value.
                videoCallInfo = (VideoCallInfo) Parcels.unwrap(bundle.getParcelable("ARG_VIDEO_CALL_INFO"));
            }
        }
        // onNavigationReset runs whether or not any extras were found.
        onNavigationReset();
    }

    public static VideoCallingBuilder createIntentBuilder(Context context) {
        return new VideoCallingBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(ActivityVideoCalling_ root) {
        // Lookups return null for ids missing from the current layout, so fields may be null;
        // every null check below guards only the attachment of a listener.
        appBarLayout = ((AppBarLayout) (root.a(R.id.app_bar_layout)));
        toolbar = ((Toolbar) (root.a(R.id.toolbar)));
        loadingLayout = ((RelativeLayout) (root.a(R.id.relative_layout_progress_bar_container)));
        progressBar = ((ProgressBar) (root.a(R.id.progress_bar_loading)));
        materialProgressBar = ((MaterialProgressBar) (root.a(R.id.progress_bar_horizontal)));
        messageLayout = ((LinearLayout) (root.a(R.id.linear_layout_exception_container)));
        messageIcon = ((ImageView) (root.a(R.id.image_view_exception_icon)));
        messageTitle = ((TextView) (root.a(R.id.text_view_exception_message)));
        messageBody = ((TextView) (root.a(R.id.text_view_exception_button)));
        remoteContainer = ((RelativeLayout) (root.a(R.id.view_remote)));
        localContainer = ((RelativeLayout) (root.a(R.id.view_local)));
        timerText = ((CustomFontTextView) (root.a(R.id.text_view_video_call_timer)));
        muteButton = ((IconTextView) (root.a(R.id.icon_text_view_mute)));
        videoButton = ((IconTextView) (root.a(R.id.icon_text_view_voice_call)));
        // End-call and switch-camera views are not kept in fields; they are only needed to attach
        // their click listeners.
        View view_image_view_end_call = root.a(R.id.image_view_end_call);
        View view_icon_text_view_switch_camera = root.a(R.id.icon_text_view_switch_camera);
        if ((view_image_view_end_call != null)) {
            // All four click targets (end call, switch camera, mute, video) forward to one
            // onClick, which must tell them apart from the view it receives.
            view_image_view_end_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivityVideoCalling_.this.onClick(view);
                }
            });
        }
        if ((view_icon_text_view_switch_camera != null)) {
            view_icon_text_view_switch_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivityVideoCalling_.this.onClick(view);
                }
            });
        }
        if ((muteButton != null)) {
            muteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivityVideoCalling_.this.onClick(view);
                }
            });
        }
        if ((videoButton != null)) {
            videoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivityVideoCalling_.this.onClick(view);
                }
            });
        }
        // initCall runs after the remote and local containers and every control are bound, then
        // setupViews runs.
        initCall();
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

    public static class VideoCallingBuilder extends ActivityIntentBuilder<VideoCallingBuilder> {

        public Fragment platformFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public VideoCallingBuilder(Context context) {
            super(context, ActivityVideoCalling_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, then an Activity
            // context; only the support fragment path omits the options bundle.
            if ((supportFragment != null)) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if ((platformFragment != null)) {
                platformFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot return a result, so requestCode is
                // ignored and a plain startActivity is used.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
