/*
 * Forwards each debug, info, warning and error call, with or without a throwable, to the matching
 * android.util.Log method under the caller's tag.
 */
package air.com.musclemotion.common;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log so that every log line of the app goes through one place.
 */
public final class Logger {

    /**
     * Private so the class is used only through its static methods.
     */
    private Logger() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so a null never reaches Log;
        // the same holds in every method below.
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.i(tag, String.valueOf(message), throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
