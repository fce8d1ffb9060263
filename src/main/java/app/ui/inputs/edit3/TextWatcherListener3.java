/*
 * After each edit, clears the error look of the third custom edit text and then notifies its
 * after-change listener, unless the field is driven by a click listener.
 */
package app.ui.inputs.edit3;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevan.widget.customedittext3.CustomEditText3;

public class TextWatcherListener3 implements TextWatcher {

    public final CustomEditText3 editText;

    public TextWatcherListener3(CustomEditText3 editText) {
        this.editText = editText;
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void afterTextChanged(Editable editable) {
        // When a click listener is set, the method returns here, so neither the styling below nor
        // the after-change notification runs.
        if (editText.clickListener != null) return;

        // Clearing the flag on the first edit lets the next focus change pick the highlighted or
        // normal look.
        if (editText.error) {
            editText.error = false;
            editText.editBackgroundLayout.setBackground(editText.highlightedBackground);
            editText.labelView.setTextColor(editText.highlightedTextColor);
            editText.errorLabelLayout.hideError();
        }
        else if (editText.contentEnabled) {
            editText.editBackgroundLayout.setBackground(editText.highlightedBackground);
            editText.labelView.setTextColor(editText.highlightedTextColor);
            editText.errorLabelLayout.hideError();
        }

        // The listener is told only after the styling above, and it receives the edit text itself.
        if (editText.afterEditTextChangedListener != null) editText.afterEditTextChangedListener.onAfterTextChanged(editText);
    }
}
