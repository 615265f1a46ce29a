package air.com.musclemotion.utils;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;

import android.app.ActivityManager;
import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;

/**
 * Decides once per process how much the video player may buffer: devices that report low memory
 * get short buffers, the others ExoPlayer's defaults.
 */
public final class LoadControlPolicyManager {
    private static final int LOW_MEMORY_MIN_BUFFER_MS = 5_000;
    private static final int LOW_MEMORY_MAX_BUFFER_MS = 15_000;

    private static LoadControlPolicyManager instance;
    private boolean lowMemoryPolicy;

    private LoadControlPolicyManager() {
    }

    public static synchronized LoadControlPolicyManager getLoadControlPolicyManager() {
        if (instance == null) {
            instance = new LoadControlPolicyManager();
        }
        return instance;
    }

    public void startDefineLoadControl() {
        ActivityManager activityManager = (ActivityManager) App.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        lowMemoryPolicy = activityManager != null && activityManager.isLowRamDevice();
        Logger.d("LoadControlPolicyManager", "low memory policy: " + lowMemoryPolicy);
    }

    /**
     * A load control for a new player, following the decided policy.
     */
    public LoadControl getLoadControl() {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        if (lowMemoryPolicy) {
            builder.setBufferDurationsMs(LOW_MEMORY_MIN_BUFFER_MS, LOW_MEMORY_MAX_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        }
        return builder.build();
    }
}
