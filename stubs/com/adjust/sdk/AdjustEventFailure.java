// Stand-in for Adjust v4 event-failure data (com.adjust.sdk.AdjustEventFailure), as the app's callbacks take it.
// The app only logs it; this stand-in tracks nothing remotely, so it never creates one.
package com.adjust.sdk;

public final class AdjustEventFailure {

    @Override
    public String toString() {
        return "AdjustEventFailure{}";
    }
}
