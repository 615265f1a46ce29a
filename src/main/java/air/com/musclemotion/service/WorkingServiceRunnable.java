package air.com.musclemotion.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The worker of a cache service: downloads the queued files one by one on its own thread.
 */
public abstract class WorkingServiceRunnable implements Runnable {

    private static final OkHttpClient SHARED_CLIENT = new OkHttpClient();

    /**
     * Null once the worker is released, which makes a late download give up.
     */
    @Nullable
    protected OkHttpClient okHttpClient = SHARED_CLIENT;

    @Nullable
    private ServiceBinder binder;

    public WorkingServiceRunnable(@NonNull ServiceBinder binder) {
        this.binder = binder;
    }

    @Nullable
    public ServiceBinder getBinder() {
        return binder;
    }

    /**
     * Called when the queue is done: the binder forgets this worker so the next command starts a
     * new one.
     */
    public void release() {
        if (binder != null) {
            binder.releaseWorking();
        }
        binder = null;
        okHttpClient = null;
    }

    @Nullable
    public abstract File getCachedFile(@NonNull Context context, @NonNull String url);

    @Nullable
    public abstract File getTempCachedFile(@NonNull Context context, @NonNull String url);

    /**
     * Writes the response body to the url's temp file; null when there is nothing to write. The
     * response is closed on every path.
     */
    @Nullable
    public File saveToTempFile(@NonNull Response response, @NonNull Context context, @NonNull String url) throws IOException {
        ResponseBody body = response.body();
        File tempFile = getTempCachedFile(context, url);
        if (body == null || tempFile == null) {
            response.close();
            return null;
        }
        File parent = tempFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            response.close();
            throw new IOException("Cannot create " + parent.getPath());
        }
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            body.close();
        }
        return tempFile;
    }

    /**
     * The target is checked before it is written, so a path that does not exist yet is valid when
     * its folder can be made; an existing one must be a writable file.
     */
    public static boolean isValidFile(@Nullable File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile() && file.canWrite();
        }
        File parent = file.getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }
}
