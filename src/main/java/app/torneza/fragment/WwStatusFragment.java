/*
 * Drives a period status screen: a month calendar marked with projected period, fertile and
 * ovulation days, a pager of status lines for today, and remarks saved per day. buildCalendar
 * projects cycles from the last period start and the cycle and period lengths, appends the status
 * lines and resets the calendar decorators. submitDay and saveRemark send remark requests through
 * the presenter. The answers arrive in onRemarksReceived or onRemarkSaved, which replace the
 * remark map and redraw highlights with refreshCalendar, or in onError. Changing month reloads
 * remarks, tapping a day opens an edit dialog, and the edit icon opens WwQuestionFragment.
 */
package app.torneza.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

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
import com.zalbevan.modules.torneza.response.GetIQWWRemarkResponse;
import com.zalbevan.modules.torneza.response.SetIQWWRemarkResponse;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.ChronoUnit;

public class WwStatusFragment extends BaseFragment<IqCallbackFive> implements IqCallbackFive, View.OnClickListener, OnDateSelectedListener, OnMonthChangedListener {

    public ViewPager statusPager;
    public MaterialCalendarView calendarView;
    public CustomFontTextView calendarHeader;
    public ImageView calendarIcon;
    public ImageView editIcon;
    public TitleFormatter dateFormatter = new DateFormatTitleFormatter();
    public WwStatusPagerAdapter statusAdapter;
    /**
     * Pages for the pager. buildCalendar only appends, so callers clear the list first, as
     * onRestoreState and CalendarStatusFragment's binding do.
     */
    public List<IQWWStatus> statuses = new ArrayList<>();
    public TodayDecorator todayDecorator = new TodayDecorator();
    /**
     * Starts with no days. refreshCalendar replaces it with one for the days that have remarks,
     * and buildCalendar re-adds the current one after clearing decorators.
     */
    public HighlightDecorator highlightDecorator = new HighlightDecorator(new ArrayList<>());

    /**
     * Remarks of the displayed month, keyed by day of month as a string, such as "7";
     * refreshCalendar and onDateSelected both rely on that key form.
     */
    public Map<String, IQWWRemark> remarks = new HashMap<>();

    /**
     * Holds the month as 1 to 12, the form sent in requests and passed to LocalDate.of.
     */
    public Integer currentMonth;
    public Drawable pinkDrawable;
    public Drawable darkPinkDrawable;
    public Drawable purpleDrawable;
    public Integer currentYear;

    public AlertDialog dialog = null;


    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // Only a saved user info rebuilds the calendar; statuses is cleared first because
        // buildCalendar appends.
        if (savedState.getParcelable("ARG_USER_INFO") != null) {
            UserInfo userInfo = (UserInfo) Parcels.unwrap(savedState.getParcelable("ARG_USER_INFO"));
            if (userInfo != null) {
                statuses.clear();
                buildCalendar(userInfo.getLastPeriod(), Integer.parseInt(userInfo.getCycleDuration()), Integer.parseInt(userInfo.getPeriodDuration()));
            }
        }
    }

    /**
     * For language code en, the last digit picks the suffix, except when the last two digits are
     * 11 to 13: 1 gives 1st, 22 gives 22nd, 13 gives 13th and 111 gives 111th. Math.abs drops a
     * sign, so -2 gives 2nd. For other languages the plain number is returned.
     */
    public final String formatDayOrdinal(final int day) {
        String s = "";
        if(presenter.getLanguageCode().equalsIgnoreCase("en")) {
            int i = Math.abs(day);
            final String[] suffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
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

    /**
     * Turns loading on before requesting the month's remarks for currentYear; onRemarksReceived or
     * onError turns it off again.
     */
    public final void submitDay(String month) {
        setLoadingVisible(true);
        presenter.execute(new GetIqWwRemarkRequest(String.valueOf(month), String.valueOf(currentYear), presenter.getLoginToken()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calander:
                break;
            case R.id.iv_edit:
                // Only the argument bundle of a fresh builder is used; it is set on a directly
                // created WwQuestionFragment before navigating to it.
                FragmentBuilder builder = WwQuestionFragment.builder();
                Fragment fragment = new WwQuestionFragment();
                fragment.setArguments(builder.args());
                navigate(true, false, fragment);
                break;
        }
    }

    public final void refreshCalendar() {
        // The old highlight decorator is removed before its replacement is added, so days that no
        // longer have remarks lose their mark.
        calendarView.removeDecorator(highlightDecorator);
        List<CalendarDay> days = new ArrayList<CalendarDay>();
        if (!remarks.isEmpty()) {
            for (Map.Entry<String, IQWWRemark> entry : remarks.entrySet()) {
                System.out.println(entry.getKey() + "/" + entry.getValue());
                // Each key is read as a day of the displayed month: with currentMonth 3, key "7"
                // marks day 7 of month 3. A non-numeric key throws NumberFormatException, and a
                // day past the month's end makes LocalDate.of throw.
                int day = Integer.parseInt(entry.getKey());
                int year = currentYear;
                int month = currentMonth;
                days.add(calendarDay(LocalDate.of(year, month, day)));
            }
        }
        highlightDecorator = new HighlightDecorator(days);
        calendarView.addDecorator(highlightDecorator);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // CalendarDay months count from 0, so March arrives as 2 and currentMonth becomes 3.
        currentMonth = date.getMonth() + 1;
        currentYear = date.getYear();
        // The remarks shown were the other month's; the new month's come with its answer.
        remarks.clear();
        submitDay(String.valueOf(currentMonth));
        calendarHeader.setText(dateFormatter.format(date));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        setLoadingVisible(false);
        showMessageDialog(errorResponse.message);
        isReady = false;
    }

    /**
     * Needs statusPager, calendarView and the drawables set, and it appends to statuses. The start
     * date is parsed as dd/MM/yyyy, then as d/MM/yyyy for a one-digit day; if both fail, the
     * DateTimeParseException propagates.
     */
    public final void buildCalendar(String lastPeriod, int cycleLength, final int periodLength) {
        LocalDate firstDate;
        final List<LocalDate> periodDates = new ArrayList();
        try {
            firstDate = LocalDate.parse(lastPeriod, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (DateTimeParseException e) {
            firstDate = LocalDate.parse(lastPeriod, DateTimeFormatter.ofPattern("d/MM/yyyy"));
        }
        LocalDate today = LocalDate.now();
        LocalDate startDate = firstDate;
        int i = 0;
        // Project 600 cycle start dates from the last known period
        while (i < 600) {
            if (i == 0) {
                periodDates.add(startDate);
                i++;
            } else {
                // Entry k is the start plus k cycle lengths: with a 28-day cycle, the entries fall
                // 0, 28, 56 and so on days after the last period.
                startDate = startDate.plusDays(cycleLength);
                periodDates.add(startDate);
                i++;
            }
        }
        final List<CalendarDay> periodDays = new ArrayList();
        final List<CalendarDay> fertileDays = new ArrayList();
        List<CalendarDay> ovulationDays = new ArrayList();
        boolean inPeriod = true;
        LocalDate periodStartDate = null;
        LocalDate nextPeriodDate = null;
        Long dayCycle = Long.valueOf(0);
        int dayPeriod = 0;

        // Take the first cycle that contains today or starts in the current month
        for (int cycleIndex = 0; cycleIndex < periodDates.size(); cycleIndex++) {
            LocalDate cycleStart = periodDates.get(cycleIndex);
            // The last entry is paired with itself, so today is never before its next date and
            // that entry never matches.
            int nextIndex = cycleIndex == periodDates.size() - 1 ? cycleIndex : cycleIndex + 1;
            nextPeriodDate = periodDates.get(nextIndex);
            // The same-month clause is what catches today being equal to the start, because
            // isAfter is false on that day.
            if ((today.isAfter(cycleStart) && today.isBefore(nextPeriodDate)) || (isSameMonth(cycleStart, today) && today.isBefore(nextPeriodDate))) {
                periodStartDate = cycleStart;
                // dayCycle is 0 on the start day and is shown plus one, so the start day reads as
                // the 1st day of the cycle.
                dayCycle = Long.valueOf(ChronoUnit.DAYS.between(periodStartDate, today));
                // Today is in the period while it is before the start plus periodLength: with 5,
                // offsets 0 to 4 are in the period and 5 is not. Otherwise dayPeriod is the days
                // left until the next start. If no cycle matches, periodStartDate stays null,
                // dayCycle stays 0 and inPeriod stays true.
                inPeriod = !(today.isAfter(periodStartDate.plusDays(periodLength)) || today.compareTo(periodStartDate.plusDays(periodLength)) == 0);
                if (!inPeriod) {
                    dayPeriod = Long.valueOf(ChronoUnit.DAYS.between(today, nextPeriodDate)).intValue();
                }
                break;
            }
        }
        // Marks periodLength days from each start. During the period dayPeriod becomes today's
        // offset: a period that started 2 days ago gives 2, shown as 3rd; on the start day itself
        // it stays 0, shown as 1st.
        for (i = 0; i < periodDates.size(); i++) {
            LocalDate pd = periodDates.get(i);
            for (int y = 0; y < periodLength; y++) {
                if (inPeriod) {
                    if (periodStartDate != null) {
                        if (!periodStartDate.equals(today)) {
                            if (periodStartDate.plusDays(y).equals(today)) {
                                dayPeriod = y;
                            }
                        }
                    }
                }
                periodDays.add(calendarDay(pd.plusDays(y)));
            }
        }
        boolean nonFertile = true;
        boolean ovulationDay = false;
        for (i = 0; i < periodDates.size(); i++) {
            // Ovulation is placed 14 days after each start; the fertile days are the three before
            // it and the one after.
            LocalDate ovulation = periodDates.get(i).plusDays(14);
            ovulationDays.add(calendarDay(ovulation));
            // Today counts as fertile or as ovulation day only when that cycle's ovulation date
            // lies in today's month.
            if (isSameMonth(ovulation, today) && ovulation.isEqual(today)) {
                nonFertile = false;
                ovulationDay = true;
            }
            for (int l = 1; l < 4; l++) {
                long left = l;
                CalendarDay dayMinus = calendarDay(ovulation.minusDays(left));
                if (isSameMonth(ovulation, today) && ovulation.minusDays(left).equals(today)) {
                    nonFertile = false;
                }
                fertileDays.add(dayMinus);
            }
            for (int r = 1; r < 2; r++) {
                long right = r;
                CalendarDay dayPlus = calendarDay(ovulation.plusDays(right));
                if (isSameMonth(ovulation, today) && ovulation.plusDays(right).equals(today)) {
                    nonFertile = false;
                }
                fertileDays.add(dayPlus);
            }
        }
        // Page order: cycle day, then period day or days until the next period, then fertile or
        // non-fertile, then ovulation only on that day, so there are 3 or 4 pages.
        statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_cycle, formatDayOrdinal(dayCycle.intValue() + 1))));
        if (inPeriod) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_period, formatDayOrdinal(dayPeriod + 1))));
        } else {
            // Here dayPeriod is a count of days remaining and is shown as it is, without adding
            // one.
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_day_of_next_period, formatDayOrdinal(dayPeriod))));
        }
        if (nonFertile) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_non_fertile_day)));
        } else {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_fertile_day)));
        }
        if (ovulationDay) {
            statuses.add(new IQWWStatus(getString(R.string.__t_iq_test_ww_ovulation_day)));
        }

        statusAdapter = new WwStatusPagerAdapter(context, statuses);
        statusPager.setAdapter(statusAdapter);
        // Every decorator is cleared and re-added, and the current highlightDecorator goes back
        // in, so remark marks survive a rebuild.
        calendarView.removeDecorators();
        // Decorators are added in this order: today, period, fertile, ovulation, remarks.
        calendarView.addDecorator(todayDecorator);
        calendarView.addDecorator(new DrawableDecorator(purpleDrawable, periodDays));
        calendarView.addDecorator(new DrawableDecorator(darkPinkDrawable, fertileDays));
        calendarView.addDecorator(new DrawableDecorator(pinkDrawable, ovulationDays));
        calendarView.addDecorator(highlightDecorator);
    }

    public final boolean isSameMonth(LocalDate date, LocalDate otherDate) {
        return (date.getYear() == otherDate.getYear()) && (date.getMonthValue() == otherDate.getMonthValue());
    }

    /**
     * Static so the dialog's click listener can call it; it sends day, 1-based month and year with
     * the remark, and onRemarkSaved or onError turns loading off.
     */
    public static void saveRemark(WwStatusFragment fragment, String remark, CalendarDay day) {
        fragment.setLoadingVisible(true);
        fragment.presenter.execute(new SetIqWwRemarkRequest(String.valueOf(day.getDay()), String.valueOf(day.getMonth() + 1), String.valueOf(day.getYear()), remark, fragment.presenter.getLoginToken()));
    }

    /**
     * The calendar (1.4.3) counts months from 0.
     */
    public static CalendarDay calendarDay(LocalDate date) {
        // LocalDate month 3 becomes CalendarDay month 2; the day and year pass through unchanged.
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /**
     * Shows the day's remark, if it has one, in a box where it can be written and saved.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        EditText input = new EditText(context);
        // The lookup uses only the day of month, so it matches the loaded remarks only when the
        // date is in the displayed month.
        IQWWRemark remark = remarks.get(String.valueOf(date.getDay()));
        if (remark != null) input.setText(remark.remark);
        // The buttons get null listeners here and real ones after show(), because getButton
        // returns null before the dialog is shown. A listener set directly on the button also
        // stops the automatic dismissal, which is what lets an empty remark keep the dialog open.
        dialog = new AlertDialog.Builder(context).setView(input).setPositiveButton(R.string.__t_global_text_ok, null)
                .setNegativeButton(R.string.__t_global_text_cancel, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveRemarkClickListener(this, input, date, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this, dialog));
    }

    @Override
    public void onRemarksReceived(GetIQWWRemarkResponse response) {
        setLoadingVisible(false);
        // The map is replaced, not merged, by the answer's remarks, and the highlights are then
        // redrawn from it.
        remarks = response.getRemarkMap();
        refreshCalendar();
    }

    @Override
    public void onRemarkSaved(SetIQWWRemarkResponse response) {
        setLoadingVisible(false);
        // The save answer also carries a remark map; replacing the current map with it makes the
        // saved day highlighted.
        remarks = response.getRemarkMap();
        refreshCalendar();
    }

    public static void showRemark(WwStatusFragment fragment, String remark) {
        fragment.showMessageDialog(remark);
    }

}
