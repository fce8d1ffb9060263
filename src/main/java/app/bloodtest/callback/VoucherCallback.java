package app.bloodtest.callback;

import com.zalbevan.modules.bloodtest.response.VerifyVoucherCodeResponse;

import app.core.ErrorListener;

/**
 * Errors come through ErrorListener, and an accepted voucher through onVoucherVerified.
 */
public interface VoucherCallback extends ErrorListener {
    void onVoucherVerified(VerifyVoucherCodeResponse response);
}
