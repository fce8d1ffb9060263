/*
 * Reuses BloodTestJobsTest's setUp, openIntro and fillForm to reach a filled booking form that
 * uses the fourth payment option. It presses Book now and expects exactly one new dialog that
 * mentions RM 240.00, and that dialog's positive button opens TopUpFragment. Each test types an
 * amount, submits, and finishes the payment through throughGateway. It then reads wallet_balance
 * from the same user JsonObject that signIn stored in the backend.
 */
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
import app.bloodtest.ui.BloodTestSubmitInfoFragment;
import testing.Backend;

/**
 * A blood test booked with E-wallet above the balance offers a top-up (error code 3 from the
 * backend); the amount is paid through the gateway, and the booking form can then be sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    MainActivity_ activity;
    JsonObject user;
    BloodTestSubmitInfoFragment form;
    TopUpFragment topUp;

    @Before
    public void setUp() {
        BloodTestJobsTest booking = new BloodTestJobsTest();
        booking.setUp();
        activity = booking.activity;
        user = booking.user;
        booking.openIntro();
        form = booking.fillForm(R.id.radio_button_4);
        // Counting the dialogs before the click lets the wait tell a new dialog from one already
        // shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        BloodTestJobsTest.click(form.bookNowTextView);
        Backend.waitUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        Dialog lowBalance = ShadowDialog.getLatestDialog();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(((TextView) lowBalance.findViewById(R.id.text_view_message)).getText().toString().contains("RM 240.00"));
        lowBalance.findViewById(R.id.text_view_button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        topUp = (TopUpFragment) activity.getCurrentFragment();
    }

    /**
     * pay returns once submit has started an activity for result. peek leaves that start queued
     * for throughGateway to take.
     */
    void pay(String amount) {
        ((CustomEditText) topUp.getView().findViewById(R.id.edit_text_amount)).editText.setText(amount);
        topUp.getView().findViewById(R.id.text_view_submit).performClick();
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void paidTopUpCreditsTheWalletAndTheFormGoesOn() {
        CustomEditText amount = topUp.getView().findViewById(R.id.edit_text_amount);
        // An amount of 5 leaves submit disabled and 250 enables it, so the field is checked as it
        // is typed.
        amount.editText.setText("5");
        assertFalse(topUp.getView().findViewById(R.id.text_view_submit).isEnabled());
        amount.editText.setText("250");
        assertTrue(topUp.getView().findViewById(R.id.text_view_submit).isEnabled());
        pay("250");
        BloodTestJobsTest.throughGateway(activity, true);
        // After a paid gateway the app returns to the same form instance and shows a dialog, and
        // the balance has gone from the 0.00 set in signIn to the 250 paid.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && activity.getCurrentFragment() == form);
        assertEquals("250.00", user.get("wallet_balance").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_view_message)).getText().toString().contains("250.00"));
        // Sending the form again now leads to an activity started for result rather than a dialog.
        BloodTestJobsTest.click(form.bookNowTextView);
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void leftTopUpIsNotCredited() {
        pay("80");
        // Leaving the gateway keeps the top-up screen current and the balance at its starting
        // 0.00.
        BloodTestJobsTest.throughGateway(activity, false);
        assertTrue(activity.getCurrentFragment() instanceof TopUpFragment);
        assertEquals("0.00", user.get("wallet_balance").getAsString());
    }
}
