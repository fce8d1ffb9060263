/*
 * Drives the address chooser end to end under Robolectric. Shadows supply a granted location
 * permission and a fixed last-known GPS position, a signed-in user opens the main screen, and the
 * join-us form's address field opens the chooser. The test checks the address looked up for that
 * position, sends a place search result back through the activity's result path, and confirms that
 * pressing update returns the picked text and coordinates to the form. Idling the main looper
 * after each click lets posted fragment work finish before the next step.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;


import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.registration.ui.JoinUsFragment2;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {

    @Test
    public void theCameraTargetAndAPickedPlaceBecomeTheAddressThatUpdateReturns() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.0714);
        here.setLongitude(101.4905);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // signIn stores the token and user info before the main screen is built, so the screen
        // opens as a signed-in user.
        app.bloodtest.BloodTestJobsTest.signIn();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // the join-us form is one of the screens that ask for an address
        JoinUsFragment2.Builder builder = JoinUsFragment2.newBuilder();
        builder.args().putString("ARG_JOIN_US_TYPE", "JNTP0010");
        JoinUsFragment2 form = new JoinUsFragment2();
        form.setArguments(builder.args());
        activity.navigateTo(form);
        shadowOf(Looper.getMainLooper()).idle();
        form.addressField.editText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseAddressFragment screen = (ChooseAddressFragment) activity.getCurrentFragment();

        // the device's location is where the camera goes; its address is looked up when it stops
        Backend.waitUntil(() -> screen.address != null);
        assertEquals("Persiaran Kayangan, 40000 Shah Alam, Selangor, Malaysia", screen.addressView.getText().toString());
        assertTrue(screen.map.myLocationEnabled);

        screen.a(R.id.relative_layout_address).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click must have started the autocomplete search for a result, and taking it with
        // getNextStartedActivityForResult removes it from the queue.
        Intent search = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AutocompleteSupportFragment.ACTION_AUTOCOMPLETE, search.getAction());
        Intent picked = new Intent().putExtra("name", "Sunway Pyramid").putExtra("address", "Bandar Sunway")
                .putExtra("latitude", 3.0727).putExtra("longitude", 101.6071);
        // The search's answer is delivered as RESULT_OK with a name, an address and coordinates in
        // the extras.
        shadow.receiveResult(search, Activity.RESULT_OK, picked);
        // Two seconds of looper time let delayed work, such as the camera move, run before the
        // text and the camera target are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Sunway Pyramid\nBandar Sunway", screen.addressView.getText().toString());
        assertEquals(3.0727, screen.map.getCameraPosition().target.latitude, 1e-6);

        // Update closes the chooser and hands the address back. The form then shows name and
        // address on two lines and keeps the picked longitude.
        screen.updateLocationView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof JoinUsFragment2);
        assertEquals("Sunway Pyramid\nBandar Sunway", form.addressField.getEditTextValue());
        assertEquals(101.6071, form.address.getLongitude(), 1e-6);
    }
}
