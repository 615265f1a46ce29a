package air.com.musclemotion.service;

import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Links a cache service with the worker that downloads its queue, so the worker reaches the
 * service and the service knows whether a worker is still running.
 */
public class ServiceBinder extends Binder {

    private final BaseCacheService service;
    @Nullable
    private Thread workingThread;

    public ServiceBinder(@NonNull BaseCacheService service) {
        this.service = service;
    }

    @NonNull
    public BaseCacheService getService() {
        return service;
    }

    synchronized boolean isWorking() {
        return workingThread != null && workingThread.isAlive();
    }

    synchronized void startWorking(@NonNull Runnable runnable) {
        workingThread = new Thread(runnable, service.getClass().getSimpleName());
        workingThread.start();
    }

    synchronized void releaseWorking() {
        workingThread = null;
    }

    synchronized void interruptWorking() {
        if (workingThread != null) {
            workingThread.interrupt();
            workingThread = null;
        }
    }
}
