/*
 * Restyles a custom edit text when its focus changes. An active error keeps the error look
 * whatever the focus. Otherwise focus picks the focused or normal background and label color.
 */
package app.ui.inputs.edit;

import android.view.View;

import com.zalbevan.widget.customedittext.CustomEditText;

public class FocusChangeListener implements View.OnFocusChangeListener {

    public final CustomEditText editText;

    public FocusChangeListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        // The error flag is not cleared here; the text watcher clears it after an edit.
        if (editText.error) {
            editText.editBackground.setBackground(editText.errorBackground);
            editText.labelView.setTextColor(editText.errorLabelColor);
        }
        else {
            if (hasFocus) {
                editText.editBackground.setBackground(editText.focusedBackground);
                editText.labelView.setTextColor(editText.focusedLabelColor);
            }
            else {
                editText.editBackground.setBackground(editText.normalBackground);
                editText.labelView.setTextColor(editText.labelColor);
            }
            // The error label is hidden only when the field is not in error.
            editText.errorLabelLayout.hideError();
        }
    }
}
