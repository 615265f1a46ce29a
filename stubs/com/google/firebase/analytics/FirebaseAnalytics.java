// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which is not served here.
// It sends nothing: each event is kept in memory, with the screen set at that moment, and logged.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class FirebaseAnalytics {

    private static final Logger LOG = Logger.getLogger("FirebaseAnalytics (stand-in)");

    private static FirebaseAnalytics instance;

    /** One logged event: its name, a copy of its parameters (may be null) and the screen current at the time. */
    public record LoggedEvent(String name, Bundle params, String screenName, String screenClass) {
    }

    private final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();
    private volatile String screenName;
    private volatile String screenClass;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        loggedEvents.add(new LoggedEvent(name, copy, screenName, screenClass));
        LOG.info("logEvent " + name + " " + copy + " on screen " + screenName);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        LOG.fine("setCurrentScreen " + screenName + " (" + screenClass + ")");
    }

    /** The events logged so far, oldest first (read-only view). */
    public List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(loggedEvents);
    }
}
