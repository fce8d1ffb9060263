/*
 * Shows the about-us content page: a toolbar plus an image view filled with a background drawable.
 * onCreate loads the drawable and makes this fragment's notifier current while registering for
 * callbacks. The notifyViewChanged call in onViewCreated therefore reaches onViewChanged, which
 * binds views through a(AboutUsFragment) and passes the drawable to ImageLoader. Views are looked
 * up in rootView, so lookups return null before onCreateView and after onDestroyView. Builder
 * creates the fragment with its arguments attached.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.api.request.ServiceContainer;
import app.util.ImageLoader;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsFragment extends BaseAboutFragment implements HasViews, OnViewChangedListener {
    public AboutUsFragment() {
        new HashMap<>();
    }

    public static Builder newInstance() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while registering for view-change callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // registerOnViewChangedListener targets the current notifier, so this replacement has to
        // happen first.
        OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The drawable is fetched here, before any view exists, so it is ready when view binding
        // loads it into aboutImageView.
        backgroundDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_02);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current when onCreate started.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content layout is inflated only if the base class supplies no view. rootView is what
        // a(int) searches.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_us_content, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference once the hierarchy is destroyed, so a(int) returns null
        // afterwards.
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
        aboutImageView = null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until this point so that the views found by id already exist.
        notifier.notifyViewChanged(this);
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
     * A view absent from the layout comes back null. aboutImageView is passed to ImageLoader as
     * found, together with the drawable loaded in onCreate.
     */
    public void a(AboutUsFragment views) {
        toolbarLayout = views.a(R.id.linear_layout_toolbar);
        appBarLayout = views.a(R.id.app_bar_layout);
        toolbar = views.a(R.id.toolbar);
        loadingLayout = views.a(R.id.relative_layout_progress_bar_container);
        progressBar = views.a(R.id.progress_bar_loading);
        materialProgressBar = views.a(R.id.progress_bar_horizontal);
        messageLayout = views.a(R.id.linear_layout_exception_container);
        messageIcon = views.a(R.id.image_view_exception_icon);
        messageTitle = views.a(R.id.text_view_exception_message);
        messageAction = views.a(R.id.text_view_exception_button);
        aboutImageView = views.a(R.id.image_view_about_us);
        ImageLoader.loadImage(context, backgroundDrawable, aboutImageView);
        // The toolbar is set up only after toolbar and appBarLayout have been assigned.
        setupToolbar();
    }

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public View rootView;

    /**
     * Returns null when rootView is unset; otherwise the match is cast to the caller's expected
     * view type.
     */
    public <T extends View> T a(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * build returns a new AboutUsFragment, typed as BaseAboutFragment, carrying the builder's
     * arguments.
     */
    public static class Builder extends FragmentBuilder<Builder, BaseAboutFragment> {
        public Builder() {
        }

        @Override
        public BaseAboutFragment build() {
            AboutUsFragment fragment = new AboutUsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
