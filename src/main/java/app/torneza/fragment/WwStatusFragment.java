package app.torneza.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.request.BaseFragment;
import app.torneza.adapter.WwStatusPagerAdapter;
import app.iq.callback.IqCallbackFive;
import app.torneza.decorator.DrawableDecorator;
import app.torneza.decorator.HighlightDecorator;
import app.torneza.decorator.TodayDecorator;
import app.iq.request.GetIqWwRemarkRequest;
import app.iq.request.SetIqWwRemarkRequest;
import app.network.ErrorResponse;

import com.zalbevan.modules.torneza.model.IQWWRemark;
import com.zalbevan.modules.torneza.model.IQWWStatus;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import j.e.a.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.format.DateTimeParseException;

/**
 * Shows the cycle status pages and a calendar marked with projected period, fertile and ovulation
 * days, plus highlights for days that have remarks.
 */
public class WwStatusFragment extends BaseFragment<IqCallbackFive> implements IqCallbackFive, View.OnClickListener, d.t.a.n, d.t.a.o {

    public ViewPager statusPager;
    public MaterialCalendarView calendarView;
    public CustomFontTextView calendarHeader;
    public ImageView calendarIcon;
    public ImageView editIcon;
    public d.t.a.a0.g_2 dateFormatter = d.t.a.a0.g_2.a;
    public WwStatusPagerAdapter statusAdapter;
    public List<IQWWStatus> statuses = new ArrayList<>();
    public TodayDecorator todayDecorator = new TodayDecorator();
    public HighlightDecorator highlightDecorator = new HighlightDecorator(new ArrayList<>());

    public Map<String, IQWWRemark> remarks = new HashMap<>();

    public Integer currentMonth;
    public Drawable pinkDrawable;
    public Drawable darkPinkDrawable;
    public Drawable purpleDrawable;
    public Integer currentYear;

    public b.b.k.l dialog = null;


    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // The calendar is rebuilt only when the saved state carries user info. Statuses are
        // cleared first because buildCalendar appends to the list.
        if (savedState.getParcelable("ARG_USER_INFO") != null) {
            UserInfo userInfo = (UserInfo) j.c.d_2.a(savedState.getParcelable("ARG_USER_INFO"));
            if (userInfo != null) {
                statuses.clear();
                buildCalendar(userInfo.getLastPeriod(), Integer.parseInt(userInfo.getCycleDuration()), Integer.parseInt(userInfo.getPeriodDuration()));
            }
        }
    }

    /**
     * In English this adds an ordinal suffix to the absolute value: 1→"1st", 22→"22nd",
     * 103→"103rd", 11→"11th", 112→"112th". Other languages get the plain number.
     */
    public final String formatDayOrdinal(final int day) {
        String s = "";
        if(presenter.getLanguageCode().equalsIgnoreCase("en")) {
            int i = Math.abs(day);
            final String[] suffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
            // 11, 12 and 13, modulo 100, take "th" whatever their last digit is.
            switch (i % 100) {
                case 11:
                case 12:
                case 13:
                    s = i+"th";
                    break;
                default:
                    s = i + suffixes[i % 10];
                    break;
            }
        }else{
            s=String.valueOf(day);
        }
        return s;
    }

    public final void submitDay(String month) {
        setLoadingVisible(true);
        // The month and currentYear are sent as strings. currentYear must be set first, or
        // String.valueOf yields "null".
        presenter.execute(new GetIqWwRemarkRequest(String.valueOf(month), String.valueOf(currentYear), presenter.getLoginToken()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicking the calendar icon does nothing.
            case R.id.iv_calander:
                break;
            case R.id.iv_edit:
                j.a.a.b.c_2 builder = WwQuestionFragment.builder();
                Fragment fragment = new WwQuestionFragment();
                fragment.setArguments(builder.a);
                navigate(true, false, fragment);
                break;
        }
    }

    public final void refreshCalendar() {
        calendarView.b(highlightDecorator);
        List<CalendarDay> days = new ArrayList<CalendarDay>();
        if (!remarks.isEmpty()) {
            for (Map.Entry<String, IQWWRemark> entry : remarks.entrySet()) {
                System.out.println(entry.getKey() + "/" + entry.getValue());
                // Remark keys are parsed as day numbers and combined with currentYear and
                // currentMonth. A non-numeric key throws, and a null year or month fails on
                // unboxing.
                int day = Integer.parseInt(entry.getKey());
                int year = currentYear;
                int month = currentMonth;
                days.add(CalendarDay.a(d_2.a(year, month, day)));
            }
        }
        highlightDecorator = new HighlightDecorator(days);
        calendarView.a(highlightDecorator);
    }

    public void a(MaterialCalendarView widget, CalendarDay date) {
        currentMonth = date.b();
        submitDay(String.valueOf(currentMonth));
        calendarHeader.setText(dateFormatter.a(date));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        setLoadingVisible(false);
        showMessageDialog(errorResponse.message);
        // isReady is cleared on any error, after loading is hidden and the message is shown.
        isReady = false;
    }

    public final void buildCalendar(String lastPeriod, int cycleLength, final int periodLength) {
        d_2 firstDate;
        final List<d_2> periodDates = new ArrayList();
        try {
            // Both two-digit and one-digit day strings are accepted. If the second pattern also
            // fails, DateTimeParseException propagates.
            firstDate = d_2.a(lastPeriod, j.e.a.t.b_2.a("dd/MM/yyyy"));
        } catch (DateTimeParseException e) {
            firstDate = d_2.a(lastPeriod, j.e.a.t.b_2.a("d/MM/yyyy"));
        }
        d_2 today = d_2.v();
        d_2 startDate = firstDate;
        int i = 0;
        // Project 600 cycle start dates from the last known period
        while (i < 600) {
            if (i == 0) {
                periodDates.add(startDate);
                i++;
            } else {
                startDate = startDate.c((long) cycleLength);
                periodDates.add(startDate);
                i++;
            }
        }
        final List<CalendarDay> periodDays = new ArrayList();
        final List<CalendarDay> fertileDays = new ArrayList();
        List<CalendarDay> ovulationDays = new ArrayList();
        boolean cash = true;
        d_2 cashStartDate = null;
        d_2 cashEndDate = null;
        Long dayCycle = Long.valueOf(0);
        int dayPeriod = 0;

        // Take the first cycle that contains today or starts in the current month
        for (int i2 = 0; i2 < periodDates.size(); i2++) {
            d_2 cycleStart = (d_2) periodDates.get(i2);
            int nextIndex = i2 == periodDates.size() + -1 ? i2 : i2 + 1;
            cashEndDate = (d_2) periodDates.get(nextIndex);
            if ((today.b((j.e.a.s.b_2) cycleStart) && today.c((j.e.a.s.b_2) cashEndDate)) || isSameMonth(cycleStart, today)) {
                cashStartDate = cycleStart;
                dayCycle = Long.valueOf(j.e.a.v.b_2.DAYS.a(cashStartDate, today));
                cash = !(today.b((j.e.a.s.b_2) cashStartDate.c((long) periodLength)) || today.compareTo(cashStartDate.c((long) periodLength)) == 0);
                if (!cash) {
                    dayPeriod = Long.valueOf(j.e.a.v.b_2.DAYS.a(today, cashEndDate)).intValue();
                }
                break;
            }
        }
        // periodLength consecutive days are marked from every start, so 600 cycles with
        // periodLength 5 give 3000 entries.
        for (i = 0; i < periodDates.size(); i++) {
            d_2 pd = (d_2) periodDates.get(i);
            for (int y = 0; y < periodLength; y++) {
                if (cash) {
                    if (cashStartDate != null) {
                        if (!(cashStartDate.equals(today) || !isSameMonth(cashStartDate, today))) {
                            if (cashStartDate.c((long) y).equals(today)) {
                                dayPeriod = y;
                            }
                        }
                    }
                }
                periodDays.add(CalendarDay.a(pd.c((long) y)));
            }
        }
        boolean nonFirtile = true;
        boolean ovulationDay = false;
        // Ovulation uses offset 14 from each start. Each cycle adds four fertile entries (three
        // from the l loop, one from the r loop), which is 2400 for 600 cycles.
        for (i = 0; i < periodDates.size(); i++) {
            d_2 ovulation = ((d_2) periodDates.get(i)).c(14);
            ovulationDays.add(CalendarDay.a(ovulation));
            if (isSameMonth(ovulation, today) && ovulation.d(today)) {
                nonFirtile = false;
                ovulationDay = true;
            }
            for (int l = 1; l < 4; l++) {
                long left = (long) l;
                CalendarDay dayMinus = CalendarDay.a(ovulation.a(left));
                if (isSameMonth(ovulation, today) && ovulation.a(left).equals(today)) {
                    nonFirtile = false;
                }
                fertileDays.add(dayMinus);
            }
            for (int r = 1; r < 2; r++) {
                long right = (long) r;
                CalendarDay dayPlus = CalendarDay.a(ovulation.c(right));
                if (isSameMonth(ovulation, today) && ovulation.c(right).equals(today)) {
                    nonFirtile = false;
                }
                fertileDays.add(dayPlus);
            }
        }
        // Counts are shown 1-based, so dayCycle 0 displays as "1st". Status order is cycle day,
        // period day or next period, fertility, then the optional ovulation entry.
        statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_cycle, formatDayOrdinal(dayCycle.intValue() + 1))));
        if (cash) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_period, formatDayOrdinal(dayPeriod + 1))));
        } else {
            // On this branch dayPeriod is shown without the +1 used for the period-day status.
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_next_period, formatDayOrdinal(dayPeriod))));
        }
        if (nonFirtile) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_non_fertile_day)));
        } else {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_fertile_day)));
        }
        if (ovulationDay) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_ovulation_day)));
        }

        // A new adapter replaces any earlier one so the pager shows the statuses just built.
        statusAdapter = new WwStatusPagerAdapter(context, statuses);
        statusPager.setAdapter(statusAdapter);
        calendarView.j();
        // Decorators are added in this order: today, period, fertile, ovulation.
        calendarView.a(todayDecorator);
        calendarView.a(new DrawableDecorator(purpleDrawable, periodDays));
        calendarView.a(new DrawableDecorator(darkPinkDrawable, fertileDays));
        calendarView.a(new DrawableDecorator(pinkDrawable, ovulationDays));
    }

    public final boolean isSameMonth(d_2 date, d_2 otherDate) {
        return (date.q() == otherDate.q()) && (date.o() == otherDate.o());
    }

    public static void saveRemark(WwStatusFragment fragment, String remark, CalendarDay day) {
        fragment.setLoadingVisible(true);
        // Day, month and year are sent as separate strings along with the login token. Loading is
        // shown until a response arrives.
        fragment.presenter.execute(new SetIqWwRemarkRequest(String.valueOf(day.a()), String.valueOf(day.b()), String.valueOf(day.c()), remark, fragment.presenter.getLoginToken()));
    }

    public static void showRemark(WwStatusFragment fragment, String remark) {
        fragment.showMessageDialog(remark);
    }

}
