package base.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for display and the number parsing the models share. Times are epoch milliseconds;
 * text that does not parse counts as 0.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The medium date pattern of the locale (the default locale for null), e.g. "MMM d, y" for
     * English.
     */
    public static String getDatePattern(Locale locale) {
        Locale current = locale != null ? locale : Locale.getDefault();
        return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, current)).toPattern();
    }

    /**
     * The date in the locale's own medium pattern and month names.
     */
    public static String formatDate(long millis, Locale locale) {
        Locale current = locale != null ? locale : Locale.getDefault();
        return new SimpleDateFormat(getDatePattern(current), current).format(new Date(millis));
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
