/*
 * Runs the blood test screens against the backend that Backend.start returns, with BloodTestApi's
 * static bookings list as shared state that the tests seed and read. setUp signs in a fresh user
 * through signIn, which other test classes also call, then opens the main screen. Helpers click,
 * idle the main looper, find views of the current fragment and lay out list rows. openIntro and
 * fillForm give the path the booking tests take: package list, the first package's intro, Book
 * now, and a filled form. throughGateway finishes a payment by passing the two activity results
 * back by hand.
 */
package app.bloodtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetor.IPayIHActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.modules.payment.activity.IpayActivity;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.about.ChooseAddressMapFragment;
import app.bloodtest.ui.BaseListingFragment;
import app.bloodtest.ui.BaseListingFragment2;
import app.bloodtest.ui.BloodTestDetailFragment;
import app.bloodtest.ui.BloodTestPackageIntroFragment;
import app.bloodtest.ui.BloodTestReportDetailFragment;
import app.bloodtest.ui.BloodTestReportsListFragment;
import app.bloodtest.ui.BloodTestSubmitInfoFragment;
import app.payment.web.JsBridge;
import backend.BackendServer;
import backend.BloodTestApi;
import app.api.request.ServiceContainer;
import testing.Backend;

/**
 * The blood test jobs as the app runs them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodTestJobsTest {
    /**
     * Public so that TopUpTest can drive the same screen after calling setUp.
     */
    public MainActivity_ activity;
    public JsonObject user;

    /** A signed-in user with a complete profile, stored before the main screen opens. */
    public static JsonObject signIn() {
        // Built without a listener, only to store the login token and user info before any screen
        // opens.
        ServiceContainer<?> presenter = new ServiceContainer<>(RuntimeEnvironment.getApplication(), null);
        BackendServer backend = Backend.start();
        JsonObject user = new JsonObject();
        String id = backend.newId("USR");
        user.addProperty("user_id", id);
        // The phone number ends with the id's length, so an id of 6 characters gives 123456.
        user.addProperty("phone_number", "12345" + id.length());
        user.addProperty("is_profile_setup", true);
        // The wallet starts at 0.00, the value the top-up tests compare against.
        user.addProperty("wallet_balance", "0.00");
        backend.users.put(id, user);
        presenter.setLoginToken(backend.newToken(id));
        presenter.setUserInfo(new Gson().fromJson(user, UserInfo.class));
        return user;
    }

    /**
     * Takes the payment the host started through IpayActivity and the gateway page: paid only when
     * the test calls the page's bridge itself, otherwise the user leaves the page (back).
     */
    public static void throughGateway(Activity host, boolean paid) {
        // Takes the host's queued start of IpayActivity off the queue; its intent builds the real
        // activity.
        ShadowActivity.IntentForResult toIpay = shadowOf(host).getNextStartedActivityForResult();
        Activity ipay = Robolectric.buildActivity(IpayActivity.class, toIpay.intent).setup().get();
        // IpayActivity in turn starts the gateway activity for result, and that intent builds the
        // gateway.
        ShadowActivity.IntentForResult toGateway = shadowOf(ipay).getNextStartedActivityForResult();
        ActivityController<IPayIHActivity> gateway = Robolectric.buildActivity(IPayIHActivity.class, toGateway.intent).setup();
        if (paid) {
            // The page's JavaScript interface is registered as "cpjs" on the WebView that webView
            // finds in the gateway's view tree.
            JsBridge bridge = (JsBridge) shadowOf(webView(gateway.get().getWindow().getDecorView())).getJavascriptInterface("cpjs");
            // The reply carries status 1, the order's own reference and amount from
            // IpayActivity.payData, and the fixed transaction id T42 that the card test checks.
            bridge.ActivateNextScreen("Status:1;RefNo:" + IpayActivity.payData.getRefNo() + ";Amount:"
                    + IpayActivity.payData.getAmount() + ";TransId:T42;AuthCode:A7");
        } else gateway.get().onBackPressed();
        // Results are passed back by hand, innermost first: the gateway's result to IpayActivity,
        // then IpayActivity's result to the host.
        shadowOf(ipay).receiveResult(toGateway.intent, shadowOf(gateway.get()).getResultCode(), shadowOf(gateway.get()).getResultIntent());
        shadowOf(host).receiveResult(toIpay.intent, shadowOf(ipay).getResultCode(), shadowOf(ipay).getResultIntent());
        idle();
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView found, or null if there is
     * none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Before
    public void setUp() {
        user = signIn();
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    Fragment current() {
        return activity.getCurrentFragment();
    }

    <T extends View> T view(int id) {
        return current().getView().findViewById(id);
    }

    /** Row n of the current screen's list, laid out. */
    View row(int n) {
        RecyclerView list = view(R.id.recycler_view_listing);
        // Measuring and laying the list out at 1000 by 4000 pixels creates holders for the visible
        // rows; without it findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    int rows() {
        RecyclerView list = view(R.id.recycler_view_listing);
        // -1 means the current screen has no list yet, so a wait on a row count stays false while
        // a screen is still loading.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, so a wait that compares it with a text keeps polling.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.text_view_message)).getText().toString();
    }

    /**
     * Adds a booking for the signed-in user straight to BloodTestApi.bookings with a fixed address
     * and appointment time; a null result leaves the result field out.
     */
    JsonObject booking(String status, String result) {
        JsonObject booking = new JsonObject();
        booking.addProperty("blood_test_id", Backend.server.newId("BT"));
        booking.addProperty("patient_user_id", user.get("user_id").getAsString());
        booking.addProperty("blood_test_status", status);
        booking.addProperty("address", "1 Jalan Ampang");
        booking.addProperty("appointment_on", 1900000000L);
        if (result != null) booking.addProperty("result", result);
        BloodTestApi.bookings.add(booking);
        return booking;
    }

    /** The first package's intro, opened from the package list. */
    public void openIntro() {
        activity.navigateTo(new BaseListingFragment2());
        // The package list must show three rows before the first one is clicked.
        Backend.waitUntil(() -> rows() == 3);
        click(row(0));
    }

    /** Book Now on the intro, then the form filled in for two people, tomorrow at a picked time. */
    public BloodTestSubmitInfoFragment fillForm(int paymentButton) {
        click(view(R.id.text_view_book_now));
        BloodTestSubmitInfoFragment form = (BloodTestSubmitInfoFragment) current();
        click(form.appointmentDateField.editText);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date picker is found by its tag and given tomorrow's date. Confirming it opens the
        // platform time picker, which is accepted as it stands.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        click(form.addressField.editText);
        ChooseAddressMapFragment chooser = (ChooseAddressMapFragment) current();
        // The map chooser is handed an AddressInfo directly instead of a looked-up one, and update
        // passes it to the form.
        chooser.address = new AddressInfo();
        chooser.address.setAddress("1 Jalan Ampang");
        click(view(R.id.text_view_update_location));
        // Activities started so far are cleared, so later peeks for a payment start see only the
        // booking's.
        shadowOf(activity).clearNextStartedActivities();
        // Two people with the first package give the RM 240.00 total that the tests expect.
        form.totalPeopleField.editText.setText("2");
        click(view(paymentButton));
        // Ticking the agreement row is the last step, and the cash test then finds Book now
        // enabled.
        click(view(R.id.linear_layout_agreement));
        return form;
    }

    @Test
    public void packagesOpenTheirIntroWithMenus() {
        openIntro();
        assertTrue(current() instanceof BloodTestPackageIntroFragment);
        Backend.waitUntil(() -> rows() == 3);
        click(view(R.id.text_view_included_programmes));
        assertEquals(View.VISIBLE, view(R.id.relative_layout_included_programs).getVisibility());
        click(row(1));
        assertEquals("Blood sugar after 8 hours without food", dialogText());
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Robolectric resolves ACTION_DIAL only when an activity is registered for it, so a dialer
        // entry is added for the exact number the call icon dials.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:60123456789")), dialer);
        click(view(R.id.image_view_call));
        assertEquals("tel:60123456789", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void cashBookingWithVoucherIsBooked() {
        openIntro();
        BloodTestSubmitInfoFragment form = fillForm(R.id.radio_button_1);
        assertTrue(form.bookNowTextView.isEnabled());
        assertEquals("Book now: RM 240.00", form.bookNowTextView.getText().toString());
        form.voucherCodeField.editText.setText("SAVE10");
        click(view(R.id.text_view_apply));
        Backend.waitUntil(() -> form.voucherApplied);
        // SAVE10 takes 10 percent off: 240.00 less 24.00 gives 216.00, which is also the price
        // stored with the booking.
        assertEquals("Book now: RM 216.00", form.bookNowTextView.getText().toString());
        click(form.bookNowTextView);
        Backend.waitUntil(() -> activity.getString(R.string.__t_blood_test_request_submitted_successfully).equals(dialogText()));
        JsonObject booking = BloodTestApi.bookings.get(BloodTestApi.bookings.size() - 1);
        assertEquals(user.get("user_id"), booking.get("patient_user_id"));
        assertEquals("216.00", booking.get("price").getAsString());
        assertEquals("PYMTP0010", booking.get("payment_type").getAsString());
    }

    @Test
    public void unknownVoucherIsRefusedAndTotalStays() {
        openIntro();
        BloodTestSubmitInfoFragment form = fillForm(R.id.radio_button_1);
        form.voucherCodeField.editText.setText("NOPE");
        click(view(R.id.text_view_apply));
        Backend.waitUntil(() -> "Invalid voucher code".equals(dialogText()));
        assertFalse(form.voucherApplied);
        assertEquals("Book now: RM 240.00", form.bookNowTextView.getText().toString());
    }

    @Test
    public void cardPaymentReportedPaidIsBooked() {
        openIntro();
        BloodTestSubmitInfoFragment form = fillForm(R.id.radio_button_2);
        click(form.bookNowTextView);
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        throughGateway(activity, true);
        Backend.waitUntil(() -> activity.getString(R.string.__t_blood_test_payment_success).equals(dialogText()));
        JsonObject booking = BloodTestApi.bookings.get(BloodTestApi.bookings.size() - 1);
        assertEquals(user.get("user_id"), booking.get("patient_user_id"));
        // The stored booking holds the transaction id T42 that throughGateway reported as paid.
        assertEquals("T42", booking.get("transaction_id").getAsString());
    }

    @Test
    public void leftPaymentIsSubmittedAsFailed() {
        openIntro();
        BloodTestSubmitInfoFragment form = fillForm(R.id.radio_button_3);
        click(form.bookNowTextView);
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        throughGateway(activity, false);
        Backend.waitUntil(() -> activity.getString(R.string.__t_error_ipay_connection_failed).equals(dialogText()));
        // After a left payment, the pending order for that reference is gone and no booking exists
        // for this user.
        assertFalse(BloodTestApi.pendingOrders.containsKey(IpayActivity.payData.getRefNo()));
        for (JsonObject booking : BloodTestApi.bookings)
            assertFalse(booking.get("patient_user_id").equals(user.get("user_id")));
    }

    @Test
    public void pendingBookingIsCancelledAndTheListShowsIt() {
        // A booking with status BLDST0010 can be cancelled from its detail screen, through the
        // action button and then the dialog's positive button.
        booking("BLDST0010", null);
        activity.navigateTo(new BaseListingFragment());
        Backend.waitUntil(() -> rows() == 1);
        click(row(0));
        assertTrue(current() instanceof BloodTestDetailFragment);
        click(view(R.id.text_view_button_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_button_positive));
        String cancelled = activity.getString(R.string.__t_blood_test_status_cancelled);
        // The detail shows the cancelled status and hides the bottom actions, and after going
        // back, row 0 of the list shows the same status.
        Backend.waitUntil(() -> cancelled.equals(((TextView) view(R.id.text_view_status)).getText().toString()));
        assertEquals(View.GONE, view(R.id.linear_layout_bottom_container).getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(cancelled, ((TextView) row(0).findViewById(R.id.text_view_status)).getText().toString());
    }

    @Test
    public void acceptedBookingCannotBeCancelled() {
        // With status BLDST0020 the detail hides the bottom container, so no cancel action is
        // offered.
        booking("BLDST0020", null);
        activity.navigateTo(new BaseListingFragment());
        Backend.waitUntil(() -> rows() == 1);
        click(row(0));
        assertEquals(View.GONE, view(R.id.linear_layout_bottom_container).getVisibility());
    }

    @Test
    public void reportOpensItsResults() {
        // Both bookings have status BLDST0020 but only the second has a result, and the reports
        // list shows just that one.
        booking("BLDST0020", null);
        booking("BLDST0020", "Haemoglobin 14.1 g/dL");
        activity.navigateTo(new BloodTestReportsListFragment());
        Backend.waitUntil(() -> rows() == 1);
        click(row(0));
        assertTrue(current() instanceof BloodTestReportDetailFragment);
        assertEquals("Haemoglobin 14.1 g/dL", ((TextView) view(R.id.text_view_results)).getText().toString());
    }
}
