// Stand-in for Adjust v4 session-success data (com.adjust.sdk.AdjustSessionSuccess), as the app's callbacks take it.
// The app only logs it; this stand-in tracks nothing remotely, so it never creates one.
package com.adjust.sdk;

public final class AdjustSessionSuccess {

    @Override
    public String toString() {
        return "AdjustSessionSuccess{}";
    }
}
