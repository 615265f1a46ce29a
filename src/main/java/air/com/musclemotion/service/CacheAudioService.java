/*
 * Runs as a started service that downloads subtitle... no wait, audio files named by url in start
 * intents and broadcasts each finished one. A caller builds the start intent with
 * getServiceIntentForDownloadFile, and onStartCommand reads the url back from the same extra,
 * hands a non-empty one to addFileUrl and then calls startDownloading. The work runs in the video
 * service's VideoServiceRunnable, tied to this service by the binder. When a file is done,
 * sendDownloadedFileBroadcast announces its url, and a receiver reads it back with
 * getDownloadedAudioUrl.
 */
package air.com.musclemotion.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Caches the audio files of videos in the background, the same way CacheVideoService caches
 * the videos themselves, and tells the video page when one is ready.
 */
public class CacheAudioService extends BaseCacheService {

    /**
     * Action of the per-file broadcast, and the only action that getIntentFilterForReceiver adds.
     */
    public static final String DOWNLOADED_AUDIO_BROADCAST_ACTION = "downloaded_audio_file";
    /**
     * Action sent by sendDownloadsFinishedBroadcast; the filter from getIntentFilterForReceiver
     * leaves it out, so a receiver needs its own filter to hear it.
     */
    public static final String DOWNLOADING_AUDIO_FILES_FINISHED = "downloading_audio_files_finished";

    private static final String DOWNLOAD_FILE_BY_URL_INTENT_ACTION = "download_audio_file";
    /**
     * Written by getServiceIntentForDownloadFile and read in onStartCommand, so the two always use
     * the same key.
     */
    private static final String CACHE_FILE_URL_INTENT_KEY = "c_f_u_intent";
    private static final String DOWNLOADED_FILE_BY_URL_INTENT_KEY = "downloaded_file";
    private static final String DOWNLOAD_NAME = "download_name";

    @Nullable
    public static String getDownloadedAudioUrl(@NonNull Intent intent) {
        // Returns null when the intent carries no such extra.
        return intent.getStringExtra(DOWNLOADED_FILE_BY_URL_INTENT_KEY);
    }

    @NonNull
    public static Intent getServiceIntentForDownloadFile(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, CacheAudioService.class);
        intent.setAction(DOWNLOAD_FILE_BY_URL_INTENT_ACTION);
        intent.putExtra(CACHE_FILE_URL_INTENT_KEY, url);
        return intent;
    }

    public static IntentFilter getIntentFilterForReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DOWNLOADED_AUDIO_BROADCAST_ACTION);
        return filter;
    }

    /**
     * The video service's worker does the job: it only reaches this service through the binder.
     */
    @NonNull
    @Override
    public final WorkingServiceRunnable createRunnable(@NonNull ServiceBinder binder) {
        return new CacheVideoService.VideoServiceRunnable(binder);
    }

    @Override
    public final void sendDownloadedFileBroadcast(@NonNull BaseCacheService service, @NonNull String url) {
        Intent broadcast = new Intent(DOWNLOADED_AUDIO_BROADCAST_ACTION);
        broadcast.putExtra(DOWNLOADED_FILE_BY_URL_INTENT_KEY, url);
        service.sendBroadcast(broadcast);
    }

    @Override
    public final void sendDownloadsFinishedBroadcast(@NonNull Context context, @Nullable String name) {
        Intent broadcast = new Intent(DOWNLOADING_AUDIO_FILES_FINISHED);
        // The name may be null; it is still put, so a receiver reading DOWNLOAD_NAME gets null.
        broadcast.putExtra(DOWNLOAD_NAME, name);
        context.sendBroadcast(broadcast);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DOWNLOAD_FILE_BY_URL_INTENT_ACTION.equals(intent.getAction())) {
            String url = intent.getStringExtra(CACHE_FILE_URL_INTENT_KEY);
            // A missing or empty url is not queued, yet startDownloading is still called.
            if (!TextUtils.isEmpty(url)) {
                addFileUrl(url);
            }
            startDownloading();
        }
        // Intents that are null or have another action skip the queue and go straight to the base
        // class.
        return super.onStartCommand(intent, flags, startId);
    }
}
