// Stand-in for the Adjust SDK v4 callback interface com.adjust.sdk.OnEventTrackingSucceededListener.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {

    void onFinishedEventTrackingSucceeded(AdjustEventSuccess data);
}
