/*
 * Keeps a queue of file URLs to cache, guarded by the service's own lock. It also tracks downloads
 * with the URLs each one needs. updateDownloadQueue checks which of those files already exist in
 * the cache, finishes complete downloads, queues the missing files and starts a worker.
 * startDownloading locks on the binder, so the idle check and the start happen as one step. The
 * worker comes from the subclass's createRunnable, and onDestroy interrupts it.
 */
package air.com.musclemotion.service;

import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.CacheFileUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A service that caches files by URL in the background. Subclasses decide what a command queues
 * and what they broadcast; this class keeps the queue, runs one worker at a time and tells when
 * every file of a download is cached.
 */
public abstract class BaseCacheService extends Service {

    @Nullable
    protected String downloadingLanguage;

    /**
     * Downloads whose files are still being cached, with the file URLs of each.
     */
    protected final Set<String> downloadIds = new LinkedHashSet<>();
    /**
     * Keyed by the same ids as downloadIds. An id with no entry here counts as complete on the
     * next update.
     */
    protected final Map<String, List<String>> videoUrlsByDownloadId = new HashMap<>();

    /**
     * The queue: the head is the next file, and duplicates are kept out by addFileUrl.
     */
    private final List<String> fileUrls = new ArrayList<>();
    /**
     * Created lazily under the service lock, so every caller gets the same binder.
     */
    private ServiceBinder serviceBinder;

    @NonNull
    public abstract WorkingServiceRunnable createRunnable(@NonNull ServiceBinder binder);

    public abstract void sendDownloadedFileBroadcast(@NonNull BaseCacheService service, @NonNull String url);

    public abstract void sendDownloadsFinishedBroadcast(@NonNull Context context, @Nullable String name);

    @NonNull
    public synchronized ServiceBinder getServiceBinder() {
        if (serviceBinder == null) {
            serviceBinder = new ServiceBinder(this);
        }
        return serviceBinder;
    }

    public synchronized boolean hasFilesToDownload() {
        return !fileUrls.isEmpty();
    }

    @Nullable
    public synchronized String getNextFileUrl() {
        // Peeks without removing, so the same URL comes back until removeFileUrl is called for it.
        return fileUrls.isEmpty() ? null : fileUrls.get(0);
    }

    public synchronized void addFileUrl(@NonNull String url) {
        // A URL already queued is ignored.
        if (!fileUrls.contains(url)) {
            fileUrls.add(url);
        }
    }

    public synchronized void removeFileUrl(@Nullable String url) {
        // A null or unqueued URL leaves the queue unchanged.
        fileUrls.remove(url);
    }

    /**
     * Finishes every download whose files are all cached, with its "finished" broadcast, and queues
     * the missing files of the others.
     */
    public void updateDownloadQueue() {
        // Finished ids are collected under the lock. The Realm lookups and broadcasts run after
        // the lock is released.
        List<String> finishedIds = new ArrayList<>();
        boolean queued = false;
        synchronized (this) {
            // Loops over a copy because downloadIds is changed inside the loop.
            for (String downloadId : new ArrayList<>(downloadIds)) {
                List<String> urls = videoUrlsByDownloadId.get(downloadId);
                boolean complete = true;
                // With no URL list, complete stays true and the download is finished.
                if (urls != null) {
                    for (String url : urls) {
                        if (!CacheFileUtils.isCachedFileExists(this, url)) {
                            complete = false;
                            // Only newly added URLs set queued. For example, with u1 cached and u2
                            // missing and not yet queued, u2 is queued and the download stays open
                            // until a later pass finds u2 cached.
                            if (!fileUrls.contains(url)) {
                                fileUrls.add(url);
                                queued = true;
                            }
                        }
                    }
                }
                if (complete) {
                    downloadIds.remove(downloadId);
                    videoUrlsByDownloadId.remove(downloadId);
                    finishedIds.add(downloadId);
                }
            }
        }
        for (String downloadId : finishedIds) {
            // The name may be null when no Download record matches the id.
            sendDownloadsFinishedBroadcast(this, findDownloadName(downloadId));
        }
        if (queued) {
            // Called only after the service lock is released above, since startDownloading takes
            // the binder lock first and then the service lock.
            startDownloading();
        }
    }

    /**
     * Starts a worker unless one is already going through the queue.
     */
    public void startDownloading() {
        ServiceBinder binder = getServiceBinder();
        // Checking and starting under the binder's lock keeps two callers from both starting a
        // worker.
        synchronized (binder) {
            if (!binder.isWorking() && hasFilesToDownload()) {
                binder.startWorking(createRunnable(binder));
            }
        }
    }

    @Nullable
    private static String findDownloadName(String downloadId) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            Download download = realm.where(Download.class).equalTo("id", downloadId).findFirst();
            return download != null ? download.getName() : null;
        } finally {
            // Closed in finally, so the Realm is released even if the query throws.
            RealmHelper.get().closeRealm(realm);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return getServiceBinder();
    }

    @Override
    public void onDestroy() {
        // The worker is interrupted before the service's own teardown.
        getServiceBinder().interruptWorking();
        super.onDestroy();
    }
}
