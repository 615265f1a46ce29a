// Stand-in for Adjust v4 event-success data (com.adjust.sdk.AdjustEventSuccess), as the app's callbacks take it.
// The app only logs it; this stand-in tracks nothing remotely, so it never creates one.
package com.adjust.sdk;

public final class AdjustEventSuccess {

    @Override
    public String toString() {
        return "AdjustEventSuccess{}";
    }
}
