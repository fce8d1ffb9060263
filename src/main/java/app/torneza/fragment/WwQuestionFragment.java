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

import app.api.request.ApiPresenterImpl;
import app.torneza.view.CycleNumberView;
import app.torneza.view.PeriodNumberView;
import app.ui.AppServiceLocator;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen for editing the stored period start date and the period and cycle lengths. Views are
 * bound by id after creation and pre-filled from the user info when a period is already set.
 */
public final class WwQuestionFragment extends TorneZaPeriodEditFragment implements j.a.a.a.a_2, j.a.a.c.a_2, j.a.a.c.b_2 {
    public View rootView;
    public final j.a.a.c.c_2 onViewChangedNotifier = new j.a.a.c.c_2();

    public WwQuestionFragment() {
        new HashMap<>();
    }

    public static WwQuestionFragment.Builder builder() {
        return new WwQuestionFragment.Builder();
    }

    @Override
    public <T extends View> T a(int id) {
        // This returns null for every id once onDestroyView has cleared rootView, so anything
        // looked up through it needs a null check.
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it is being created
        j.a.a.c.c_2 previousNotifier = j.a.a.c.c_2.b;
        j.a.a.c.c_2.b = onViewChangedNotifier;
        j.a.a.c.c_2.a((j.a.a.c.b_2) this);
        serviceLocator = AppServiceLocator.get(getActivity());
        b.m.a.c_2 activity = getActivity();
        presenter = new ApiPresenterImpl<>(activity, this);
        // afterInject runs after serviceLocator and presenter are assigned, so it can use both,
        // and before super.onCreate.
        afterInject();
        super.onCreate(bundle);
        j.a.a.c.c_2.b = previousNotifier;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The fragment's own layout is inflated only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_torneza_wwquestion, group, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view reference is dropped together with the view hierarchy. Later lookups
        // and the fields read as null until the next binding.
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
        periodNumberView = null;
        cycleNumberView = null;
        periodStartDateText = null;
        resetText = null;
        saveText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding runs after super.onViewCreated and uses this fragment as the source of views.
        onViewChangedNotifier.a((j.a.a.c.a_2) this);
    }

    @Override
    public void a(j.a.a.c.a_2 hasViews) {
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
        periodNumberView = (PeriodNumberView) hasViews.a(R.id.view_number_period);
        cycleNumberView = (CycleNumberView) hasViews.a(R.id.view_number_cycle);
        periodStartDateText = (CustomFontTextView) hasViews.a(R.id.tv_period_start_date);
        resetText = (CustomFontTextView) hasViews.a(R.id.tv_reset);
        saveText = (CustomFontTextView) hasViews.a(R.id.tv_save);
        // Each clickable view gets its listener only if the layout contained it. All three route
        // to the same onViewClicked handler.
        TextView startDateView = periodStartDateText;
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
        // Pre-filling happens only when a period is stored. The durations are held as strings, so
        // a non-numeric value makes parseInt throw NumberFormatException.
        if (presenter.hasPeriodSet()) {
            UserInfo info = presenter.getUserInfo();
            lastPeriod = info.getLastPeriod();
            periodStartDateText.setText(info.getLastPeriod());
            periodNumberView.setCurrentPeriod(Integer.parseInt(info.getPeriodDuration()));
            cycleNumberView.setCurrentCycle(Integer.parseInt(info.getCycleDuration()));
        }
        // afterViews runs last so it sees both the bound views and the pre-filled values.
        afterViews();
    }

    public static class Builder extends j.a.a.b.c_2<WwQuestionFragment.Builder, TorneZaPeriodEditFragment> {
    }
}
