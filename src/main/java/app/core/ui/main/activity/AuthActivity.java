/*
 * Chooses the first sign-in screen from the stored first-launch flag and shows it in the container
 * that setup configures; refreshState reapplies the stored language.
 */
package app.core.ui.main.activity;

import androidx.fragment.app.Fragment;

import com.zalbevan.patient.R;

import app.about.IntroductionFragment;
import app.api.request.BaseActivity;
import app.core.ErrorListener;
import app.login.phone.LoginFragment;

/**
 * Sign-in host: the introduction pages on the first launch, the phone login after that.
 */
public class AuthActivity extends BaseActivity<ErrorListener> {

    @Override
    public void setup() {
        super.setup();
        setContainerConfig(R.color.color_app_main, R.id.frame_layout_container, 2);
    }

    public void refreshState() {
        applyLocale();
    }

    public void openInitialScreen() {
        Boolean firstLaunch = presenter.preferenceStore.get("KEY_IS_FIRST_LAUNCHED");
        // A missing flag counts as a first launch, so a fresh install sees the introduction pages;
        // only a stored false goes straight to the phone login.
        Fragment fragment = firstLaunch == null || firstLaunch ? new IntroductionFragment() : new LoginFragment();
        navigate(false, false, fragment);
    }
}
