/*
 * Exercises the video-call screens end to end against a test backend: browsing medic teams and
 * online doctors, a payment that is abandoned, a profile check before paying, ringing, answering,
 * timing, ending and rating a call, and the call history. setUp puts a patient on the server,
 * marks DOC1 as not calling, stores a login token, builds MainActivity_, and grants camera,
 * phone-state and audio permissions. The helpers give the tests shared steps: openProfile parcels
 * a doctor's record into a profile fragment, and bookCall writes a call straight into
 * VideoCallApi.calls. ring turns the server's push into the ringing activity, and answer opens the
 * call screen that this activity started. UI steps are settled with idle(), and server-side
 * effects are awaited with Backend.waitUntil.
 */
package app.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.video.VideoController;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.modules.payment.activity.IpayActivity;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.activity.ActivityVideoCallEnd_;
import com.zalbevan.modules.videocall.activity.ActivityVideoCallInitiating_;
import com.zalbevan.modules.videocall.activity.ActivityVideoCalling_;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.videocall.service.SinchService;
import com.zalbevan.patient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.profile.edit.UpdateProfileFragment;
import app.videocall.detail.BaseListingFragment;
import app.videocall.detail.MedicTeamsFragment;
import app.videocall.detail.OnlineDoctorsFragment;
import app.videocall.detail.VideoCallDetailFragment;
import app.videocall.detail.VideoCallDoctorInfoFragment;
import app.videocall.detail.VideoCallIntroFragment;
import app.videocall.detail.VideoCallRatingFragment;
import app.api.request.ServiceContainer;
import backend.BackendServer;
import backend.VideoCallApi;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * The server shared by all the steps of one test; its users map and VideoCallApi.calls are
     * read directly to check what the app wrote.
     */
    BackendServer server;
    /**
     * The patient's stored record; some tests change it before passing it to the presenter as a
     * UserInfo.
     */
    JsonObject patient;
    /**
     * Kept so a test can pause, stop, start and resume the main activity around a reply that
     * arrives while it is away.
     */
    ActivityController<MainActivity_> mainController;
    MainActivity_ main;

    @Before
    public void setUp() {
        server = Backend.start();
        String userId = server.newId("USR");
        patient = new JsonObject();
        patient.addProperty("user_id", userId);
        patient.addProperty("username", "Nur Aisyah");
        patient.addProperty("is_profile_setup", true);
        server.users.put(userId, patient);
        // DOC1 must already exist on the server; starting it as not calling lets the tests see
        // bookCall set the flag and the end of a call clear it.
        server.users.get("DOC1").addProperty("is_video_calling", false);
        // The token is stored before the activity is built, so the main screen comes up signed in.
        new ServiceContainer<>(RuntimeEnvironment.getApplication(), null).setLoginToken(server.newToken(userId));
        mainController = Robolectric.buildActivity(MainActivity_.class).setup();
        main = mainController.get();
        // Granted once setup is done, so permission checks made later by the call screens see
        // these as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to TextView, so passing any other kind of view throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aMedicTeamLeadsThroughItsIntroToItsOnlineDoctorsAndAProfile() {
        main.navigateTo(MedicTeamsFragment.builder().build());
        idle();
        assertEquals("Video call: Medical team", text(main.getCurrentFragment().getView().findViewById(R.id.text_view_toolbar_title)));
        // Clicking this team tile is expected to replace the current fragment with a
        // VideoCallIntroFragment.
        main.findViewById(R.id.linear_layout_doctor_type_6).performClick();
        idle();
        VideoCallIntroFragment intro = (VideoCallIntroFragment) main.getCurrentFragment();
        // Waiting for the bottom container to show, instead of idling once, gives the intro's load
        // time to finish before its two images are counted.
        Backend.waitUntil(() -> intro.bottomContainer.getVisibility() == View.VISIBLE);
        assertEquals(2, intro.introImagesContainer.getChildCount());

        intro.getView().findViewById(R.id.text_view_search).performClick();
        idle();
        OnlineDoctorsFragment doctors = (OnlineDoctorsFragment) main.getCurrentFragment();
        // Both conditions are awaited: one item alone does not show that loading is over, and
        // isFinished confirms that no further page is pending.
        Backend.waitUntil(() -> doctors.adapter.getItemCount() == 1 && doctors.adapter.isFinished);
        RecyclerView list = doctors.recyclerView;
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dr. Arjun Nair", text(row.findViewById(R.id.text_view_username)));
        // The row shows one doctor-type tag for this doctor.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.flow_layout_doctor_types)).getChildCount());

        row.performClick();
        idle();
        VideoCallDoctorInfoFragment profile = (VideoCallDoctorInfoFragment) main.getCurrentFragment();
        assertEquals("Dr. Arjun Nair", text(profile.usernameView));
        assertEquals("4.7", text(profile.ratingView));
    }

    @Test
    public void theGeneralDoctorsComePageByPage() {
        // ARG_DOCTOR_TYPE decides which doctors the fragment lists, and DCTTP0010 gives seven of
        // them here.
        OnlineDoctorsFragment doctors = (OnlineDoctorsFragment) OnlineDoctorsFragment.builder()
                .arg("ARG_DOCTOR_TYPE", "DCTTP0010").build();
        main.navigateTo(doctors);
        // seven general doctors: a page of six, then one more
        Backend.waitUntil(() -> doctors.adapter.items.size() == 6 && !doctors.isLoading);
        // Scrolling to index 5, the last row of the first page, is expected to request the next
        // page, and the seventh doctor arrives with it.
        doctors.recyclerView.scrollToPosition(5);
        Backend.waitUntil(() -> doctors.adapter.items.size() == 7);
    }

    /**
     * Gson builds the UserInfo from the server's JSON record, so the profile shows whatever fields
     * that record holds; an unknown id gives a null record and so a null result.
     */
    UserInfo doctor(String id) {
        return new Gson().fromJson(server.users.get(id), UserInfo.class);
    }

    /**
     * The argument is added after build but before navigateTo, so it is in place when the fragment
     * is created; the idle commits the transaction before the caller reads its views.
     */
    VideoCallDoctorInfoFragment openProfile(String doctorId) {
        VideoCallDoctorInfoFragment profile = (VideoCallDoctorInfoFragment) VideoCallDoctorInfoFragment.builder().build();
        profile.getArguments().putParcelable("ARG_DOCTOR_INFO", Parcels.wrap(doctor(doctorId)));
        main.navigateTo(profile);
        idle();
        return profile;
    }

    @Test
    public void aPaymentTheGatewayLeavesUnpaidBooksNoCall() {
        // The presenter gets the patient with is_profile_setup true, so proceeding goes on to the
        // payment confirmation and not the setup prompt.
        main.presenter.setUserInfo(new Gson().fromJson(patient, UserInfo.class));
        VideoCallDoctorInfoFragment profile = openProfile("DOC1");
        profile.getView().findViewById(R.id.text_view_proceed).performClick();
        idle();
        profile.confirmDialog.findViewById(R.id.text_view_button_positive).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The payment activity starts only after the booking call completes, so the test waits for
        // it instead of reading the next started activity at once.
        Backend.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadow.getNextStartedActivityForResult();
        assertEquals(IpayActivity.class.getName(), payment.intent.getComponent().getClassName());

        // the gateway's page loads nothing here: the patient goes back, unpaid
        ActivityController<IpayActivity> ipay = Robolectric.buildActivity(IpayActivity.class, payment.intent).setup();
        ShadowActivity ipayShadow = shadowOf(ipay.get());
        ipayShadow.receiveResult(ipayShadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(ipay.get().isFinishing());
        // Main receives the result code and data that IpayActivity set before finishing, as
        // Android would deliver them.
        shadow.receiveResult(payment.intent, ipayShadow.getResultCode(), ipayShadow.getResultIntent());
        // The dialog and the reset of isReady are awaited together, so the assertions below see
        // the profile after the failed payment has been fully handled.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !profile.isReady);
        assertEquals("Could not reach the payment page. Please try again.", text(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_message)));
        // An unpaid attempt must leave DOC1 free and must leave no call record that names this
        // patient.
        assertFalse(server.users.get("DOC1").get("is_video_calling").getAsBoolean());
        for (JsonObject call : VideoCallApi.calls.values()) assertFalse(call.get("patient_user_id").equals(patient.get("user_id")));
    }

    @Test
    public void anIncompleteProfileIsAskedForBeforePaying() {
        // the main screen's own user-info answers land first, so they can't overwrite this one
        Backend.settle();
        // With is_profile_setup false, proceed must stop at the setup prompt before any payment
        // activity starts.
        patient.addProperty("is_profile_setup", false);
        main.presenter.setUserInfo(new Gson().fromJson(patient, UserInfo.class));
        openProfile("DOC1").getView().findViewById(R.id.text_view_proceed).performClick();
        idle();
        assertEquals(main.getString(R.string.__t_profile_v2_setup_message),
                text(main.customDialog.findViewById(R.id.text_view_message)));
        assertTrue(shadowOf(main).peekNextStartedActivityForResult() == null);
        // Accepting the prompt is expected to open UpdateProfileFragment.
        main.customDialog.findViewById(R.id.text_view_button_positive).performClick();
        idle();
        assertTrue(main.getCurrentFragment() instanceof UpdateProfileFragment);
    }

    /** A booked call with DOC1, as submit-video-call leaves it, and its doctor busy. */
    String bookCall(String status, int duration, String rating) {
        // The id comes from the server's own generator, so each call booked in a test is a
        // separate entry in VideoCallApi.calls.
        String id = server.newId("VDC");
        JsonObject call = new JsonObject();
        call.addProperty("video_call_id", id);
        call.addProperty("video_call_status", status);
        call.addProperty("video_call_duration", duration);
        call.addProperty("patient_user_id", patient.get("user_id").getAsString());
        call.addProperty("doctor_user_id", "DOC1");
        call.addProperty("doctor_rating", rating);
        // Stored in seconds, not milliseconds.
        call.addProperty("created_on", System.currentTimeMillis() / 1000);
        VideoCallApi.calls.put(id, call);
        // Marking DOC1 busy lets the call-ending test check that the flag goes back to false.
        server.users.get("DOC1").addProperty("is_video_calling", true);
        return id;
    }

    /** The push as AppFirebaseMessagingService turns it into the call screen's intent. */
    ActivityVideoCallInitiating_ ring(String callId) {
        // startCall returns the push payload for the booked call; its data entry is a JSON string
        // that NotificationInfo is read from.
        Map<String, String> push = VideoCallApi.startCall(server, callId);
        NotificationInfo notification = new Gson().fromJson(push.get("data"), NotificationInfo.class);
        assertTrue(notification.isNotificationTypeVideoCall());
        VideoCallInfo info = notification.getVideoCallInfo();
        // The patient info from the notification is copied onto the call info, so the ringing
        // screen gets both in one extra.
        info.setPatientInfo(notification.getPatientInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoCallInitiating_.class);
        intent.putExtra("ARG_VIDEO_CALL_INFO", Parcels.wrap(info));
        intent.putExtra("ARG_NOTIFICATION_INFO", Parcels.wrap(notification));
        // Android's service manager: binding SinchService hands out its binder
        SinchService service = Robolectric.buildService(SinchService.class).create().get();
        // Registering this binder for SinchService's component means the ringing activity's
        // bindService reaches the service instance built here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SinchService.class), service.onBind(new Intent()));
        ActivityVideoCallInitiating_ ringing = Robolectric.buildActivity(ActivityVideoCallInitiating_.class, intent).setup().get();
        idle();
        assertEquals("Dr. Aminah Yusof", text(ringing.nameText));
        // The client of the bound service must be running before the doctor's call can reach it.
        assertTrue(ringing.serviceBinder.service.sinchClient.isStarted());
        return ringing;
    }

    /** The doctor's app calls the patient's client; the ringing screen opens the call screen. */
    ActivityController<ActivityVideoCalling_> answer(ActivityVideoCallInitiating_ ringing, Call call) {
        // The ringing screen is expected to have already started the calling screen, carrying the
        // incoming call's id as CALL_ID.
        Intent calling = shadowOf(ringing).getNextStartedActivity();
        assertEquals(ActivityVideoCalling_.class.getName(), calling.getComponent().getClassName());
        assertEquals(call.getCallId(), calling.getStringExtra("CALL_ID"));
        return Robolectric.buildActivity(ActivityVideoCalling_.class, calling).setup();
    }

    /**
     * A separate client with user id DOC1 is started and then places a video call addressed to the
     * booked call's id.
     */
    static Call callFromDoctor(String callId) {
        SinchClient doctor = Sinch.getSinchClientBuilder().context(RuntimeEnvironment.getApplication()).userId("DOC1").build();
        doctor.start();
        return doctor.getCallClient().callUserVideo(callId);
    }

    @Test
    public void theDoctorsCallIsAnsweredTimedRatedAndEndsAtTheMainScreen() {
        String callId = bookCall("VDCST0010", 0, "0");
        ActivityVideoCallInitiating_ ringing = ring(callId);
        Call call = callFromDoctor(callId);
        ActivityController<ActivityVideoCalling_> controller = answer(ringing, call);
        ActivityVideoCalling_ calling = controller.get();
        VideoController video = calling.serviceBinder.getVideoController();
        // The remote and local video views must be the first children of their containers.
        assertSame(video.getRemoteView(), calling.remoteContainer.getChildAt(0));
        assertSame(video.getLocalView(), calling.localContainer.getChildAt(0));

        // Advancing the looper clock by five seconds runs the timer's posted ticks; a text
        // starting with 14:5 fits a countdown from 15:00, where 15:00 minus 5 s gives 14:55.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(calling.elapsedSeconds >= 5);
        assertTrue(text(calling.timerText).startsWith("14:5"));
        calling.muteButton.performClick();
        assertTrue(((AudioManager) calling.getSystemService(AudioManager.class)).isMicrophoneMute());
        calling.videoButton.performClick();
        assertTrue(call.videoPaused);
        calling.findViewById(R.id.icon_text_view_switch_camera).performClick();
        assertTrue(video.backCamera);

        // Ending takes two clicks: the end button, then the positive button of the confirm dialog.
        calling.findViewById(R.id.image_view_end_call).performClick();
        calling.customDialog.findViewById(R.id.text_view_button_positive).performClick();
        Intent end = shadowOf(calling).getNextStartedActivity();
        assertEquals(ActivityVideoCallEnd_.class.getName(), end.getComponent().getClassName());
        // The wait for DOC1's flag comes after destroy, so the teardown of the calling activity
        // has run before the server state is checked.
        controller.destroy();
        Backend.waitUntil(() -> !server.users.get("DOC1").get("is_video_calling").getAsBoolean());

        ActivityVideoCallEnd_ ended = Robolectric.buildActivity(ActivityVideoCallEnd_.class, end).setup().get();
        JsonObject booked = VideoCallApi.calls.get(callId);
        // The duration is awaited rather than asserted at once, since the server's update may land
        // after the end screen starts; once it does, the status must read VDCST0030.
        Backend.waitUntil(() -> booked.get("video_call_duration").getAsInt() >= 5);
        assertEquals("VDCST0030", booked.get("video_call_status").getAsString());
        VideoCallRatingFragment rating = (VideoCallRatingFragment) ended.getCurrentFragment();
        rating.ratingBar.setRating(4);
        rating.rateButton.performClick();
        Backend.waitUntil(() -> shadowOf(ended).peekNextStartedActivity() != null);
        // The rating of 4 stars is stored as the string 4.0.
        assertEquals("4.0", booked.get("doctor_rating").getAsString());
        assertEquals(MainActivity_.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallThatNeverConnectsEndsAtTheMainScreenWithoutARating() {
        String callId = bookCall("VDCST0010", 0, "0");
        ActivityVideoCallInitiating_ ringing = ring(callId);
        Call call = callFromDoctor(callId);
        // the doctor gives up before the patient's call screen is up
        call.hangup();
        // The call is already hung up, so the calling screen opens straight into its failure
        // dialog.
        ActivityVideoCalling_ calling = answer(ringing, call).get();
        assertEquals("Connection failed", text(calling.customDialog.findViewById(R.id.text_view_message)));
        calling.customDialog.findViewById(R.id.text_view_button_positive).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(calling).getNextStartedActivity().getComponent().getClassName());
        // Only one activity is started, the main screen; neither the end screen nor a rating
        // screen follows.
        assertNull(shadowOf(calling).getNextStartedActivity());
        // The duration stays 0, because nothing was timed for a call that never connected.
        assertEquals(0, VideoCallApi.calls.get(callId).get("video_call_duration").getAsInt());
    }

    @Test
    public void theHistoryRatesAnUnratedCallAndShowsARatedOnesDetail() {
        // Three finished calls, booked in this order, with durations 0, 120 and 300 seconds and
        // ratings 0, 0 and 5.0.
        bookCall("VDCST0030", 0, "0");
        String unrated = bookCall("VDCST0030", 120, "0");
        String rated = bookCall("VDCST0030", 300, "5.0");
        BaseListingFragment history = (BaseListingFragment) BaseListingFragment.builder().build();
        main.navigateTo(history);
        Backend.waitUntil(() -> history.adapter.items.size() == 3);
        RecyclerView list = history.recyclerView;
        idle();
        // newest first: rated, unrated, missed
        View missedRow = list.findViewHolderForAdapterPosition(2).itemView;
        // The zero-duration row has no click listener, so it opens neither a rating screen nor a
        // detail screen.
        assertFalse(missedRow.hasOnClickListeners());

        // Position 1 holds the unrated call, so its click opens the rating screen, not the detail.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        VideoCallRatingFragment rating = (VideoCallRatingFragment) main.getCurrentFragment();
        rating.ratingBar.setRating(3);
        rating.rateButton.performClick();
        Backend.waitUntil(() -> main.getCurrentFragment() instanceof VideoCallDetailFragment);
        assertEquals("3.0", VideoCallApi.calls.get(unrated).get("doctor_rating").getAsString());

        // Back returns to the same history instance, and its item at position 1 must now carry the
        // new rating.
        main.onBackPressed();
        idle();
        assertSame(history, main.getCurrentFragment());
        assertFalse(((VideoCallInfo) history.adapter.items.get(1)).isRatingOppositeEmpty());
        // The already rated call at position 0 opens its detail directly.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(rated, ((VideoCallDetailFragment) main.getCurrentFragment()).videoCallInfo.getVideoCallId());
    }

    @Test
    public void aRatingAnsweredWhileTheAppIsAwayShowsTheCallOnReturn() {
        String unrated = bookCall("VDCST0030", 120, "0");
        BaseListingFragment history = (BaseListingFragment) BaseListingFragment.builder().build();
        main.navigateTo(history);
        Backend.waitUntil(() -> history.adapter.items.size() == 1);
        idle();
        history.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        VideoCallRatingFragment rating = (VideoCallRatingFragment) main.getCurrentFragment();
        rating.ratingBar.setRating(5);
        // the patient leaves the app before the answer comes
        synchronized (server) {
            rating.rateButton.performClick();
            mainController.pause().stop();
        }
        // The move to the detail must finish while the activity is stopped; it is then started and
        // resumed again.
        Backend.waitUntil(() -> main.getCurrentFragment() instanceof VideoCallDetailFragment);
        mainController.start().resume();
        idle();
        // After the resume the detail fragment must be visible and must show the call that was
        // rated.
        assertTrue(main.getCurrentFragment().isVisible());
        assertEquals(unrated, ((VideoCallDetailFragment) main.getCurrentFragment()).videoCallInfo.getVideoCallId());
    }
}
