/*
 * Click listener that closes the given activity's permission dialog; setupViews attaches it to the
 * "not now" button.
 */
package app.api.request;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final BaseActivity activity;

    public DismissDialogListener(BaseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // Relies on permissionDialog being set, which setupViews does before attaching this
        // listener.
        activity.permissionDialog.dismiss();
    }
}
