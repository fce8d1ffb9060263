/*
 * Closes the outgoing call screen when clicked: it first hides the activity's dialog and then
 * finishes the activity.
 */
package app.videocall.ui;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final OutgoingCallActivity activity;

    public ExitClickListener(OutgoingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishFromDialog();
        activity.finish();
    }
}
