/*
 * Gates the enter-code button on the length of the code input and submits a complete code by
 * clicking the button.
 */
package app.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

public class TacTextWatcher implements TextWatcher {

    public final VerifyTacBaseFragment fragment;

    public TacTextWatcher(VerifyTacBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // a complete code submits itself
        if (s.length() >= 6) {
            fragment.enterTacButton.setEnabled(true);
            fragment.enterTacButton.performClick();
        } else {
            fragment.enterTacButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
