/*
 * Handles the remark dialog's OK button. When text was entered, it sends the remark for the chosen
 * day through WwStatusFragment.saveRemark and closes the dialog.
 */
package app.torneza.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;

import com.zalbevan.patient.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;

public class SaveRemarkClickListener implements View.OnClickListener {

    public final WwStatusFragment fragment;
    public final EditText input;
    public final CalendarDay day;
    public final AlertDialog dialog;

    public SaveRemarkClickListener(WwStatusFragment fragment, EditText input, CalendarDay day, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an empty string is rejected; spaces alone count as text. On empty input the dialog
        // stays open and a message is shown.
        if (!input.getText().toString().isEmpty()) {
            WwStatusFragment.saveRemark(fragment, input.getText().toString(), day);
            dialog.dismiss();
        } else
            WwStatusFragment.showRemark(fragment, fragment.getString(R.string.__t_iq_test_ww_remark_empty));

    }
}
