package app.payment.web;

import android.view.View;

import com.dorbetor.IPayIHActivity;

/**
 * Notifies the host activity when the view is clicked.
 */
public class FinishClickListener implements View.OnClickListener {
    public final IPayIHActivity activity;

    public FinishClickListener(IPayIHActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click is forwarded to activity.a(), and the view is not inspected.
     */
    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
