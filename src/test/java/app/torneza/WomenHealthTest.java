/*
 * Exercises the women's health section: knowledge articles, quizzes and the cycle calendar with
 * its remarks and period editor. Each test starts with a fresh backend and a user whose token is
 * stored before the activity is built. periodSet pushes a stored period into the presenter and the
 * server record. openExplore opens the section's main fragment and finds the page asked for among
 * its children. Reflection helpers reach the calendar's decorator list and its day cells, so the
 * tests can check which days are painted and tap a day as a user would.
 */
package app.torneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.torneza.model.IQWWStatus;
import com.zalbevan.patient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.torneza.decorator.DrawableDecorator;
import app.torneza.fragment.CalendarStatusFragment;
import app.torneza.fragment.KnowledgeDetailFragment;
import app.torneza.fragment.TorneZaKnowledgeFragment;
import app.torneza.fragment.TorneZaMainFragment;
import app.torneza.fragment.TorneZaQuizDetailFragment;
import app.torneza.fragment.TorneZaQuizListFragment;
import app.torneza.fragment.WwQuestionFragment;
import backend.BackendServer;
import app.api.request.ServiceContainer;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class WomenHealthTest {
    /**
     * The same day/month/year form the server stores for last_period, so assertions compare
     * strings directly.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    BackendServer server;
    JsonObject user;
    MainActivity_ activity;

    @Before
    public void setUp() {
        server = Backend.start();
        String userId = server.newId("USR");
        user = new JsonObject();
        user.addProperty("user_id", userId);
        server.users.put(userId, user);
        // Stored before the activity is built, so the app starts signed in as this user.
        new ServiceContainer<>(RuntimeEnvironment.getApplication(), null).setLoginToken(server.newToken(userId));
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    void periodSet(LocalDate lastPeriod) {
        // the main screen's own user-info answers land first, so they can't overwrite this one
        Backend.settle();
        user.addProperty("has_period_set", true);
        user.addProperty("last_period", lastPeriod.format(DATE));
        user.addProperty("period_duration", "5");
        user.addProperty("cycle_duration", "28");
        // Both the server record and the presenter get the same values, so screens see the period
        // whether they read from the server or the presenter.
        activity.presenter.setUserInfo(new Gson().fromJson(user, UserInfo.class));
    }

    <T extends Fragment> T openExplore(Class<T> pageClass) {
        activity.navigateTo(new TorneZaMainFragment());
        idle();
        // The main fragment hosts its pages as child fragments; the first page of the wanted class
        // is returned.
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments())
            if (pageClass.isInstance(page)) return pageClass.cast(page);
        throw new AssertionError(pageClass + " not shown");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String dialogMessage() {
        return ((TextView) activity.customDialog.findViewById(R.id.text_view_message)).getText().toString();
    }

    EditText remarkInput(CalendarStatusFragment status) {
        // The remark dialog puts its EditText as the first child of the AlertDialog's custom
        // frame.
        return (EditText) ((ViewGroup) status.dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    List<String> statuses(CalendarStatusFragment status) {
        List<String> texts = new ArrayList<>();
        // Returns the status lines' texts in display order, so a test can compare them all in one
        // string.
        for (IQWWStatus s : status.statusAdapter.statuses) texts.add(s.getTextDesc());
        return texts;
    }

    static List<DayViewDecorator> decorators(CalendarStatusFragment status) throws Exception {
        // The calendar keeps its decorators in a private field, read here by reflection.
        Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
        field.setAccessible(true);
        return (List<DayViewDecorator>) field.get(status.calendarView);
    }

    /** The days the calendar paints with the given drawable. */
    static DrawableDecorator painted(CalendarStatusFragment status, Object drawable) throws Exception {
        for (DayViewDecorator decorator : decorators(status))
            if (decorator instanceof DrawableDecorator && ((DrawableDecorator) decorator).drawable == drawable)
                return (DrawableDecorator) decorator;
        throw new AssertionError("nothing painted");
    }

    /** Taps a day on the month page shown, as the user does: greyed days of the months beside it too. */
    static void tapDay(CalendarStatusFragment status, CalendarDay date) throws Exception {
        // The month the calendar is on decides which pager page counts as the visible one.
        CalendarDay shown = status.calendarView.getCurrentDate();
        ViewPager pager = null;
        for (int i = 0; i < status.calendarView.getChildCount(); i++)
            if (status.calendarView.getChildAt(i) instanceof ViewPager) pager = (ViewPager) status.calendarView.getChildAt(i);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tap = null;
            boolean pageShown = false;
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View day = page.getChildAt(j);
                // Only the calendar's day cells are checked; headers and other children are
                // skipped.
                if (!day.getClass().getSimpleName().equals("DayView")) continue;
                Method getDate = day.getClass().getDeclaredMethod("getDate");
                getDate.setAccessible(true);
                if (date.equals(getDate.invoke(day))) tap = day;
                // only the page of the month shown holds its 15th
                if (CalendarDay.from(shown.getYear(), shown.getMonth(), 15).equals(getDate.invoke(day))) pageShown = true;
            }
            // A day near a month end can appear on two pages (greyed on the neighbour); tapping
            // only on the shown month's page copies what the user sees.
            if (pageShown && tap != null) {
                tap.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(date + " not shown");
    }

    static CalendarDay day(int year, int month, int day) {
        // CalendarDay months start at 0 here, so day(2031, 1, 5) builds 5 January 2031 as
        // from(2031, 0, 5).
        return CalendarDay.from(year, month - 1, day);
    }

    @Test
    public void articlesArePagedRefreshedAndOpenTheirDetail() {
        TorneZaKnowledgeFragment list = openExplore(TorneZaKnowledgeFragment.class);
        // The first page holds five articles; scrolling to the fifth row (index 4) loads the next
        // page, bringing the count to seven.
        Backend.waitUntil(() -> list.adapter.items.size() == 5);
        list.recyclerView.scrollToPosition(4);
        Backend.waitUntil(() -> list.adapter.items.size() == 7);
        // Refresh drops the second page and reloads only the first, back to five.
        list.resetAndLoad(list.adapter);
        Backend.waitUntil(() -> list.adapter.items.size() == 5);

        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        KnowledgeDetailFragment detail = (KnowledgeDetailFragment) activity.getCurrentFragment();
        assertEquals("What is a normal cycle?", detail.titleView.getText().toString());
        assertTrue(detail.descriptionView.getText().toString().startsWith("Most cycles last 21 to 35 days"));
        assertNotEquals("-", detail.dateView.getText().toString());
    }

    @Test
    public void aFailedFirstArticlePageOffersARetry() {
        // The real endpoint is kept so it can be put back after the failure is seen.
        BackendServer.Endpoint articles = server.endpoints.get("/api/get-iq-knowledges");
        server.api("get-iq-knowledges", call -> {
            throw new BackendServer.ApiError(503, "Try again later");
        });
        TorneZaKnowledgeFragment list = openExplore(TorneZaKnowledgeFragment.class);
        try {
            Backend.waitUntil(() -> list.messageLayout.getVisibility() == View.VISIBLE);
            assertEquals("Try again later", list.messageTitle.getText().toString());
        } finally {
            // Restored in finally, so the retry below and any failed assertion leave the server
            // answering normally.
            server.endpoints.put("/api/get-iq-knowledges", articles);
        }
        list.messageAction.performClick();
        Backend.waitUntil(() -> list.adapter.items.size() == 5);
        assertEquals(View.GONE, list.messageLayout.getVisibility());
    }

    @Test
    public void categoryChipsFilterTheQuizzesAndTheResultLocksTheAnswers() {
        TorneZaQuizListFragment list = openExplore(TorneZaQuizListFragment.class);
        Backend.waitUntil(() -> list.quizListAdapter.items.size() == 2);
        assertEquals(2, list.categoryChips.getChildCount());
        // The second chip filters the list immediately, so the count is checked before draining
        // the looper.
        list.categoryChips.getChildAt(1).performClick();
        assertEquals(1, list.quizListAdapter.items.size());
        idle();
        list.quizRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        TorneZaQuizDetailFragment quiz = (TorneZaQuizDetailFragment) activity.getCurrentFragment();
        Backend.waitUntil(() -> quiz.answerAdapter.items.size() == 2);
        idle();
        assertEquals("How do you sleep in the days before your period?", quiz.questionsView.getText().toString());
        // The result button stays disabled until an answer is chosen.
        assertFalse(quiz.viewResultButton.isEnabled());
        View second = quiz.answersRecycler.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.cardView).performClick();
        assertTrue(quiz.viewResultButton.isEnabled());
        quiz.viewResultButton.performClick();
        assertEquals("Common: a cool room and a steady bedtime can help.", quiz.finalResultView.getText().toString());
        assertEquals(View.GONE, quiz.viewResultButton.getVisibility());
        idle();
        // Tapping another answer after the result is shown must not change it; the result is
        // locked.
        quiz.answersRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        assertEquals("Common: a cool room and a steady bedtime can help.", quiz.result.getResult());
    }

    @Test
    public void theCalendarShowsTheCycleAndKeepsRemarksAcrossMonthsAndYears() {
        periodSet(LocalDate.now());
        CalendarStatusFragment status = openExplore(CalendarStatusFragment.class);
        Backend.waitUntil(() -> status.loadingLayout.getVisibility() == View.GONE);
        // A period starting today makes today cycle day 1 and period day 1.
        assertEquals("[Day of cycle: 1st, Day of period: 1st, Non-fertile day]", statuses(status).toString());

        // A far-future month is used, so no remark from another test or from today falls in it.
        status.calendarView.setCurrentDate(day(2030, 12, 1));
        status.calendarView.goToNext();
        Backend.waitUntil(() -> status.loadingLayout.getVisibility() == View.GONE);
        assertEquals("January 2031", status.calendarHeader.getText().toString());
        CalendarDay fifth = day(2031, 1, 5);
        status.onDateSelected(status.calendarView, fifth, true);
        status.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Saving an empty remark shows an error in the activity's dialog; the remark dialog stays
        // open underneath.
        assertEquals(activity.getString(R.string.__t_iq_test_ww_remark_empty), dialogMessage());
        activity.customDialog.dismiss();
        assertTrue(status.dialog.isShowing());
        remarkInput(status).setText("Cramps");
        status.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A saved remark marks its day with the highlight decorator once the save returns.
        Backend.waitUntil(() -> status.highlightDecorator.shouldDecorate(fifth));
        assertFalse(status.dialog.isShowing());

        status.calendarView.goToPrevious();
        // Moving to December 2030 reloads remarks for that month, so the 5 January mark goes away;
        // returning reloads it from the server.
        Backend.waitUntil(() -> !status.highlightDecorator.shouldDecorate(fifth));
        status.calendarView.goToNext();
        Backend.waitUntil(() -> status.highlightDecorator.shouldDecorate(fifth));
        status.onDateSelected(status.calendarView, fifth, true);
        // Reopening the day fills the dialog with the stored remark.
        assertEquals("Cramps", remarkInput(status).getText().toString());
    }

    @Test
    public void aDayShowsOnlyItsOwnRemarkAndANewPeriodKeepsTheRemarkDots() throws Exception {
        periodSet(LocalDate.now());
        CalendarStatusFragment status = openExplore(CalendarStatusFragment.class);
        status.calendarView.setCurrentDate(day(2030, 12, 1));
        status.calendarView.goToNext();
        Backend.waitUntil(() -> status.loadingLayout.getVisibility() == View.GONE);
        CalendarDay fifth = day(2031, 1, 5);
        tapDay(status, fifth);
        remarkInput(status).setText("Cramps");
        status.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitUntil(() -> status.highlightDecorator.shouldDecorate(fifth));

        status.editIcon.performClick();
        idle();
        ((WwQuestionFragment) activity.getCurrentFragment()).saveText.performClick();
        Backend.waitUntil(() -> activity.getCurrentFragment() instanceof TorneZaMainFragment);
        // The rebuild keeps the highlight decorator attached, and it still marks the day with a
        // remark.
        assertTrue(decorators(status).contains(status.highlightDecorator));
        assertTrue(status.highlightDecorator.shouldDecorate(fifth));

        // 5 February shows greyed at the end of January
        tapDay(status, day(2031, 2, 5));
        // Same day of the month, other month: the dialog must not carry January's remark over.
        assertEquals("", remarkInput(status).getText().toString());
    }

    @Test
    public void cycleRulesMarkPeriodFertileAndOvulationDaysAcrossAMonthEnd() throws Exception {
        CalendarStatusFragment status = openExplore(CalendarStatusFragment.class);
        // A 28-day cycle with a 5-day period starting 30 January 2024.
        status.buildCalendar("30/01/2024", 28, 5);

        DrawableDecorator period = painted(status, status.purpleDrawable);
        // Period days 30 Jan to 3 Feb (30, 31, 1, 2, 3). The next period starts 28 days later on
        // 27 Feb and, since 2024 has a 29 February, runs to 2 March.
        for (CalendarDay d : new CalendarDay[]{day(2024, 1, 30), day(2024, 2, 3), day(2024, 2, 27), day(2024, 2, 29), day(2024, 3, 2)})
            assertTrue(d.toString(), period.shouldDecorate(d));
        assertFalse(period.shouldDecorate(day(2024, 1, 29)));
        assertFalse(period.shouldDecorate(day(2024, 2, 4)));

        DrawableDecorator fertile = painted(status, status.darkPinkDrawable);
        // The fertile days checked run from 10 to 14 February, but 13 February itself is not
        // painted with this drawable.
        for (CalendarDay d : new CalendarDay[]{day(2024, 2, 10), day(2024, 2, 12), day(2024, 2, 14)})
            assertTrue(d.toString(), fertile.shouldDecorate(d));
        assertFalse(fertile.shouldDecorate(day(2024, 2, 9)));
        assertFalse(fertile.shouldDecorate(day(2024, 2, 13)));
        assertFalse(fertile.shouldDecorate(day(2024, 2, 15)));

        DrawableDecorator ovulation = painted(status, status.pinkDrawable);
        // Ovulation falls 14 days after each period start: 30 Jan + 14 = 13 Feb and 27 Feb + 14 =
        // 12 Mar.
        assertTrue(ovulation.shouldDecorate(day(2024, 2, 13)));
        assertTrue(ovulation.shouldDecorate(day(2024, 3, 12)));
        assertFalse(ovulation.shouldDecorate(day(2024, 2, 12)));
    }

    @Test
    public void theEditorAsksForADateUpToTodayAndTheCalendarShowsTheNewCycle() {
        CalendarStatusFragment status = openExplore(CalendarStatusFragment.class);
        status.editIcon.performClick();
        idle();
        WwQuestionFragment editor = (WwQuestionFragment) activity.getCurrentFragment();
        editor.saveText.performClick();
        idle();
        // Saving with no start date is refused with this message.
        assertEquals(activity.getString(R.string.__t_iq_test_ww_edit_last_period_start_date_empty), dialogMessage());
        activity.customDialog.dismiss();

        editor.periodStartDateView.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        Calendar max = picker.getMaxDate();
        // The picker's latest allowed date is today, compared by day of year.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), max.get(Calendar.DAY_OF_YEAR));
        LocalDate start = LocalDate.now().minusDays(1);
        // The picker works with months from 0, hence the minus one.
        editor.onDateSet(picker, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        editor.cyclePicker.incrementButton.performClick();
        editor.saveText.performClick();

        Backend.waitUntil(() -> activity.getCurrentFragment() instanceof TorneZaMainFragment);
        assertEquals(start.format(DATE), user.get("last_period").getAsString());
        // One press of the increment button turns the starting cycle length of 28 into 29.
        assertEquals("29", user.get("cycle_duration").getAsString());
        // A period that started yesterday makes today cycle day 2.
        assertEquals("Day of cycle: 2nd", statuses(status).get(0));
    }

    @Test
    public void aStoredPeriodIsSavedWithoutPickingItAgain() throws Exception {
        LocalDate start = LocalDate.now().minusDays(3);
        periodSet(start);
        CalendarStatusFragment status = openExplore(CalendarStatusFragment.class);
        status.editIcon.performClick();
        idle();
        WwQuestionFragment editor = (WwQuestionFragment) activity.getCurrentFragment();
        // The editor is pre-filled from the stored period, so saving needs no new date pick.
        assertEquals(start.format(DATE), editor.periodStartDateView.getText().toString());
        assertEquals("5", editor.periodPicker.valueText.getText().toString());
        editor.periodPicker.incrementButton.performClick();
        editor.saveText.performClick();

        Backend.waitUntil(() -> activity.getCurrentFragment() instanceof TorneZaMainFragment);
        assertEquals(start.format(DATE), user.get("last_period").getAsString());
        assertEquals("6", user.get("period_duration").getAsString());
        // start + 5 is the sixth day, painted only because the period length is now 6.
        assertTrue(painted(status, status.purpleDrawable).shouldDecorate(
                CalendarDay.from(start.plusDays(5).getYear(), start.plusDays(5).getMonthValue() - 1, start.plusDays(5).getDayOfMonth())));
    }
}
