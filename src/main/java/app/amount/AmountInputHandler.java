package app.amount;

import android.view.View;

import com.zalbevan.widget.customedittext.CustomEditText;

/**
 * The after-change listener of a top-up amount field: its host holds the amount field and the
 * confirm button that TextWatcherListener enables for amounts from 10 to 500.
 */
public class AmountInputHandler implements CustomEditText.AfterTextChangedListener {

    public final Host host;

    public AmountInputHandler(Host host) {
        this.host = host;
    }

    public static class Host {
        public CustomEditText amountInput;
        public View confirmButton;
    }
}
