package air.com.musclemotion.utils;

import air.com.musclemotion.common.Logger;

import android.content.Context;

/**
 * The app's install-attribution helper. This build carries no attribution SDK, so it records the
 * launch in the log only.
 */
public final class AppsFlyerHelper {
    private static AppsFlyerHelper instance;
    private boolean initialized;

    private AppsFlyerHelper() {
    }

    public static synchronized AppsFlyerHelper getAppsFlyerHelper() {
        if (instance == null) {
            instance = new AppsFlyerHelper();
        }
        return instance;
    }

    public void checkForInit() {
        if (!initialized) {
            initialized = true;
            Logger.d("AppsFlyerHelper", "attribution initialised");
        }
    }

    public void trackLaunch(Context context) {
        Logger.d("AppsFlyerHelper", "launch of " + context.getPackageName());
    }
}
