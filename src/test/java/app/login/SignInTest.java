/*
 * Robolectric tests for the sign-in flow: splash routing, the one-time introduction, phone entry
 * with a country code, code verification, language switching and logout, plus the dashboard tabs
 * seen after sign-in. The helpers build on each other: openLogin skips the introduction to reach
 * the login fragment, enterPhone submits a number and returns the verification fragment, and
 * signIn types the code that PhoneAuthProvider.sentCodes recorded for the full number. Tests that
 * need the main screen build it from the intent the sign-in host started. Each test starts the
 * test backend first.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.PhoneAuthProvider;
import com.zalbevan.modules.main.activity.AuthActivity_;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.main.activity.SplashActivity_;
import com.zalbevan.patient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.about.IntroductionFragment;
import app.dashboard.fragment.DashboardFragment2;
import app.dashboard.fragment.DashboardHomeFragment;
import app.registration.ui.SettingsFragment2;
import app.torneza.fragment.TorneZaMainFragment;
import app.ui.marketplace.MarketplaceFragment;
import app.api.request.ServiceContainer;
import app.login.phone.LoginFragment;
import app.login.phone.VerifyTacFragment;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the introduction to appear first, so it only works for the first auth activity
     * opened in a test. Tapping skip then leads to the login fragment.
     */
    static AuthActivity_ openLogin() {
        AuthActivity_ activity = Robolectric.buildActivity(AuthActivity_.class).setup().get();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof IntroductionFragment);
        activity.findViewById(R.id.text_view_skip).performClick();
        idle();
        return activity;
    }

    /**
     * Only a number that enables the login button can get past the assertion. The cast on return
     * fails if submitting did not open the verification screen.
     */
    static VerifyTacFragment enterPhone(AuthActivity_ activity, String number) {
        LoginFragment login = (LoginFragment) activity.getCurrentFragment();
        login.phoneNumberInput.setText(number);
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        idle();
        return (VerifyTacFragment) activity.getCurrentFragment();
    }

    /** Signs in with the phone number through the app's own screens; returns the sign-in host. */
    public static AuthActivity_ signIn(String number) {
        AuthActivity_ activity = openLogin();
        VerifyTacFragment verify = enterPhone(activity, number);
        // Codes are keyed by the full international number, with +60 placed before the local
        // digits. For example, 123456789 is looked up as +60123456789.
        verify.tacInput.setText(PhoneAuthProvider.sentCodes.get("+60" + number));
        ShadowActivity shadow = shadowOf(activity);
        // Typing the code starts verification by itself. The helper peeks rather than takes the
        // started activity, so callers can still read it with getNextStartedActivity.
        Backend.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void theSplashOpensSignInWhenNoOneIsSignedInAndTheMainScreenWhenSomeoneIs() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // Two seconds of clock lets the splash's timed routing run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AuthActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The token is stored through the first splash's presenter. A second splash built after
        // that routes to the main screen instead of sign-in.
        splash.presenter.setLoginToken("token");
        splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIntroShowsOnTheFirstLaunchOnlyAndSkipOpensLogin() {
        AuthActivity_ first = openLogin();
        assertTrue(first.getCurrentFragment() instanceof LoginFragment);
        // A second auth activity in the same test opens straight on the login fragment, because
        // the introduction has already been shown once.
        AuthActivity_ later = Robolectric.buildActivity(AuthActivity_.class).setup().get();
        idle();
        assertTrue(later.getCurrentFragment() instanceof LoginFragment);
    }

    @Test
    public void theCodeSentToThePhoneSignsInAndOpensTheMainScreen() {
        AuthActivity_ activity = signIn("123456789");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertNotNull(activity.presenter.getLoginToken());
        // The stored user keeps the country code 60 apart from the local digits.
        assertEquals("60", activity.presenter.getUserInfo().getPhoneNumberCode());
        assertEquals("123456789", activity.presenter.getUserInfo().getPhoneNumber());
    }

    @Test
    public void theMainScreenOpensTheDashboardWhoseFourTabsSwitchAsTapped() {
        Intent next = shadowOf(signIn("133224455")).getNextStartedActivity();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
        idle();
        DashboardFragment2 dashboard = (DashboardFragment2) main.getCurrentFragment();
        Class<?>[] tabs = {DashboardHomeFragment.class, TorneZaMainFragment.class, MarketplaceFragment.class, SettingsFragment2.class};
        // Tabs are tapped from last to first, so each tap switches away from a different tab and
        // home ends as the current tab. The profile tab must then be hidden.
        for (int i = tabs.length - 1; i >= 0; i--) {
            dashboard.bottomNavigation.setCurrentItem(i);
            idle();
            assertTrue(tabs[i].isInstance(dashboard.currentFragment));
            assertTrue(dashboard.currentFragment.isVisible());
        }
        assertFalse(dashboard.profileFragment.isVisible());
    }

    @Test
    public void turningThePhoneKeepsOneSetOfTabsThatSwitchAsTapped() {
        Intent next = shadowOf(signIn("133224466")).getNextStartedActivity();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, next).setup();
        idle();
        // recreate destroys and rebuilds the activity, as on rotation. Afterwards only the profile
        // tab may be visible when it is selected, so no duplicate restored tab fragment stays on
        // screen.
        controller.recreate();
        idle();
        DashboardFragment2 dashboard = (DashboardFragment2) controller.get().getCurrentFragment();
        dashboard.bottomNavigation.setCurrentItem(3);
        idle();
        assertTrue(dashboard.profileFragment.isVisible());
        for (Fragment tab : dashboard.getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) assertSame(dashboard.profileFragment, tab);
        }
    }

    @Test
    public void theProfileTabSwitchesLanguageAndLogsOutToSignInClearingTheSignIn() {
        Intent next = shadowOf(signIn("123456780")).getNextStartedActivity();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
        idle();
        DashboardFragment2 dashboard = (DashboardFragment2) main.getCurrentFragment();
        dashboard.bottomNavigation.setCurrentItem(3);
        idle();
        SettingsFragment2 profile = (SettingsFragment2) dashboard.profileFragment;
        // The label is read right after the click, so the language change must reach views that
        // already exist without rebuilding the screen.
        profile.getView().findViewById(R.id.text_view_language_chinese).performClick();
        assertEquals("zh", main.presenter.getLanguageCode());
        assertEquals("登出", profile.logoutLabel.getText().toString());
        profile.getView().findViewById(R.id.text_view_language_english).performClick();

        profile.getView().findViewById(R.id.linear_layout_logout).performClick();
        idle();
        // Confirming the dialog starts logout, which finishes asynchronously. The test waits for
        // the next activity, then expects sign-in to open and the token to be cleared.
        main.customDialog.findViewById(R.id.text_view_button_positive).performClick();
        ShadowActivity shadow = shadowOf(main);
        Backend.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(AuthActivity_.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(main.presenter.getLoginToken());
    }

    @Test
    public void anInvalidNumberKeepsLoginDisabledAndTheCountryPickedIsTheOneSent() {
        AuthActivity_ activity = openLogin();
        LoginFragment login = (LoginFragment) activity.getCurrentFragment();
        // Two digits are not a valid number, so the login button stays disabled.
        login.phoneNumberInput.setText("12");
        assertFalse(login.loginButton.isEnabled());

        // Picking Singapore changes the prefix: the verification fragment holds 65, and the code
        // is recorded under +6581234567.
        login.countryCodePicker.setCountryForNameCode("SG");
        VerifyTacFragment verify = enterPhone(activity, "81234567");
        assertEquals("65", verify.phoneCode);
        assertNotNull(PhoneAuthProvider.sentCodes.get("+6581234567"));
    }

    @Test
    public void aWrongCodeDoesNotSignIn() {
        AuthActivity_ activity = openLogin();
        VerifyTacFragment verify = enterPhone(activity, "198765432");
        String code = PhoneAuthProvider.sentCodes.get("+60198765432");
        // Picks a code that always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        verify.tacInput.setText(code.equals("000000") ? "111111" : "000000");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.presenter.getLoginToken());
        // The code input stays enabled after a wrong code, so another attempt can be typed.
        assertTrue(verify.tacInput.isEnabled());
    }

    @Test
    public void theLanguageSwitchOnLoginStoresTheCodeAndAppliesTheLocale() {
        AuthActivity_ activity = openLogin();
        LoginFragment login = (LoginFragment) activity.getCurrentFragment();
        activity.findViewById(R.id.text_view_language_chinese).performClick();
        // A new ServiceContainer over the activity reads back the stored code, which shows the
        // choice was saved. The visible button text changes at once as well.
        assertEquals("zh", new ServiceContainer<>(activity, null).getLanguageCode());
        assertEquals("登录", login.loginButton.getText().toString());
        activity.findViewById(R.id.text_view_language_english).performClick();
        assertEquals("Login", login.loginButton.getText().toString());
    }
}
