/*
 * Restyles a third custom edit text on focus changes. An error keeps the error background and
 * label color. Otherwise focus chooses the highlighted or normal look, and the error label is
 * hidden.
 */
package app.ui.inputs.edit3;

import android.view.View;

import com.zalbevan.widget.customedittext3.CustomEditText3;

public class FocusChangeListener3 implements View.OnFocusChangeListener {

    public final CustomEditText3 editText;

    public FocusChangeListener3(CustomEditText3 editText) {
        this.editText = editText;
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        // The error flag is only read here; clearing it is left to the text watcher.
        if (editText.error) {
            editText.editBackgroundLayout.setBackground(editText.errorBackground);
            editText.labelView.setTextColor(editText.errorTextColor);
        }
        else {
            if (hasFocus) {
                editText.editBackgroundLayout.setBackground(editText.highlightedBackground);
                editText.labelView.setTextColor(editText.highlightedTextColor);
            }
            else {
                editText.editBackgroundLayout.setBackground(editText.normalBackground);
                editText.labelView.setTextColor(editText.labelTextColor);
            }
            // This runs on both focus gain and focus loss when there is no error.
            editText.errorLabelLayout.hideError();
        }
    }
}
