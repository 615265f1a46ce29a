package air.com.musclemotion.utils;

import air.com.musclemotion.BuildConfig;
import air.com.musclemotion.common.Logger;

/**
 * Logging that only speaks in debug builds, except eIgnoreDebug, which always logs.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void e(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Logger.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Logger.i(tag, message);
        }
    }

    public static void eIgnoreDebug(String tag, String message, Throwable throwable) {
        Logger.e(tag, message, throwable);
    }
}
