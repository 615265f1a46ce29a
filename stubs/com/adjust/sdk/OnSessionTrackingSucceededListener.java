// Stand-in for the Adjust SDK v4 callback interface com.adjust.sdk.OnSessionTrackingSucceededListener.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {

    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess data);
}
