// Stand-in for Adjust v4 session-failure data (com.adjust.sdk.AdjustSessionFailure), as the app's callbacks take it.
// The app only logs it; this stand-in tracks nothing remotely, so it never creates one.
package com.adjust.sdk;

public final class AdjustSessionFailure {

    @Override
    public String toString() {
        return "AdjustSessionFailure{}";
    }
}
