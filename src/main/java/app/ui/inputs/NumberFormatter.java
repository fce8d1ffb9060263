/*
 * Renders picker values as text by applying a stored printf-style pattern with the default locale,
 * so "%02d" turns 5 into "05".
 */
package app.ui.inputs;

import com.zalbevan.widget.CustomNumberPicker;

import java.util.Locale;

public class NumberFormatter implements CustomNumberPicker.Formatter {

    public final String format;

    public NumberFormatter(CustomNumberPicker picker, String format) {
        this.format = format;
    }

    @Override public String format(int value) {
        // The pattern must consume exactly one integer argument, or String.format throws.
        return String.format(Locale.getDefault(), format, value);
    }
}
