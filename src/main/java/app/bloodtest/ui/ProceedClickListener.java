/*
 * Proceed button of the cancel confirm dialog. It closes the dialog and, unless an update is
 * already running, sends an update with action code BLDAT0020, the booking id and the login token.
 */
package app.bloodtest.ui;

import android.view.View;

import app.bloodtest.request.UpdateBloodTestRequest;

public class ProceedClickListener implements View.OnClickListener {

    public final BloodTestDetailBaseFragment fragment;

    public ProceedClickListener(BloodTestDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
        // The flag and the loading state are set before sending; onBloodTestUpdated or onError
        // clears the flag.
        if (!fragment.isActionInProgress) {
            fragment.isActionInProgress = true;
            fragment.setLoadingVisible(true);
            fragment.presenter.execute(new UpdateBloodTestRequest("BLDAT0020"
                    , ((fragment.bloodTestInfo != null) ? fragment.bloodTestInfo.getBloodTestId() : null)
                    , fragment.presenter.getLoginToken()));
        }
    }
}
