/*
 * Closes the payment confirmation dialog without starting a payment, leaving the fragment's busy
 * flag as it was.
 */
package app.videocall.detail;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final VideoCallPaymentFragment fragment;

    public DismissClickListener(VideoCallPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDialog.dismiss();
    }
}
