package air.com.musclemotion.utils;

import air.com.musclemotion.App;
import air.com.musclemotion.ImagesThumbServiceConvertor;
import air.com.musclemotion.entities.BitmapArea;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.runnables.DispatchRunnable;

/**
 * Keeps the two-colour masks of the area images made: the folders of loaded areas are handed to
 * ImagesThumbServiceConvertor, and a tap is hit-tested against an area's mask (or, while the mask
 * is not made yet, against the transparency of the area image itself).
 */
public class SurfaceDataManager {
    private static SurfaceDataManager surfaceDataManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Folders waiting for the service; a folder queued twice before the post runs is sent once.
     */
    private final LinkedHashSet<String> pendingDirs = new LinkedHashSet<>();

    private SurfaceDataManager() {
    }

    public static synchronized SurfaceDataManager getSurfaceDataManager() {
        if (surfaceDataManager == null) {
            surfaceDataManager = new SurfaceDataManager();
        }
        return surfaceDataManager;
    }

    /**
     * May be called from any thread; the service is started from the main thread.
     */
    public static void sendAreaDirsToThumbConvertor(@Nullable List<BitmapArea> areas) {
        if (areas == null || areas.isEmpty()) {
            return;
        }
        SurfaceDataManager manager = getSurfaceDataManager();
        synchronized (manager.pendingDirs) {
            for (BitmapArea area : areas) {
                File parent = area.getPath() == null ? null : new File(area.getPath()).getParentFile();
                if (parent != null) {
                    manager.pendingDirs.add(parent.getPath());
                }
            }
        }
        manager.handler.post(new DispatchRunnable(manager, 1));
    }

    public static void runPostedTask(SurfaceDataManager manager) {
        ArrayList<String> dirs;
        synchronized (manager.pendingDirs) {
            dirs = new ArrayList<>(manager.pendingDirs);
            manager.pendingDirs.clear();
        }
        if (!dirs.isEmpty()) {
            new SurfaceDataRunnable(manager, dirs, 0).run();
        }
    }

    public static void processSurfaceData(SurfaceDataManager manager, ArrayList dirs) {
        for (Object dir : dirs) {
            ImagesThumbServiceConvertor.sendIntentToProcessImagesForDir(App.getApp(), (String) dir);
        }
    }

    /**
     * Decodes a picture read through a plain stream; null when it cannot be read.
     */
    @Nullable
    public static Bitmap decodeImage(@Nullable String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Whether a tap at the given fractions of the view's width and height falls on the area.
     */
    public static boolean isAreaTouched(BitmapArea area, float xFraction, float yFraction) {
        if (area.getPath() == null || xFraction < 0 || xFraction >= 1 || yFraction < 0 || yFraction >= 1) {
            return false;
        }
        File mask = ImagesThumbServiceConvertor.getCachedFile(area.getPath());
        Bitmap bitmap = decodeImage(mask != null ? mask.getPath() : area.getPath());
        if (bitmap == null) {
            return false;
        }
        try {
            int pixel = bitmap.getPixel((int) (xFraction * bitmap.getWidth()), (int) (yFraction * bitmap.getHeight()));
            return mask != null ? pixel == ImagesThumbServiceConvertor.CLICKABLE_AREA_COLOR : Color.alpha(pixel) != 0;
        } finally {
            bitmap.recycle();
        }
    }
}
