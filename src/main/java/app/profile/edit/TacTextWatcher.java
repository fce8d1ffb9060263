/*
 * Keeps the verification fragment's enter button in step with the code input: it is disabled below
 * six characters, and every change at six or more enables it and fires its click handler again.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

public class TacTextWatcher implements TextWatcher {

    private final VerifyTacBaseFragment fragment;

    TacTextWatcher(final VerifyTacBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Submits automatically once six characters have been entered
        if (charSequence.length() < 6) {
            fragment.enterButton.setEnabled(false);
        } else {
            fragment.enterButton.setEnabled(true);
            fragment.enterButton.performClick();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
