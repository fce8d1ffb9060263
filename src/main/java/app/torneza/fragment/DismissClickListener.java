/*
 * Closes the dialog it was given when clicked; the fragment passed to the constructor is not kept.
 */
package app.torneza.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(WwStatusFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
