/*
 * Android Service that downloads video files into a cache directory in the background and
 * announces each cached url and the end of downloading by broadcast. Callers start it with intents
 * from the two static factories. onStartCommand records the language and then either queues one
 * url or records a download id with its url list. VideoServiceRunnable then pulls urls one at a
 * time, skips those already cached, downloads the rest through OkHttp into a temp file and copies
 * that into the cache file. After the queue runs out it releases its binder and stops the service,
 * while receivers register with getIntentFilterForReceiver and read the extras through the static
 * getters.
 */
package air.com.musclemotion.service;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.utils.CacheFileUtils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Used as service to download files with videos in background.
 * Doesn't affect for UI by downloading files.
 * Runs in background until all files be cached.
 */

public class CacheVideoService extends BaseCacheService {

    /**
     * Broadcast action sent once for each url the runnable caches, with the url under
     * DOWNLOADED_FILE_BY_URL_INTENT_KEY; that key holds the same text but is used as an extra
     * name, not as an action.
     */
    public static final String DOWNLOADED_FILE_BY_URL_BROADCAST_ACTION = "downloaded_file";
    /**
     * Action of the broadcast built by sendDownloadsFinishedBroadcast, which carries the
     * DOWNLOAD_NAME extra.
     */
    public static final String DOWNLOADING_FILES_FINISHED = "downloading_files_finished";

    // Used for intent to download one file by url
    private static final String DOWNLOAD_FILE_BY_URL_INTENT_ACTION = "download_file";

    // Used for intent to save all video urls
    private static final String CHECK_IS_DOWNLOAD_IN_PROGRESS_ACTION = "check_download_progress";

    public static final String DOWNLOADED_FILE_BY_URL_INTENT_KEY = "downloaded_file";
    /**
     * Extra holding the single url of a download-one-file intent.
     */
    private static final String CACHE_FILE_URL_INTENT_KEY = "c_f_u_intent";
    /**
     * Extra copied into downloadingLanguage on every start command that has an action.
     */
    private static final String DOWNLOADING_LANGUAGE = "downloading_language";
    /**
     * DOWNLOAD_ID and DOWNLOAD_VIDEO_URLS travel together in the check intent and pair an id with
     * its list of urls.
     */
    public static final String DOWNLOAD_ID = "download_id";
    public static final String DOWNLOAD_VIDEO_URLS = "download_video_urls";
    public static final String DOWNLOAD_NAME = "download_name";

    /**
     * Each getter returns null when the intent lacks that extra.
     */
    @Nullable
    public synchronized static String getDownloadedVideoUrl(@NonNull Intent intent) {
        return intent.getStringExtra(DOWNLOADED_FILE_BY_URL_INTENT_KEY);
    }

    @Nullable
    public synchronized static String getDownloadName(@NonNull Intent intent) {
        return intent.getStringExtra(DOWNLOAD_NAME);
    }

    @Nullable
    public static String getDownloadId(@NonNull Intent intent) {
        return intent.getStringExtra(DOWNLOAD_ID);
    }

    @Nullable
    public static String getDownloadFileUrl(@NonNull Intent intent) {
        return intent.getStringExtra(CACHE_FILE_URL_INTENT_KEY);
    }

    @Nullable
    public static String getDownloadingLanguage(@NonNull Intent intent) {
        return intent.getStringExtra(DOWNLOADING_LANGUAGE);
    }

    @Nullable
    public static List<String> getVideoUrls(@NonNull Intent intent) {
        return intent.getStringArrayListExtra(DOWNLOAD_VIDEO_URLS);
    }

    @NonNull
    public static Intent getServiceIntentForCheckDownloading(@NonNull Context context,
                                                             @NonNull String downloadId,
                                                             @NonNull List<String> videoUrls,
                                                             @NonNull String language) {
        Intent intent = new Intent(context, CacheVideoService.class);
        intent.setAction(CHECK_IS_DOWNLOAD_IN_PROGRESS_ACTION);
        // videoUrls must be an ArrayList at runtime, because it is cast here; any other List type
        // throws ClassCastException.
        intent.putStringArrayListExtra(DOWNLOAD_VIDEO_URLS,(ArrayList<String>) videoUrls);
        intent.putExtra(DOWNLOAD_ID, downloadId);
        intent.putExtra(DOWNLOADING_LANGUAGE, language);
        return intent;
    }

    @NonNull
    public static Intent getServiceIntentForDownloadFile(@NonNull Context context,
                                                         @NonNull String url,
                                                         @NonNull String language) {
        Intent intent = new Intent(context, CacheVideoService.class);
        intent.setAction(DOWNLOAD_FILE_BY_URL_INTENT_ACTION);
        intent.putExtra(CACHE_FILE_URL_INTENT_KEY, url);
        intent.putExtra(DOWNLOADING_LANGUAGE, language);
        return intent;
    }

    /**
     * Receivers of both this service's broadcasts register with this filter and tell them apart by
     * action.
     */
    public static IntentFilter getIntentFilterForReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DOWNLOADED_FILE_BY_URL_BROADCAST_ACTION);
        filter.addAction(DOWNLOADING_FILES_FINISHED);
        return filter;
    }

    public static class VideoServiceRunnable extends WorkingServiceRunnable {

        public VideoServiceRunnable(@NonNull ServiceBinder binder) {
            super(binder);
        }

        @Nullable
        @Override
        public File getCachedFile(@NonNull final Context context, @NonNull String url) {
            return CacheFileUtils.getCachedFile(context, url);
        }

        @Nullable
        @Override
        public File getTempCachedFile(@NonNull final Context context, @NonNull String url) {
            return CacheFileUtils.getTempCachedFile(context, url);
        }

        @Override
        public void run() {
            // Get the binder that holds the running service
            ServiceBinder binder = getBinder();
            // Without a binder there is no service to drain, so the method ends before release and
            // stopSelf are reached.
            if (binder == null) {
                return;
            }
            BaseCacheService service = binder.getService();

            // Loop until the downloading queue is empty or the thread was interrupted
            while (true) {
                // Thread.interrupted also clears the interrupt flag; it is checked only between
                // urls, so an interrupt stops the loop after the current download, not during it.
                if (!service.hasFilesToDownload() || Thread.interrupted()) {
                    break;
                }
                // Try to get the current file-url to cache
                String fileUrl = service.getNextFileUrl();
                // An empty or null url ends the loop even if hasFilesToDownload said otherwise;
                // the finally block is not reached, so nothing is removed.
                if (TextUtils.isEmpty(fileUrl)) {
                    break;
                }
                // Any throw, including an IOException from the request, is logged and the loop
                // moves on; removeFileUrl runs whether caching succeeded, failed or threw, so a
                // failed url is not retried in this pass.
                try {
                    // If the cached video doesn't exist, start caching it
                    if (!CacheFileUtils.isCachedFileExists(service, fileUrl)) {
                        // If caching finished correctly, send broadcast that the file has been cached
                        if (startCacheVideoFileBehavior(service, fileUrl)) {
                            service.sendDownloadedFileBroadcast(service, fileUrl);
                        }
                    } else {
                        // An already cached url gets no downloaded-file broadcast, only a log
                        // line.
                        Logger.e(CacheVideoService.class.getSimpleName(),
                                "Cached video exists by url:\n" + fileUrl);
                    }
                } catch (Throwable throwable) {
                    Logger.e(WorkingServiceRunnable.class.getSimpleName(), "run", throwable);
                } finally {
                    // Remove the processed file-url from the downloading queue
                    service.removeFileUrl(fileUrl);
                }
                // Called after every url, whatever its outcome.
                service.updateDownloadQueue();
            }
            // Remove finishing-thread in ServiceBinder reference
            release();
            // Stop the service from itself
            service.stopSelf();
        }

        /**
         * Used to cache video file by url. Download video file by url to cache dir.
         *
         * @param url video url
         */
        private boolean startCacheVideoFileBehavior(@NonNull final Context context,
                                                    @NonNull String url) throws IOException {
            // Init cacheable-response object
            Request request = new Request.Builder().url(url).build();
            // The request is built first, but with no client the url is given up with false and no
            // call is made.
            if (okHttpClient == null) {
                Logger.e(CacheVideoService.class.getSimpleName(),
                        "Recycled okHttpClient for url:" + url);
                return false;
            }
            // execute blocks this worker thread until the response arrives; a network failure
            // throws IOException up to run.
            Response videoResponse = okHttpClient.newCall(request).execute();
            //Save file to cache
            if (videoResponse != null && videoResponse.isSuccessful()) {
                // A null temp file ends the attempt with false and nothing is copied.
                File tempFile = saveToTempFile(videoResponse, context, url);
                if (tempFile != null) {
                    File cachedFile = getCachedFile(context, url);
                    if (cachedFile != null) {
                        try {
                            // The copy is tried only when isValidFile accepts the target cache
                            // file; otherwise the result is false and the temp file is left in
                            // place.
                            if (WorkingServiceRunnable.isValidFile(cachedFile)) {
                                // A successful copy is the only path that returns true, and the
                                // temp file is not deleted on it.
                                if (CacheFileUtils.copy(tempFile, cachedFile)) {
                                    Logger.e(CacheVideoService.class.getSimpleName(),
                                            "Successfully saved video file for url:" + url);
                                    return true;
                                } else {
                                    // Remove invalid resource file
                                    // if they were not copied properly
                                    cachedFile.delete();
                                    Logger.e(CacheVideoService.class.getSimpleName(),
                                            "Error when copied video file:"
                                                    + "\n" + tempFile.getPath()
                                                    + "\n to file:\n"
                                                    + cachedFile.getPath());
                                    // Remove also a temp file
                                    tempFile.delete();
                                }
                            } else {
                                Logger.e(CacheVideoService.class.getSimpleName(),
                                        "Invalid video file for url:" + url);
                            }
                        } catch (Throwable throwable) {
                            // A throw during the check or the copy deletes both the cache file and
                            // the temp file, so no partial copy stays behind.
                            cachedFile.delete();
                            tempFile.delete();
                            Logger.e(CacheVideoService.class.getSimpleName(),
                                    "Error occurred when copied video files:"
                                            + "\n" + tempFile.getPath()
                                            + "\n" + "to" + "\n"
                                            + cachedFile.getPath());
                        }
                    } else {
                        Logger.e(CacheVideoService.class.getSimpleName(),
                                "Cannot init correctly video file by url:" + url);
                    }
                } else {
                    Logger.e(CacheVideoService.class.getSimpleName(),
                            "Video not saved properly to temp file by url:" + url);
                }
            } else {
                // An unread response still holds its connection until it is closed.
                if (videoResponse != null) {
                    videoResponse.close();
                }
                Logger.e(CacheVideoService.class.getSimpleName(),
                        "Cannot get video response by url:" + url);
            }
            // Every branch except a successful copy ends here, and run then sends no broadcast for
            // the url.
            return false;
        }
    }

    /**
     * Creates the runnable that downloads the queued video files.
     */
    @NonNull
    @Override
    public final WorkingServiceRunnable createRunnable(@NonNull ServiceBinder binder) {
        return new VideoServiceRunnable(binder);
    }

    @Override
    public final void sendDownloadedFileBroadcast(@NonNull BaseCacheService service,
                                                  @NonNull String url) {
        // The url goes under DOWNLOADED_FILE_BY_URL_INTENT_KEY, which getDownloadedVideoUrl reads
        // back on the receiving side.
        Intent broadcast = new Intent(DOWNLOADED_FILE_BY_URL_BROADCAST_ACTION);
        broadcast.putExtra(DOWNLOADED_FILE_BY_URL_INTENT_KEY, url);
        service.sendBroadcast(broadcast);
    }

    @Override
    public final void sendDownloadsFinishedBroadcast(@NonNull Context context, @Nullable String name) {
        // name may be null, in which case getDownloadName on the receiver also returns null.
        Intent broadcast = new Intent();
        broadcast.setAction(DOWNLOADING_FILES_FINISHED);
        broadcast.putExtra(DOWNLOAD_NAME, name);
        context.sendBroadcast(broadcast);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Overwritten by every intent with a non-empty action, even one no case handles,
                // and set to null when the language extra is missing.
                downloadingLanguage = getDownloadingLanguage(intent);
                switch (action) {
                    /**
                     * Used for one file downloading action for any user language
                     */
                    case DOWNLOAD_FILE_BY_URL_INTENT_ACTION: {
                        String downloadFileUrl = getDownloadFileUrl(intent);
                        if (!TextUtils.isEmpty(downloadFileUrl)) {
                            // An empty url is not queued.
                            addFileUrl(downloadFileUrl);
                        }
                        // startDownloading runs even when no url was added.
                        startDownloading();
                        break;
                    }
                    /**
                     * Used to check if need to start downloading videos.
                     * If file urls were not downloaded completely yet - add them to downloading queue.
                     */
                    case CHECK_IS_DOWNLOAD_IN_PROGRESS_ACTION: {
                        String downloadId = getDownloadId(intent);
                        // Without an id the url list is ignored, because the map is keyed by id.
                        if (!TextUtils.isEmpty(downloadId)) {
                            synchronized (this) {
                                downloadIds.add(downloadId);
                            }
                            List<String> videoUrls = getVideoUrls(intent);
                            if (videoUrls != null) {
                                // downloadIds and videoUrlsByDownloadId are changed under the
                                // service's own lock.
                                synchronized (this) {
                                    videoUrlsByDownloadId.put(downloadId, videoUrls);
                                }
                            }
                        }
                        // When nothing is queued, the service behind getServiceBinder rebuilds its
                        // queue through updateDownloadQueue; the runnable made here only reaches
                        // that binder and is never run.
                        if (!hasFilesToDownload()) {
                            VideoServiceRunnable videoServiceRunnable
                                    = new VideoServiceRunnable(getServiceBinder());
                            ServiceBinder serviceBinder = videoServiceRunnable.getBinder();
                            if (serviceBinder != null) {
                                serviceBinder.getService().updateDownloadQueue();
                            }
                        }
                        break;
                    }
                }
            }
        }
        // The restart mode returned to the system comes from the base class.
        return super.onStartCommand(intent, flags, startId);
    }
}
