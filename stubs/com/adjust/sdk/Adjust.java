// Stand-in for the Adjust SDK v4 entry point (com.adjust.sdk.Adjust), which is not served here.
// It sends nothing and calls no listener back: it keeps the config and the tracked events in memory and logs them.
package com.adjust.sdk;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class Adjust {

    private static final Logger LOG = Logger.getLogger("Adjust (stand-in)");

    private static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

    private static volatile AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        LOG.info("onCreate " + adjustConfig);
    }

    public static void trackEvent(AdjustEvent event) {
        if (event == null) {
            LOG.warning("trackEvent called with null, ignored");
            return;
        }
        if (config == null) {
            LOG.warning("trackEvent before onCreate: " + event);
        }
        trackedEvents.add(event);
        LOG.info("trackEvent " + event);
    }

    /** The events tracked so far, oldest first (read-only view). */
    public static List<AdjustEvent> getTrackedEvents() {
        return Collections.unmodifiableList(trackedEvents);
    }
}
