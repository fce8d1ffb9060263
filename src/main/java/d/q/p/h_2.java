package d.q.p;

import app.util.StringUtils;

import java.util.Collection;

/**
 * The app's emptiness checks and display text, as StringUtils has them.
 */
public final class h_2 {

    private h_2() {
    }

    public static boolean a(Collection<?> items) {
        return StringUtils.isEmpty(items);
    }

    public static boolean a(Object[] items) {
        return StringUtils.isEmpty(items);
    }

    /**
     * Blank text shows as "-".
     */
    public static String a(String text) {
        return StringUtils.toDisplayText(text);
    }

    public static boolean c(String text) {
        return StringUtils.isEmpty(text);
    }
}
