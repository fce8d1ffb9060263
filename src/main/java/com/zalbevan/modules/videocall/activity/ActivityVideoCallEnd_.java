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

import app.ui.AppServiceLocator;
import app.videocall.ui.VideoCallEndPresenter;
import app.api.request.ServiceContainer;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import j.a.a.c.c_2;
import j.c.d_2;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Final activity over VideoCallEndPresenter. It reads the call info extra, looks up the shared
 * loading and message views, and shows the end-of-call screen once they are found.
 */
public final class ActivityVideoCallEnd_ extends VideoCallEndPresenter implements j.a.a.a.a_2, j.a.a.c.a_2, j.a.a.c.b_2 {
    public final c_2 injector = new c_2();

    public ActivityVideoCallEnd_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T a(int id) {
        // Lookups in a(root) go through findViewById, so they return null until a content view is
        // set.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static c_2.b holds this activity's injector only around initialize and
        // super.onCreate. The earlier value is put back before the layout is set.
        c_2 previousViewBinder = c_2.b;
        c_2.b = injector;
        // initialize runs before super.onCreate, so extras are read and setup runs ahead of the
        // base onCreate.
        this.initialize();
        super.onCreate(savedInstanceState);
        c_2.b = previousViewBinder;
        setContentView(R.layout.activity_video_call_end);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload hands the activity to the injector after super, so lookups
        // see the tree that was set last.
        injector.a((j.a.a.c.a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent rereads the extras. Keys missing from it leave the earlier field values as
        // they were.
        loadIntentExtras();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
        c_2.a((j.a.a.c.b_2) this);

        serviceLocator = AppServiceLocator.getInstance(this);
        presenter = new ServiceContainer<>(this, null);

        // Extras load before setup, so setup sees videoCallInfo from the launching intent.
        loadIntentExtras();

        setup();
    }

    public final void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no key, videoCallInfo is left as it was, and onNavigationReset still
        // runs.
        if ((bundle != null)) {
            if ((bundle.containsKey("ARG_VIDEO_CALL_INFO"))) {
                videoCallInfo = (VideoCallInfo) d_2.a(bundle.getParcelable("ARG_VIDEO_CALL_INFO"));
            }
        }
        onNavigationReset();
    }

    public static VideoCallEndBuilder createIntentBuilder(Context context) {
        return new VideoCallEndBuilder(context);
    }

    @Override
    public void a(j.a.a.c.a_2 root) {
        appBarLayout = ((AppBarLayout) (root.a(R.id.app_bar_layout)));
        toolbar = ((Toolbar) (root.a(R.id.toolbar)));
        loadingLayout = ((RelativeLayout) (root.a(R.id.relative_layout_progress_bar_container)));
        progressBar = ((ProgressBar) (root.a(R.id.progress_bar_loading)));
        materialProgressBar = ((MaterialProgressBar) (root.a(R.id.progress_bar_horizontal)));
        messageLayout = ((LinearLayout) (root.a(R.id.linear_layout_exception_container)));
        messageIcon = ((ImageView) (root.a(R.id.image_view_exception_icon)));
        messageTitle = ((TextView) (root.a(R.id.text_view_exception_message)));
        messageBody = ((TextView) (root.a(R.id.text_view_exception_button)));
        // Runs after every view field is assigned. A view missing from the layout stays null.
        showCallEndScreen();
        setupViews();
    }

    @Override
    public void setContentView(View rootView, ViewGroup.LayoutParams params) {
        super.setContentView(rootView, params);
        injector.a((j.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View rootView) {
        super.setContentView(rootView);
        injector.a((j.a.a.c.a_2) this);
    }

    public static class VideoCallEndBuilder extends j.a.a.b.a_2<VideoCallEndBuilder> {

        public Fragment platformFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public VideoCallEndBuilder(Context context) {
            super(context, ActivityVideoCallEnd_.class);
        }

        @Override
        public j.a.a.b.d_2 a(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context.
            // A plain Context starts the activity with no request code, so no result comes back.
            if ((supportFragment != null)) {
                supportFragment.startActivityForResult(b_4, requestCode);
            } else if ((platformFragment != null)) {
                platformFragment.startActivityForResult(b_4, requestCode, c);
            } else if ((a instanceof Activity)) {
                b.i.e.a_2.a(((Activity) a), b_4, requestCode, c);
            } else {
                a.startActivity(b_4, c);
            }
            return new j.a.a.b.d_2(a);
        }
    }
}
