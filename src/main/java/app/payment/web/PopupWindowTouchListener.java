package app.payment.web;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a second-level window the focus when touched, so its fields take the keyboard.
 */
public class PopupWindowTouchListener implements View.OnTouchListener {

    public PopupWindowTouchListener(PopupChromeClient chromeClient) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!v.hasFocus()) v.requestFocus();
        return false;
    }
}
