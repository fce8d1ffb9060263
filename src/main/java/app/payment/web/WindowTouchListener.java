package app.payment.web;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a window the page opens the focus when touched, so its fields take the keyboard.
 */
public class WindowTouchListener implements View.OnTouchListener {

    public WindowTouchListener(PaymentChromeClient chromeClient) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!v.hasFocus()) v.requestFocus();
        return false;
    }
}
