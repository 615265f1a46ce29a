package air.com.musclemotion.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the app's activities: which one is on screen, which ones are alive, and when the app as
 * a whole goes to the foreground or the background (first activity started, last one stopped).
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onGoToForeground();

        void onGoToBackground();
    }

    private final List<WeakReference<Activity>> aliveActivities = new ArrayList<>();
    @Nullable
    private WeakReference<Activity> visibleActivity;
    private int startedCount;
    @Nullable
    private AppStateListener appStateListener;

    public void setAppStateListener(@Nullable AppStateListener appStateListener) {
        this.appStateListener = appStateListener;
    }

    /**
     * The resumed activity, or null between a pause and the next resume.
     */
    @Nullable
    public Activity getVisibleActivity() {
        return visibleActivity != null ? visibleActivity.get() : null;
    }

    /**
     * The most recently created activity that is not destroyed yet.
     */
    @Nullable
    public Activity getAliveActivity() {
        for (int i = aliveActivities.size() - 1; i >= 0; i--) {
            Activity activity = aliveActivities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        aliveActivities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && appStateListener != null) {
            appStateListener.onGoToForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        visibleActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getVisibleActivity() == activity) {
            visibleActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        // A configuration change stops and restarts the same screen: the app never left.
        if (startedCount == 0 && !activity.isChangingConfigurations() && appStateListener != null) {
            appStateListener.onGoToBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = aliveActivities.iterator();
        while (iterator.hasNext()) {
            Activity alive = iterator.next().get();
            if (alive == null || alive == activity) {
                iterator.remove();
            }
        }
    }
}
