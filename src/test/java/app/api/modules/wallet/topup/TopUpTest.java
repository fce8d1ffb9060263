package app.api.modules.wallet.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext.CustomEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bloodtest.BloodTestJobsTest;
import app.bloodtest.ui.BaseListingFragment2;
import app.network.ErrorResponse;
import testing.Backend;

/**
 * A low balance (error code 3) met on a screen offers a top-up; the amount is paid through the
 * gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    MainActivity_ activity;
    JsonObject user;
    TopUpFragment topUp;

    @Before
    public void setUp() {
        user = BloodTestJobsTest.signIn();
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        activity.navigateTo(new BaseListingFragment2());
        activity.onErrorCode(3, new ErrorResponse("Your wallet balance is too low", "make-payment-v2", null));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        topUp = (TopUpFragment) activity.getCurrentFragment();
    }

    void pay(String amount) {
        ((CustomEditText) topUp.getView().findViewById(R.id.edit_text_amount)).editText.setText(amount);
        topUp.getView().findViewById(R.id.text_view_submit).performClick();
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void paidTopUpCreditsTheWallet() {
        CustomEditText amount = topUp.getView().findViewById(R.id.edit_text_amount);
        amount.editText.setText("5");
        assertFalse(topUp.getView().findViewById(R.id.text_view_submit).isEnabled());
        amount.editText.setText("50");
        assertTrue(topUp.getView().findViewById(R.id.text_view_submit).isEnabled());
        pay("50");
        BloodTestJobsTest.throughGateway(activity, true);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && !(activity.getCurrentFragment() instanceof TopUpFragment));
        assertEquals("50.00", user.get("wallet_balance").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_view_message)).getText().toString().contains("50.00"));
    }

    @Test
    public void leftTopUpIsNotCredited() {
        pay("80");
        BloodTestJobsTest.throughGateway(activity, false);
        assertTrue(activity.getCurrentFragment() instanceof TopUpFragment);
        assertEquals("0.00", user.get("wallet_balance").getAsString());
    }
}
