/*
 * Sets up the period settings screen, built on TorneZaPeriodEditFragment, and ties it to its
 * layout. onCreate makes this fragment's OnViewChangedNotifier current, registers the fragment,
 * creates the ServiceContainer presenter and runs init. onCreateView supplies the root view, and
 * onViewCreated fires the notifier, whose callback runs a(WwQuestionFragment). That method binds
 * the views, routes clicks on the start date, reset and save texts to onViewClicked, and pre-fills
 * the stored period values when a period is set. onDestroyView clears the same references, so a
 * later view is bound afresh.
 */
package app.torneza.fragment;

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
import app.torneza.ui.CycleCounterView;
import app.torneza.ui.PeriodCounterView;
import app.ui.AppServiceLocator;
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

/**
 * Adds only lookup and lifecycle wiring; the fields it assigns are declared in its superclasses.
 */
public final class WwQuestionFragment extends TorneZaPeriodEditFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public WwQuestionFragment() {
        new HashMap<>();
    }

    /**
     * Returns a fresh Builder whose build() yields a WwQuestionFragment with the builder's
     * arguments; WwStatusFragment.onClick uses only the args from one.
     */
    public static WwQuestionFragment.Builder builder() {
        return new WwQuestionFragment.Builder();
    }

    /**
     * Finds views under rootView; while rootView is null, before onCreateView or after
     * onDestroyView, every lookup yields null.
     */
    public <T extends View> T a(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // Made current first, so the registration below attaches this fragment to its own notifier
        // and not to the one that was active on entry.
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        presenter = new ServiceContainer<>(activity, this);
        // init runs after serviceLocator and presenter are assigned, so it can use both,
        // and before super.onCreate.
        init();
        super.onCreate(bundle);
        // Puts back the notifier that was active on entry, so components created later do not
        // register with this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view returned by the superclass is kept; otherwise the layout is inflated unattached,
        // because the fragment manager adds the returned view.
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_torneza_wwquestion, group, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may outlive its view, so each bound reference is dropped; a(id) returns
        // null until a new view exists.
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
        periodPicker = null;
        cyclePicker = null;
        periodStartDateView = null;
        resetText = null;
        saveText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs onViewChanged on this fragment once the view exists, which triggers all the binding
        // below.
        onViewChangedNotifier.notifyViewChanged(this);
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
     * Binds views through a(id), so rootView must already be set; each cast throws
     * ClassCastException if an id names a view of another type.
     */
    public void a(WwQuestionFragment hasViews) {
        toolbarLayout = (LinearLayout) hasViews.a(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) hasViews.a(R.id.app_bar_layout);
        toolbar = (Toolbar) hasViews.a(R.id.toolbar);
        loadingLayout = (RelativeLayout) hasViews.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) hasViews.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) hasViews.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) hasViews.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) hasViews.a(R.id.image_view_exception_icon);
        messageTitle = (TextView) hasViews.a(R.id.text_view_exception_message);
        messageAction = (TextView) hasViews.a(R.id.text_view_exception_button);
        periodPicker = (PeriodCounterView) hasViews.a(R.id.view_number_period);
        cyclePicker = (CycleCounterView) hasViews.a(R.id.view_number_cycle);
        periodStartDateView = (CustomFontTextView) hasViews.a(R.id.tv_period_start_date);
        resetText = (CustomFontTextView) hasViews.a(R.id.tv_reset);
        saveText = (CustomFontTextView) hasViews.a(R.id.tv_save);
        // Each listener is attached only when its view was found, so a missing id is skipped; all
        // three hand the clicked view to onViewClicked.
        TextView startDateView = periodStartDateView;
        if (startDateView != null) {
            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WwQuestionFragment.this.onViewClicked(view);
                }
            });
        }
        TextView resetView = resetText;
        if (resetView != null) {
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WwQuestionFragment.this.onViewClicked(view);
                }
            });
        }
        TextView saveView = saveText;
        if (saveView != null) {
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WwQuestionFragment.this.onViewClicked(view);
                }
            });
        }
        // With a period stored, the form starts from the saved values; parseInt throws
        // NumberFormatException if a stored duration is not a whole number.
        if (presenter.hasPeriodSet()) {
            UserInfo info = presenter.getUserInfo();
            // Keeps the stored start date as the same text that periodStartDateView shows.
            lastPeriodStartDate = info.getLastPeriod();
            periodStartDateView.setText(info.getLastPeriod());
            periodPicker.setCurrentPeriod(Integer.parseInt(info.getPeriodDuration()));
            cyclePicker.setCurrentCycle(Integer.parseInt(info.getCycleDuration()));
        }
        // setupToolbar runs last so it sees both the bound views and the pre-filled values.
        setupToolbar();
    }

    public static class Builder extends FragmentBuilder<WwQuestionFragment.Builder, TorneZaPeriodEditFragment> {
        /**
         * Sets the builder's argument bundle on a new fragment; the declared return type is the
         * superclass.
         */
        public TorneZaPeriodEditFragment build() {
            WwQuestionFragment fragment = new WwQuestionFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
