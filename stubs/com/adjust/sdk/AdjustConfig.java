// Stand-in for the Adjust SDK v4 configuration (com.adjust.sdk.AdjustConfig): holds what the app sets.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {

    private final String appToken;
    private final String environment;
    private boolean sendInBackground;
    private OnAttributionChangedListener onAttributionChangedListener;
    private OnEventTrackingSucceededListener onEventTrackingSucceededListener;
    private OnEventTrackingFailedListener onEventTrackingFailedListener;
    private OnSessionTrackingSucceededListener onSessionTrackingSucceededListener;
    private OnSessionTrackingFailedListener onSessionTrackingFailedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        this.onEventTrackingSucceededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        this.onEventTrackingFailedListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        this.onSessionTrackingSucceededListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        this.onSessionTrackingFailedListener = listener;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    @Override
    public String toString() {
        return "AdjustConfig{appToken=" + appToken + ", environment=" + environment
                + ", sendInBackground=" + sendInBackground
                + ", listeners=" + countListeners() + "}";
    }

    private int countListeners() {
        int count = 0;
        for (Object listener : new Object[] {onAttributionChangedListener, onEventTrackingSucceededListener,
                onEventTrackingFailedListener, onSessionTrackingSucceededListener, onSessionTrackingFailedListener}) {
            if (listener != null) {
                count++;
            }
        }
        return count;
    }
}
