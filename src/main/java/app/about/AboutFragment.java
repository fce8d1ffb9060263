/*
 * Hosts the about screen: it inflates the layout, finds its toolbar, status and version views by
 * id once the view exists, and sends taps on the document rows and the version label to
 * onViewClicked, inherited from AboutListFragment. onCreate makes this fragment's notifier current
 * and registers for callbacks. As a result, the notifyViewChanged call in onViewCreated reaches
 * onViewChanged, which binds every view through a(AboutFragment). All lookups go through a(int),
 * which searches rootView, so they return null before onCreateView and after onDestroyView.
 * Builder gives callers a new AboutFragment with the builder's arguments attached.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment extends AboutListFragment implements HasViews, OnViewChangedListener {
    public AboutFragment() {
        new HashMap<>();
    }

    public static Builder newInstance() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while registering for view-change callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // registerOnViewChangedListener adds to whichever notifier is current, so this swap must
        // come first for the fragment to receive its own notifyViewChanged.
        OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service locator and presenter are assigned before super.onCreate, so they are
        // already set when the base class's onCreate runs.
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current on entry, keeping the swap local to this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins, and the about layout is inflated only when super
        // returns null. The result is kept in rootView because a(int) searches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the hierarchy is gone. After this, a(int) returns null
        // because rootView is null.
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
        versionTextView = null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, so view binding happens only after onCreateView has
        // returned the root view.
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Library-driven lookups resolve through the same rootView search as a(int).
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    /**
     * Looks up each view by id in rootView. A view missing from the layout comes back null, and
     * the null checks below then skip its listener. Every listener forwards to onViewClicked,
     * which picks the action from the clicked view's id.
     */
    public void a(AboutFragment views) {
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
        versionTextView = views.a(R.id.text_view_version);
        View frameLayoutTnc = views.a(R.id.frame_layout_tnc);
        View frameLayoutPrivacyPolicy = views.a(R.id.frame_layout_privacy_policy);
        View frameLayoutEndUserLicense = views.a(R.id.frame_layout_end_user_license);
        View frameLayoutHealthcareProfessionalTerms = views
                .a(R.id.frame_layout_healthcare_professional_terms);
        View frameLayoutRefundPolicy = views.a(R.id.frame_layout_refund_policy);
        View frameLayoutBonusIncentives = views.a(R.id.frame_layout_bonus_incentives);
        View frameLayoutAboutUs = views.a(R.id.frame_layout_about_us);
        if (frameLayoutTnc != null) {
            frameLayoutTnc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutPrivacyPolicy != null) {
            frameLayoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutEndUserLicense != null) {
            frameLayoutEndUserLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutHealthcareProfessionalTerms != null) {
            frameLayoutHealthcareProfessionalTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutRefundPolicy != null) {
            frameLayoutRefundPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutBonusIncentives != null) {
            frameLayoutBonusIncentives.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (frameLayoutAboutUs != null) {
            frameLayoutAboutUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (versionTextView != null) {
            versionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        // Fills the version label from a formatted string resource, then calls setupToolbar now
        // that toolbar and appBarLayout are bound.
        versionTextView.setText(getString(R.string.__t_about_current_app_version, "2.0.7"));
        setupToolbar();
    }

    /**
     * Per-instance notifier: it is made current in onCreate and fired in onViewCreated.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public View rootView;

    /**
     * Generic lookup whose result is cast to the type the caller assigns it to, so pairing an id
     * with the wrong view type fails with ClassCastException at the call site.
     */
    public <T extends View> T a(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * build returns the fragment typed as AboutListFragment, with the builder's accumulated
     * arguments bundle attached.
     */
    public static class Builder extends FragmentBuilder<Builder, AboutListFragment> {
        public Builder() {
        }

        @Override
        public AboutListFragment build() {
            AboutFragment fragment = new AboutFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
