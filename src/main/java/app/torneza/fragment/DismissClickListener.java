package app.torneza.fragment;

import android.view.View;

/**
 * Only dismisses the dialog it was given. The fragment argument is accepted but not stored.
 */
public class DismissClickListener implements View.OnClickListener {

    public final b.b.k.l dialog;

    public DismissClickListener(WwStatusFragment fragment, b.b.k.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
