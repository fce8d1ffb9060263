/*
 * Handles the confirm button of the payment dialog. It closes the dialog and, unless a request is
 * already marked as running, sets the fragment's busy flag, shows loading and asks the presenter
 * to create a payment for the current user.
 */
package app.videocall.detail;

import android.view.View;

import app.payment.request.MakePaymentRequest;

public class ContinuePaymentClickListener implements View.OnClickListener {
    public final VideoCallPaymentFragment fragment;

    public ContinuePaymentClickListener(VideoCallPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View dialogRootView) {
        fragment.confirmDialog.dismiss();
        // isReady stops a double tap from starting two payments; the fragment's error and
        // completion handlers clear it again.
        if (!fragment.isReady) {
            fragment.isReady = true;
            fragment.setLoadingVisible(true);
            fragment.presenter.makePaymentV2(new MakePaymentRequest("TRXTP0030", null,
                    0.0, null, null,
                    null, null, null,
                    0.0, 0.0,
                    0L, null, null,
                    null, null, null,
                    0.0,fragment.userInfo == null ? null:fragment.userInfo.getUserId(),
                    fragment.presenter.getLoginToken()));
        }
    }
}
