/*
 * After each edit, clears the error state of the second custom edit text and restores its
 * highlighted look.
 */
package app.ui.inputs.edit2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevan.widget.customedittext2.CustomEditText2;

public class TextWatcherListener2 implements TextWatcher {

    public final CustomEditText2 editText;

    public TextWatcherListener2(CustomEditText2 editText) {
        this.editText = editText;
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void afterTextChanged(Editable editable) {

        ClickListener2 clickListener = editText.clickListener;

        // Clearing the flag on the first edit lets the next focus change pick the highlighted or
        // normal look instead of the error look.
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

        CustomEditText2.AfterEditTextChangedListener listener = editText.afterEditTextChangedListener;
    }
}
