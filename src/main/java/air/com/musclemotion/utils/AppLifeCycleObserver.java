package air.com.musclemotion.utils;

import air.com.musclemotion.common.Logger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Follows the whole process (ProcessLifecycleOwner) and logs when the app comes to the
 * foreground or leaves it.
 */
public class AppLifeCycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Logger.d("AppLifeCycleObserver", "app in foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Logger.d("AppLifeCycleObserver", "app in background");
    }
}
