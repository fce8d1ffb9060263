package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.PhoneAuthProvider;
import com.zalbevan.modules.main.activity.AuthActivity_;
import com.zalbevan.modules.main.activity.MainActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.about.IntroductionFragment;
import app.login.phone.LoginFragment;
import app.login.phone.VerifyTacFragment;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    AuthActivity_ openLogin() {
        AuthActivity_ activity = Robolectric.buildActivity(AuthActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof IntroductionFragment);
        activity.findViewById(com.zalbevan.patient.R.id.text_view_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    VerifyTacFragment enterPhone(AuthActivity_ activity, String number) {
        LoginFragment login = (LoginFragment) activity.getCurrentFragment();
        login.phoneNumberInput.setText(number);
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (VerifyTacFragment) activity.getCurrentFragment();
    }

    @Test
    public void theCodeSentToThePhoneSignsInAndOpensTheMainScreen() {
        AuthActivity_ activity = openLogin();
        VerifyTacFragment verify = enterPhone(activity, "123456789");
        String code = PhoneAuthProvider.sentCodes.get("+60123456789");
        assertNotNull(code);
        verify.tacInput.setText(code);
        ShadowActivity shadow = shadowOf(activity);
        Backend.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertNotNull(activity.presenter.getLoginToken());
        assertEquals("123456789", activity.presenter.getUserInfo().getPhoneNumber());
    }
}
