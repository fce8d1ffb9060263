/*
 * Adds dependency setup, view binding and an intent builder to MainActivity. onCreate makes
 * viewBinder the current notifier and runs initInjection, which registers this activity, assigns
 * serviceLocator and presenter, and calls refreshState and setup, all before super.onCreate. It
 * then restores the previous notifier and sets the main layout. That triggers onViewChanged, which
 * binds the shared views and calls openSecondaryScreen and setupViews. Callers launch the screen
 * through createIntentBuilder. Its IntentBuilder picks the launcher for startForResult from an
 * optional support fragment, an optional framework fragment, or the context, in that order.
 */
package com.zalbevan.modules.main.activity;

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

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.ServiceContainer;
import app.ui.main.MainActivity;
import app.ui.AppServiceLocator;


import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public MainActivity_()
    {
        new HashMap<>();
    }

    /**
     * Typed lookup used for every binding. It returns null for an id missing from the layout, and
     * a mismatched view type fails at the cast in the caller.
     */
    public <T extends View> T a(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier notifier = viewBinder;
        // Saves the displaced notifier so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration inside initInjection attaches to the current notifier, so this call has to
        // come after viewBinder is made current and before the restore.
        initInjection();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, through the overriding setContentView, so setup() inside
        // initInjection runs with all view fields still null.
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Any later setContentView call rebinds the fields and runs openSecondaryScreen and
        // setupViews again.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        getIntent().getExtras();
        // Keeps state in step with a replaced intent by calling refreshState, as creation does.
        refreshState();
    }

    public final void initInjection()
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceLocator = AppServiceLocator.getInstance(this);
        presenter = new ServiceContainer<>(this, null);
        getIntent().getExtras();
        refreshState();
        setup();
    }

    /**
     * Static entry point for callers. The returned builder already targets MainActivity_ through
     * its constructor.
     */
    public static MainActivity_.IntentBuilder createIntentBuilder(Context context)
    {
        return new MainActivity_.IntentBuilder(context);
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
     * Binds the nine shared view fields in a fixed order before calling openSecondaryScreen and
     * then setupViews, so both see every field assigned.
     */
    public void a(MainActivity_ views)
    {
        appBarLayout = (AppBarLayout)views.a(R.id.app_bar_layout);
        toolbar = (Toolbar)views.a(R.id.toolbar);
        loadingLayout = (RelativeLayout)views.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar)views.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar)views.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout)views.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView)views.a(R.id.image_view_exception_icon);
        messageTitle = (TextView)views.a(R.id.text_view_exception_message);
        messageBody = (TextView)views.a(R.id.text_view_exception_button);
        openSecondaryScreen();
        setupViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MainActivity_.IntentBuilder>
    {
        /**
         * Optional launch sources read by startForResult. When both fragment fields are set,
         * supportFragment_ is used.
         */
        public Fragment fragment_;

        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context)
        {
            super(context, MainActivity_.class);
        }

        // Starts from the support fragment, then the framework fragment, then the context
        @Override
        public PostActivityStarter startForResult(int i)
        {
            androidx.fragment.app.Fragment supportFragment = this.supportFragment_;
            if(supportFragment != null)
            {
                // This route passes only the intent and the request code, so lastOptions is not
                // applied.
                supportFragment.startActivityForResult(intent, i);
            } else
            {
                Fragment fragment = fragment_;
                if(fragment != null)
                {
                    // lastOptions goes in the options Bundle slot of startActivityForResult.
                    fragment.startActivityForResult(intent, i, lastOptions);
                } else
                {
                    Context context = this.context;
                    // An Activity context goes through ActivityCompat, so both the request code
                    // and lastOptions reach it.
                    if(context instanceof Activity)
                    {
                        ActivityCompat.startActivityForResult((Activity) context, intent, i, lastOptions);
                    } else
                    {
                        // A context that is not an Activity uses plain startActivity. Here the
                        // request code i is not passed, so no result is tied to it.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever of the three routes
            // launched the activity.
            return new PostActivityStarter(context);
        }
    }

}
