package app.common.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the letters and digits of the text put in, as for an identity number typed in
 * capitals.
 */
public class CustomInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isLetterOrDigit(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
