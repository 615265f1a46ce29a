// Stand-in for Adjust v4 attribution data (com.adjust.sdk.AdjustAttribution), as the app's callbacks take it.
// The app only logs it; this stand-in tracks nothing remotely, so it never creates one.
package com.adjust.sdk;

public final class AdjustAttribution {

    @Override
    public String toString() {
        return "AdjustAttribution{}";
    }
}
