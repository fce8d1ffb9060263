package app.util;

import java.text.Normalizer;
import java.util.Collection;
import java.util.Map;

/**
 * Text and collection checks, and the display forms of nullable text: what is empty shows as "-".
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmptyText(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isStringEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyList(Collection<?> items) {
        return isEmpty(items);
    }

    public static boolean isListEmpty(Collection<?> items) {
        return isEmpty(items);
    }

    /**
     * A path that names a server resource (http, https, ftp) rather than a local file.
     */
    public static boolean isRemotePath(String path) {
        return path != null && path.matches("(?i)^(https?|ftp)://.*");
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Blank text shows as "-", other text as given.
     */
    public static String toDisplayText(String text) {
        return isBlank(text) ? "-" : text;
    }

    public static String toDisplayFormat(String text) {
        return toDisplayText(text);
    }

    public static String replaceBlankIfNull(String text) {
        return toDisplayText(text);
    }

    public static String orDefault(String text) {
        return toDisplayText(text);
    }

    /**
     * Trimmed display text, with escaped "\n" sequences as real line breaks.
     */
    public static String format(String text) {
        return isBlank(text) ? "-" : text.trim().replace("\\n", "\n");
    }

    /**
     * An id shows with a leading "#", e.g. "TRX001" as "#TRX001".
     */
    public static String formatId(String id) {
        return isBlank(id) ? "-" : "#" + id.trim();
    }

    /**
     * Unicode-normalized (NFC) text with Windows line ends made plain; null stays null.
     */
    public static String normalize(String text) {
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFC).replace("\r\n", "\n");
    }
}
