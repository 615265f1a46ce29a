// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which is not served
// here. It sends nothing: recorded exceptions are kept in memory and logged.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FirebaseCrashlytics {

    private static final Logger LOG = Logger.getLogger("FirebaseCrashlytics (stand-in)");

    private static FirebaseCrashlytics instance;

    private final List<Throwable> recordedExceptions = new CopyOnWriteArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            LOG.warning("recordException called with null, ignored");
            return;
        }
        recordedExceptions.add(throwable);
        LOG.log(Level.INFO, "recordException " + throwable, throwable);
    }

    /** The exceptions recorded so far, oldest first (read-only view). */
    public List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(recordedExceptions);
    }
}
