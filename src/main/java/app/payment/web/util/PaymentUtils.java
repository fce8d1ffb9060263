package app.payment.web.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utilities for using payment SDK.
 */
public class PaymentUtils {
    public static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Generates a unique view ID, wrapping around after 0xffffff.
     */
    public static int nextId() {
        // This compare-and-set loop retries until no other thread changed the counter. It returns
        // 1 to 0xffffff, and after returning 0xffffff the counter wraps to 1.
        for (; ; ) {
            int result = idCounter.get();

            int newValue = result + 1;
            if (newValue > 0xffffff) newValue = 1;
            if (idCounter.compareAndSet(result, newValue)) return result;
        }
    }

    /**
     * Decodes a Base64 string as UTF-8 text.
     */
    public static final String decodeBase64(String data) {
        String result;
        try {
            // Flag 0 is Base64.DEFAULT. UTF-8 is always supported, so the catch is effectively
            // unreachable.
            byte[] decodedBytes = Base64.decode(data, 0);
            result = decodedBytes != null ? new String(decodedBytes, "UTF-8") : "";
        } catch (UnsupportedEncodingException e) {
            // Writing throw here tells the compiler the method ends. sneakyThrow itself rethrows
            // the checked exception undeclared.
            throw sneakyThrow(e);
        }

        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
