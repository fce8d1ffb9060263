/*
 * Sets up the calendar status screen: it ties WwStatusFragment's calendar logic to a layout and
 * starts that logic once the views exist. onCreate makes this fragment's OnViewChangedNotifier
 * current, loads the three day drawables, creates the ServiceContainer presenter and runs init.
 * onCreateView supplies the root view. onViewCreated then fires the notifier, whose callback runs
 * a(CalendarStatusFragment). That method binds the views, projects the calendar from stored user
 * info when a period is set, requests the current month's remarks and attaches the listeners.
 * onDestroyView drops every bound reference, so the next view is bound afresh.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.api.request.ServiceContainer;
import app.torneza.adapter.WwStatusPagerAdapter;
import app.ui.AppServiceLocator;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import org.threeten.bp.LocalDate;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds only view lookup and lifecycle wiring; each field it assigns is declared in its
 * superclasses.
 */
public final class CalendarStatusFragment extends WwStatusFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CalendarStatusFragment() {
        new HashMap<>();
    }

    /**
     * Returns a fresh Builder whose build() yields a CalendarStatusFragment carrying the builder's
     * arguments.
     */
    public static CalendarStatusFragment.Builder builder() {
        return new CalendarStatusFragment.Builder();
    }

    /**
     * Looks views up under rootView; before onCreateView or after onDestroyView rootView is null,
     * so every lookup yields null.
     */
    public <T extends View> T a(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change callbacks to this fragment's notifier while it is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // Must come before the registration on the next line, which attaches this fragment to
        // whichever notifier is current.
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The drawables are fetched before any view exists; buildCalendar wraps them in
        // DrawableDecorators for period, fertile and ovulation days.
        pinkDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_circle_pink_calendar);
        darkPinkDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_circle_dark_pink_calendar);
        purpleDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_circle_purple_calendar);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        presenter = new ServiceContainer<>(activity, this);
        init();
        super.onCreate(bundle);
        // Restores the notifier that was current on entry, so components created later do not
        // register with this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view from the superclass is kept; only a null result inflates the layout here,
        // unattached because the fragment manager adds the returned view.
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_torneza_women_world, group, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bound references are dropped; a(id) returns null
        // until the next onCreateView.
        this.rootView = null;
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
        this.statusPager = null;
        this.calendarView = null;
        this.calendarHeader = null;
        this.calendarIcon = null;
        this.editIcon = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Calls onViewChanged on this fragment only after the view exists, so the binding can find
        // every id.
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
     * Binds views through a(id), so it needs rootView set; each cast throws ClassCastException if
     * an id names a view of another type.
     */
    public void a(CalendarStatusFragment hasViews) {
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
        statusPager = (ViewPager) hasViews.a(R.id.vp_status);
        calendarView = (MaterialCalendarView) hasViews.a(R.id.calendarView);
        calendarHeader = (CustomFontTextView) hasViews.a(R.id.tv_calendar_header);
        calendarIcon = (ImageView) hasViews.a(R.id.iv_calander);
        editIcon = (ImageView) hasViews.a(R.id.iv_edit);

        // The listener is this fragment, whose onRemarksReceived, onRemarkSaved and onError update
        // the views just bound.
        presenter.listener = this;

        // A recreated view reuses these collections; clearing them stops buildCalendar from
        // appending a second set of pages and drops an earlier month's remarks.
        if (statuses!=null){
            statuses.clear();
        }
        if (remarks!=null){
            remarks.clear();
        }
        // Month titles come from the array_months resource instead of the default formatter; this
        // must be set before the header text below is written.
        dateFormatter = new MonthArrayTitleFormatter(getResources().getTextArray(R.array.array_months));
        // The adapter wraps the cleared list; buildCalendar, if it runs, fills that list and sets
        // a new adapter.
        statusAdapter = new WwStatusPagerAdapter(context, statuses);
        statusPager.setAdapter(statusAdapter);
        if (presenter.hasPeriodSet()) {
            UserInfo userInfo = presenter.getUserInfo();
            // Durations are stored as strings; parseInt throws NumberFormatException if either one
            // is not a whole number.
            buildCalendar(userInfo.getLastPeriod(), Integer.parseInt(userInfo.getCycleDuration()), Integer.parseInt(userInfo.getPeriodDuration()));
        }

        // currentYear must be set before submitDay, because the request sends it along with the
        // month, which is 1 to 12 here.
        currentYear = LocalDate.now().getYear();
        currentMonth = LocalDate.now().getMonthValue();
        submitDay(String.valueOf(currentMonth));
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.setOnDateChangedListener(this);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        calendarView.setSelectedDate(CalendarDay.today());
        // The calendar's own title bar is hidden; calendarHeader shows the month instead, and
        // onMonthChanged keeps it up to date.
        calendarView.setTopbarVisible(false);

        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        calendarHeader.setText(dateFormatter.format(calendarView.getCurrentDate()));
        setupToolbar();
    }

    public static class Builder extends FragmentBuilder<CalendarStatusFragment.Builder, WwStatusFragment> {
        /**
         * Copies the builder's argument bundle onto a new fragment; the declared return type is
         * the superclass.
         */
        public WwStatusFragment build() {
            CalendarStatusFragment fragment = new CalendarStatusFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
