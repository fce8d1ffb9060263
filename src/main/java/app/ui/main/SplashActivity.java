package app.ui.main;

import android.content.Intent;

import com.zalbevan.modules.main.activity.AuthActivity_;
import com.zalbevan.modules.main.activity.MainActivity_;

import app.api.request.BaseActivity;
import app.core.ErrorListener;

/**
 * The launcher screen: after a short pause it opens the main screen when someone is signed in,
 * else sign-in, handing on the data of the notification that opened it.
 */
public class SplashActivity extends BaseActivity<ErrorListener> {
    public int backgroundColor;
    public String notificationJson;

    public void refreshState() {
        applyLocale();
    }

    public void startSplashTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextScreen();
            }
        }, 1500);
    }

    public void openNextScreen() {
        Intent intent = new Intent(this, presenter.isUserLogin() ? MainActivity_.class : AuthActivity_.class);
        if (notificationJson != null) intent.putExtra("data", notificationJson);
        startActivity(intent);
        finish();
    }
}
