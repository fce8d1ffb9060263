/*
 * Edits the last period start date together with the period length and cycle length. Tapping the
 * start date opens a date picker, and onDateSet stores the chosen date as dd/MM/yyyy text. Reset
 * calls the reset of both counter views. Save sends the date, both counter values and the login
 * token in an UpdateLastPeriodRequest. The presenter answers through onLastPeriodUpdated, which
 * stores the returned user info and navigates back with it, or through onError, which shows the
 * error message.
 */
package app.torneza.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import b.w.y;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalbevan.modules.profile.response.GetUserInfoResponse;

import java.util.Calendar;
import java.util.Locale;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.iq.request.UpdateLastPeriodRequest;
import app.iq.callback.IqCallbackFour;
import app.torneza.ui.CycleCounterView;
import app.torneza.ui.PeriodCounterView;

import org.parceler.Parcels;

public class TorneZaPeriodEditFragment extends BaseFragment<IqCallbackFour> implements IqCallbackFour, DatePickerDialog.OnDateSetListener {

    public CustomFontTextView periodStartDateView;

    public CustomFontTextView periodLengthView;

    public CustomFontTextView cycleLengthView;

    public PeriodCounterView periodPicker;

    public CycleCounterView cyclePicker;

    public CustomFontTextView resetText;

    public CustomFontTextView saveText;

    /**
     * Stays empty until a date is picked in this fragment, and save refuses to send while it is
     * empty.
     */
    public String lastPeriodStartDate = "";

    @Override
    public void init() {
        super.init();

        // Routes the presenter's replies to onLastPeriodUpdated and onError in this fragment.
        presenter.listener = this;
    }

    public void onViewClicked(View v) {
        int resId = v.getId();

        if (resId == R.id.tv_period_start_date) {
            Calendar c = Calendar.getInstance();

            // When a period is already stored, the dialog opens on lastPeriodStartDate; otherwise
            // it opens on today.
            if (presenter.hasPeriodSet()) {
                c.setTime(y.b("dd/MM/yyyy", lastPeriodStartDate));
            }

            DatePickerDialog datePicker = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            datePicker.setVersion(DatePickerDialog.Version.VERSION_2);

            // No date after today can be picked.
            Calendar now = Calendar.getInstance();
            datePicker.setMaxDate(now);

            FragmentActivity activity = getActivity();

            // Without an attached activity there is no fragment manager, so the tap shows nothing.
            if (activity != null)
                datePicker.show(activity.getSupportFragmentManager(), "DatePickerDialog");
        } else if (resId == R.id.tv_reset) {
            periodPicker.resetPeriod();
            cyclePicker.resetCycle();
        } else if (resId == R.id.tv_save) {
            if (lastPeriodStartDate.isEmpty()) {
                showMessageDialog(getString(R.string.__t_iq_test_ww_edit_last_period_start_date_empty));
                return;
            }

            // Loading stays visible until onLastPeriodUpdated or onError hides it. isReady is set
            // here and reset in onError.
            setLoadingVisible(true);

            this.isReady = true;

            presenter.updateLastPeriod(new UpdateLastPeriodRequest(lastPeriodStartDate, periodPicker.getCurrentPeriod(),
                    cyclePicker.getCurrentCycle(), presenter.getLoginToken()));
        }
    }

    /**
     * The stored user now holds the new period; the screen below rebuilds its calendar from it.
     */
    @Override
    public void onLastPeriodUpdated(GetUserInfoResponse response) {
        setLoadingVisible(false);
        presenter.setUserInfo(response.getUserInfo());
        Bundle bundle = new Bundle();
        // The user info is wrapped with Parceler, so the receiving screen must unwrap the
        // ARG_USER_INFO entry with Parcels.unwrap.
        bundle.putParcelable("ARG_USER_INFO", Parcels.wrap(response.getUserInfo()));
        navigateBack(bundle);
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_iq_test_ww_edit_period_detail_title));
    }

    @Override
    public void onError(ErrorResponse error) {
        // Undoes the state that save set: loading is hidden and isReady goes back to false.
        setLoadingVisible(false);

        showMessageDialog(error.message);

        this.isReady = false;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Calendar months are zero-based, hence month + 1, and %02d pads day and month to two
        // digits. For example, day 5 with month index 0 becomes 05/01/ followed by the year.
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        lastPeriodStartDate = String.format(Locale.ENGLISH, "%02d", day) + "/" +
                String.format(Locale.ENGLISH, "%02d", month + 1) + "/" + year;

        periodStartDateView.setText(lastPeriodStartDate);
    }
}
