/*
 * After each edit, returns the custom field from its error look to the focused look, then updates
 * the amount screen's confirm button.
 */
package app.ui.inputs.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.amount.AmountInputHandler;

import b.w.y;

import com.zalbevan.widget.customedittext.CustomEditText;

public class TextWatcherListener implements TextWatcher {

    public final CustomEditText editText;

    public TextWatcherListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable editable) {

        ClickListener clickListener = editText.customEditTextClickListener;

        // Clearing the flag makes later focus changes show the focused or normal look instead of
        // the error look.
        if (editText.error) {
            editText.error = false;
            editText.editBackground.setBackground(editText.focusedBackground);
            editText.labelView.setTextColor(editText.focusedLabelColor);
            editText.errorLabelLayout.hideError();
        }
        else if (editText.contentEditable) {
            editText.editBackground.setBackground(editText.focusedBackground);
            editText.labelView.setTextColor(editText.focusedLabelColor);
            editText.errorLabelLayout.hideError();
        }

        // A set listener is assumed to be an AmountInputHandler. Its host's amount field is read
        // without the prefix and turned into a number by y.i.
        CustomEditText.AfterTextChangedListener listener = editText.afterTextChangedListener;
        if (listener != null) {
            AmountInputHandler handler = (AmountInputHandler) listener;
            // Confirm is only enabled for amounts from 10 to 500
            double amount = y.i(handler.host.amountInput.getEditTextValueWithoutPrefix());
            // For example, 9.99 disables the button, while 10 and 500 enable it.
            handler.host.confirmButton.setEnabled(amount >= 10.0 && amount <= 500.0);
        }
    }
}
