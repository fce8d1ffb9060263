/*
 * Exercises each job reached from the profile tab. Each test signs in through the app's own
 * sign-in flow with a fresh phone number, then edits the server's user object directly to seed
 * name, email and address. Small helpers drain the main looper after each click, read the latest
 * dialog's message, pick rows in list dialogs and put a photo where the file picker looks. That
 * lets each test read as taps followed by waits on what the backend recorded: the user object,
 * sentEmails, applications and reports. Phone changes and join forms pass through a verification
 * screen whose code is read from the codes recorded by the phone-auth provider.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.main.model.AddressInfo;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.about.AboutFragment;
import app.about.AboutUsFragment;
import app.about.ChooseAddressMapFragment;
import app.about.WebViewFragment;
import app.dashboard.fragment.DashboardFragment2;
import app.login.SignInTest;
import app.notifications.list.ListingFragment;
import app.profile.edit.BankInfoFragment;
import app.profile.edit.PinSetupFragment;
import app.profile.edit.UpdateProfileFragment;
import app.profile.edit.VerifyTacFragment;
import app.registration.ui.ContactUsViewFragment;
import app.registration.ui.JoinUsFragment2;
import app.registration.ui.ReportFraudFragment;
import app.registration.ui.SettingsFragment2;
import app.ui.PreferenceStore;
import backend.BackendServer;
import backend.ProfileApi;
import testing.Backend;

/**
 * The profile tab's jobs as the app runs them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Rebuilt for each test after sign-in; every navigation goes through it.
     */
    MainActivity_ activity;
    /**
     * The profile tab's fragment, kept so rows can be tapped and its name label read after
     * returning to it.
     */
    SettingsFragment2 tab;
    /**
     * The server's own record for the signed-in user; tests both seed it and assert on what the
     * app wrote into it.
     */
    JsonObject user;
    /**
     * Nine digits, "12" plus seven taken from nanoTime, so each test signs up a number unlikely to
     * exist already. For example, nanoTime ending in 1234567 gives "121234567".
     */
    String phone;

    /** Signed in through the app; the server also knows the user's name, email and address. */
    @Before
    public void openProfileTab() {
        BackendServer backend = Backend.start();
        phone = String.format("12%07d", System.nanoTime() % 10000000);
        SignInTest.signIn(phone);
        // The backend indexes users by the number with "60" in front, while the app's field holds
        // only the local nine digits.
        user = backend.users.get(backend.userIdsByPhone.get("60" + phone));
        user.addProperty("username", "Aina Lee");
        user.addProperty("email", "aina@mail.example");
        user.addProperty("address", "1 Jalan Ampang");
        // Two pending booking notifications stored locally; the tab's badge is expected to show
        // "2".
        new PreferenceStore(RuntimeEnvironment.getApplication(), null).put("KEY_NOTIFICATION_BOOKING", 2);
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
        DashboardFragment2 dashboard = (DashboardFragment2) current();
        dashboard.bottomNavigation.setCurrentItem(3);
        idle();
        tab = (SettingsFragment2) dashboard.profileFragment;
        // The tab loads the user asynchronously; the seeded name appearing marks that load
        // finished, so later assertions don't race it.
        Backend.waitUntil(() -> "Aina Lee".equals(tab.usernameText.getText().toString()));
        // The camera and storage permissions are granted up front, so the photo steps later run
        // with them already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    Fragment current() {
        return activity.getCurrentFragment();
    }

    <T extends View> T view(int id) {
        // The generic return lets callers assign straight to the view type they expect; a wrong
        // type fails with a ClassCastException at the caller.
        return current().getView().findViewById(id);
    }

    /** Taps a row of the profile tab. */
    void tap(int id) {
        // Looks the row up in the tab's own view, not in the current fragment, since the tab may
        // be under another screen.
        click(tab.getView().findViewById(id));
    }

    static String dialogMessage() {
        // Reads the message from the most recent dialog only; a test that opens two dialogs must
        // read or dismiss the first before the second appears.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_view_message)).getText().toString();
    }

    /** Taps row n of the list dialog the app shows (a picker). */
    static void pick(int n) {
        // n is the index of the choice in the picker; tests use 0 to pick the photo and 1 to
        // choose a bank.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(n);
        idle();
    }

    /** A photo in the device's Pictures folder, where the file picker looks. */
    static void putPhoto() throws Exception {
        // The path comes from the shadowed environment, so mkdirs() is needed before the first
        // write.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A blank 1600×1200 PNG is enough for the picker to return a real file path.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "photo.png"));
    }

    /** Types the code the phone got into the verification screen now showing. */
    void verifyPhone(String number) {
        // Fails at once if the submit did not lead to verification, which the later waits would
        // otherwise only report as a timeout.
        assertTrue(current() instanceof VerifyTacFragment);
        ((TextView) view(R.id.et_tac)).setText(PhoneAuthProvider.sentCodes.get("+60" + number));
    }

    static String text(JsonObject object, String name) {
        // Gives null for an absent property, so callers can assert that a field was never written.
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    @Test
    public void theTabShowsTheUserAndEachRowOpensItsScreen() {
        // Matches the count stored in openProfileTab.
        assertEquals("2", tab.badgeText.getText().toString());
        tap(R.id.linear_layout_coupons);
        // Coupons only shows a coming-soon dialog; it is dismissed so the later rows are tapped on
        // a clear screen.
        assertEquals(activity.getString(R.string.__t_general_coming_soon), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // Each pair is a row id and the fragment class that row must open. The two
        // BaseListingFragment classes differ by package, and both join links lead to the same form
        // class.
        Object[][] rows = {{R.id.image_view_settings, UpdateProfileFragment.class},
                {R.id.linear_layout_my_booking, app.bloodtest.ui.BaseListingFragment.class},
                {R.id.linear_layout_blood_test_report, app.bloodtest.ui.BloodTestReportsListFragment.class},
                {R.id.linear_layout_call_history, app.videocall.detail.BaseListingFragment.class},
                {R.id.linear_layout_notifications, ListingFragment.class}, {R.id.linear_layout_about_us, AboutFragment.class},
                {R.id.linear_layout_contact_us, ContactUsViewFragment.class},
                {R.id.linear_layout_report_fraud, ReportFraudFragment.class},
                {R.id.text_view_medical_team_join, JoinUsFragment2.class}, {R.id.text_view_medical_merchandise_join, JoinUsFragment2.class}};
        for (Object[] row : rows) {
            tap((Integer) row[0]);
            assertEquals(row[1], current().getClass());
            // Goes back after each row, so every tap starts from the tab.
            activity.navigateBack(null);
            idle();
        }
    }

    @Test
    public void profileEditSendsOnlyWhatChangedOnceTheNewPhoneIsVerified() throws Exception {
        putPhoto();
        tap(R.id.image_view_settings);
        UpdateProfileFragment edit = (UpdateProfileFragment) current();
        assertEquals("Aina Lee", edit.nameEditText.getEditTextValue());
        // The title opens a photo picker; pick(0) takes the photo placed by putPhoto.
        click(edit.titleTextView);
        pick(0);
        assertTrue(new File(edit.profileImagePath).isFile());
        // The email is changed on the server behind the app's back. Seeing it in the form later
        // proves the screen reloaded the user after saving, not just kept what was typed.
        user.addProperty("email", "aina@work.example");
        edit.nameEditText.setContentText("Aina Binti Ali");
        // Changing the first two digits gives a new number, which forces the verification screen
        // before anything is sent.
        edit.phoneEditText.setContentText("13" + phone.substring(2));
        click(edit.submitTextView);
        verifyPhone("13" + phone.substring(2));
        Backend.waitUntil(() -> edit.emailEditText.getEditTextValue().equals("aina@work.example"));
        assertEquals("Aina Binti Ali", text(user, "username"));
        assertEquals("13" + phone.substring(2), text(user, "phone_number"));
        // The image was uploaded and the user's record now points at the server's photo URL.
        assertTrue(text(user, "profile_img").contains("/api/photo?id="));
        assertEquals("Aina Binti Ali", edit.nameEditText.getEditTextValue());

        // The icon beside the email starts a verification mail; the confirmation dialog's positive
        // button sends it.
        click(edit.emailEditText.rightDrawableView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_button_positive));
        Backend.waitUntil(() -> ProfileApi.sentEmails.contains("aina@work.example"));
        activity.onBackPressed();
        idle();
        // The tab shows the new name after going back, so it refreshes from the saved profile.
        assertEquals("Aina Binti Ali", tab.usernameText.getText().toString());
    }

    @Test
    public void bankDetailsAreSavedBehindANewPin() {
        tap(R.id.image_view_settings);
        click(view(R.id.text_view_bank_account));
        BankInfoFragment bank = (BankInfoFragment) current();
        // The bank name field opens a list; row 1 is the bank the server is later checked for.
        click(bank.bankNameField.editText);
        pick(1);
        bank.accountNumberField.setContentText("1234567890");
        bank.holderNameField.setContentText("AINA LEE");
        // With no PIN yet, Update leads to setting one up first rather than saving the bank
        // details.
        click(bank.updateButton);
        PinSetupFragment setup = (PinSetupFragment) current();
        setup.newPinField.setContentText("123456");
        setup.confirmPinField.setContentText("123456");
        click(setup.updateButton);
        // After the PIN is saved the app returns to the same bank screen instance, with the typed
        // details still in it.
        Backend.waitUntil(() -> current() == bank);
        assertEquals(activity.getString(R.string.__t_setup_pin_success), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        click(bank.updateButton);
        // This time a PIN exists, so Update asks for it on a number pad, a PinSetupFragment from a
        // different package than the setup screen.
        assertTrue(current() instanceof app.about.PinSetupFragment);
        // The pad's keys are found by tag; the digits match the PIN set above and NUMPAD_DONE
        // submits.
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "NUMPAD_DONE"}) click(view(R.id.numpad).findViewWithTag(key));
        Backend.waitUntil(() -> current() instanceof UpdateProfileFragment);
        assertEquals(activity.getString(R.string.__t_profile_bank_info_setup_success), dialogMessage());
        assertEquals("CIMB Bank", text(user, "bank_name"));
        assertEquals("1234567890", text(user, "bank_acc_number"));
    }

    @Test
    public void aPinConfirmationThatDoesNotMatchIsRefused() {
        activity.navigateTo(PinSetupFragment.builder().build());
        idle();
        PinSetupFragment setup = (PinSetupFragment) current();
        setup.newPinField.setContentText("123456");
        setup.confirmPinField.setContentText("654321");
        click(setup.updateButton);
        assertEquals(activity.getString(R.string.__t_setup_pin_not_match), setup.confirmPinField.errorLabelLayout.errorLabel.getText().toString());
        assertFalse(setup.isReady);
        // The user object never gains has_pin, so the mismatch was caught before any request.
        assertFalse(user.has("has_pin"));
    }

    @Test
    public void aMedicalTeamFormIsSentAfterThePhoneIsVerified() throws Exception {
        putPhoto();
        // The count before submitting is the index the new application will get.
        int sent = ProfileApi.applications.size();
        tap(R.id.text_view_medical_team_join);
        JoinUsFragment2 form = (JoinUsFragment2) current();
        form.nameField.setContentText("Dr Tan");
        form.phoneField.setContentText(phone);
        form.emailField.setContentText("tan@clinic.example");
        click(form.uploadProfilePicTextView);
        pick(0);
        click(form.uploadDoctorCertTextView);
        pick(0);
        click(form.addressField.editText);
        ChooseAddressMapFragment chooser = (ChooseAddressMapFragment) current();
        // The map chooser's address is set directly in place of dragging the map, then confirmed
        // with its update button.
        chooser.address = new AddressInfo();
        chooser.address.setAddress("2 Jalan Tun Razak");
        click(view(R.id.text_view_update_location));
        click(form.submitTextView);
        // The number typed is the signed-in one, yet the form still goes through verification.
        verifyPhone(phone);
        String submitted = activity.getString(R.string.__t_join_us_medical_team_form_sent);
        // The checks run in order: there may be no dialog yet, or a dialog without a message view,
        // before the form-sent dialog appears.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_view_message) != null && submitted.equals(dialogMessage()));
        JsonObject sentForm = ProfileApi.applications.get(sent);
        assertEquals("JNTP0010", text(sentForm, "join_type"));
        assertEquals("2 Jalan Tun Razak", text(sentForm, "address"));
        assertNotNull(text(sentForm, "doctor_cert"));
    }

    @Test
    public void aFraudReportIsSentAndAnEmptyTitleIsNot() {
        // Index of the report this test sends.
        int sent = ProfileApi.reports.size();
        tap(R.id.linear_layout_report_fraud);
        ReportFraudFragment report = (ReportFraudFragment) current();
        report.messageEditText.setContentText("A caller asked for my PIN");
        click(report.submitTextView);
        assertEquals(activity.getString(R.string.__t_report_fraud_title_empty), report.titleEditText.errorLabelLayout.errorLabel.getText().toString());
        // If the empty-title attempt had reached the server, reports.get(sent) would be that
        // report and the title check below would fail.
        assertFalse(report.isReady);

        report.titleEditText.setContentText("Fake clinic call");
        click(report.submitTextView);
        // A sent report returns the app to the dashboard, where the success dialog is shown.
        Backend.waitUntil(() -> current() instanceof DashboardFragment2);
        assertEquals("Fake clinic call", text(ProfileApi.reports.get(sent), "title"));
        assertEquals(activity.getString(R.string.__t_report_fraud_message_sent), dialogMessage());
    }

    @Test
    public void contactUsMailsTextsAndShowsTheClinicOnTheMap() {
        // Registers an activity for the mailto intent, so the package manager has a handler for
        // the email row to start.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.name = "Compose";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.packageName = mail.activityInfo.applicationInfo.packageName = "mail";
        String email = activity.getString(R.string.__t_contact_us_email);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)), mail);
        tap(R.id.linear_layout_contact_us);
        ContactUsViewFragment contact = (ContactUsViewFragment) current();
        // The map shows the clinic's marker, checked to within 1e-7 degrees.
        assertEquals(3.0316433, contact.mapFragment.map.markers.get(0).position.latitude, 1e-7);

        click(view(R.id.relative_layout_email));
        assertEquals("mailto:" + email, shadowOf(activity).getNextStartedActivity().getDataString());
        click(view(R.id.relative_layout_contact));
        // The contact row starts a market details intent for the app named in the URL.
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutOpensEachPageAndTheAboutUsScreen() {
        tap(R.id.linear_layout_about_us);
        Set<String> pages = new HashSet<>();
        for (int row : new int[]{R.id.frame_layout_tnc, R.id.frame_layout_privacy_policy, R.id.frame_layout_end_user_license,
                R.id.frame_layout_healthcare_professional_terms, R.id.frame_layout_refund_policy}) {
            click(view(row));
            pages.add(((WebViewFragment) current()).url);
            activity.navigateBack(null);
            idle();
        }
        // Five rows, five distinct URLs, so no two rows open the same page.
        assertEquals(5, pages.size());
        click(view(R.id.frame_layout_about_us));
        assertTrue(current() instanceof AboutUsFragment);
    }
}
