/*
 * Click handler that only dismisses the dialog it belongs to.
 */
package app.payment.web;

import android.content.DialogInterface;

import com.dorbetor.IPayIHActivity;

/**
 * Dismisses the dialog when clicked.
 */
public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(IPayIHActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
