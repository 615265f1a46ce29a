// Stand-in for the Adjust SDK v4 callback interface com.adjust.sdk.OnSessionTrackingFailedListener.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {

    void onFinishedSessionTrackingFailed(AdjustSessionFailure data);
}
