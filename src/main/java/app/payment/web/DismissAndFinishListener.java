/*
 * Click handler that dismisses the dialog and then asks the host activity to close itself.
 */
package app.payment.web;

import android.content.DialogInterface;

import com.dorbetor.IPayIHActivity;

/**
 * Dismisses the dialog, then notifies the host activity when clicked.
 */
public class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final IPayIHActivity activity;

    public DismissAndFinishListener(IPayIHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is not left showing while the activity closes.
        dialog.dismiss();
        activity.closeActivity();
    }
}
