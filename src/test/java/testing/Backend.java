package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import app.api.ServiceFactory;
import backend.BackendServer;

/**
 * Test support: the backend stand-in on the port the app's settings name, and waiting for an
 * answer that arrives on the main looper.
 */
public final class Backend {
    public static BackendServer server;

    private Backend() {
    }

    public static BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(BackendServer.DEFAULT_PORT);
            } catch (BindException e) {
                // already serving for an earlier sandbox of this run
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** Waits until every request the app has sent is answered and the answer handed to its screen. */
    public static void settle() {
        waitUntil(() -> ServiceFactory.client.dispatcher().runningCallsCount() == 0
                && ServiceFactory.client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
