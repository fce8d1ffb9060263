/*
 * Thin stateless wrapper over android.util.Log in which each method hands its tag and message
 * unchanged to the matching Log level call, with no filtering.
 */
package app.logging;

import android.util.Log;

public class Logger {

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void logWtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
