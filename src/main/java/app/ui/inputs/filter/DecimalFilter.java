package app.ui.inputs.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount to digits with at most one decimal point and two decimals: an edit that would
 * give more, e.g. "12.345", is refused.
 */
public class DecimalFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        return result.matches("[0-9]*(\\.[0-9]{0,2})?") ? null : "";
    }
}
