/*
 * Handles the negative button of the incomplete profile prompt by reopening the host page through
 * the fragment's static retry helper.
 */
package app.videocall.detail;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final VideoCallPaymentFragment fragment;

    public ReloadClickListener(VideoCallPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VideoCallPaymentFragment.reloadOnRetry(fragment);
    }
}
