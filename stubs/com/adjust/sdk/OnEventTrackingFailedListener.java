// Stand-in for the Adjust SDK v4 callback interface com.adjust.sdk.OnEventTrackingFailedListener.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {

    void onFinishedEventTrackingFailed(AdjustEventFailure data);
}
