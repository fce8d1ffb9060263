/*
 * Negative button of the cancel confirm dialog; it dismisses the dialog held in the fragment's
 * dialog field.
 */
package app.bloodtest.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final BloodTestDetailBaseFragment fragment;

    public DismissDialogListener(BloodTestDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
