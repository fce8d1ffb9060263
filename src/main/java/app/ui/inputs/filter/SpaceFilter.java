package app.ui.inputs.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the spaces of the text put in, except one that lands at spaceIndex: the space of the
 * field's prefix, e.g. 3 for "+65 ". With -1 every space is dropped.
 */
public class SpaceFilter implements InputFilter {

    public final int spaceIndex;

    public SpaceFilter(int spaceIndex) {
        this.spaceIndex = spaceIndex;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c != ' ' || dstart + kept.length() == spaceIndex) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
