/*
 * A started service that turns images into two-colour masks. Callers send it directory paths,
 * which it queues in a set guarded by the service's monitor. One background thread then takes
 * queued directories until the set is empty. In each directory it finds .png, .jpg and .jpeg files
 * that have no non-empty mask yet. Each such image becomes opaque black where fully transparent
 * and opaque white elsewhere, is scaled to 320×480, and is written under the same name into an
 * opaque_img_dir subfolder. The worker reaches the queue through the service's LocalBinder, and
 * getCachedFile lets callers look up a finished mask.
 */
package air.com.musclemotion;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.utils.AppUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ImagesThumbServiceConvertor extends Service {

	/**
	 * Opaque black, written for every pixel whose alpha is zero. Only this value and
	 * CLICKABLE_AREA_COLOR appear in a written mask.
	 */
	public static final int EMPTY_AREA_COLOR = 0xff000000;
	private static final String TASK_PATH_INTENT_KEY = "path_key";
	private static final String PROCESS_TASK_PATH_ACTION = "proc_path";
	/**
	 * A set, so a directory requested again while still queued is stored once. Iteration order is
	 * unspecified, so directories are not processed in request order.
	 */
	private final HashSet<String> taskPathSet = new HashSet<>();
	private final LocalBinder mBinder = new LocalBinder();
	/**
	 * Holds the current worker thread. It is set after a successful start and cleared only in
	 * cancelWorkingThread.
	 */
	private volatile Thread workingThread = null;
	public static final String THUMB_OPAQUE_IMAGES_DIR_NAME = "opaque_img_dir";
	public static final int CLICKABLE_AREA_COLOR = 0xffffffff;
	@Nullable
	private String getTaskPath(@NonNull Intent intent) {
		return intent.getStringExtra(TASK_PATH_INTENT_KEY);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.e("ImagesThumbServiceConvertor", "onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Looper.myLooper() is null on a thread without a looper, and equals would then throw.
			// The catch keeps that diagnostic log from stopping the request.
			final Looper looper = Looper.myLooper();
			final boolean isMainThread = looper.equals(Looper.getMainLooper());
			Logger.e("ImagesThumbServiceConvertor", "onStartCommand is main thread: " + isMainThread);
		} catch (Throwable ignore) {}
		// Every path returns the base Service's result, so restart behaviour is the platform
		// default.
		if (intent == null) return super.onStartCommand(intent, flags, startId);
		final String action = intent.getAction();
		if (TextUtils.isEmpty(action)) return super.onStartCommand(intent, flags, startId);
		switch (action) {
			case PROCESS_TASK_PATH_ACTION: {
				final String pathForTask = getTaskPath(intent);
				Logger.e("ImagesThumbServiceConvertor", "onCreate pathForTask: " + pathForTask);
				// A missing or empty path is not queued. processTasks still runs, so paths queued
				// earlier get a worker if none is alive.
				if (!TextUtils.isEmpty(pathForTask) && (pathForTask != null)) {
					addTask(pathForTask);
				}
				processTasks();
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public static boolean hasTasks(@NonNull ImagesThumbServiceConvertor service) {
		return service.isStackHasTasks();
	}

	@Nullable
	public static String peekTaskPath(@NonNull ImagesThumbServiceConvertor service) {
		return service.getPossiblePathForTask();
	}

	public static void removeTaskPath(@NonNull ImagesThumbServiceConvertor service, String path) {
		service.removeTask(path);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.e("ImagesThumbServiceConvertor", "onDestroy");
	}

	/**
	 * onBind hands out this same instance, which is also what the worker thread holds.
	 */
	public class LocalBinder extends Binder {
		// сервис, которому принадлежит binder; нужен рабочему потоку
		final ImagesThumbServiceConvertor owner = ImagesThumbServiceConvertor.this;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * The queue accessors all synchronize on the service instance. Adds from onStartCommand and
	 * removals from the worker therefore never overlap inside the HashSet.
	 */
	private synchronized boolean isStackHasTasks() {
		return !this.taskPathSet.isEmpty();
	}

	private synchronized void addTask(@NonNull String task) {
		this.taskPathSet.add(task);
	}

	private synchronized void removeTask(@NonNull String task) {
		this.taskPathSet.remove(task);
	}

	private void applyPriority(@NonNull Thread thread) {
		try {
			thread.setPriority(Thread.MAX_PRIORITY);
		} catch (Throwable ignore) {
			App.logToCrashlytics(ignore);
		}
	}

	/**
	 * Returns one queued path without removing it; the worker removes it only after processing.
	 * While that directory is in progress, a repeat request for it adds nothing, and the entry is
	 * then removed.
	 */
	@Nullable
	private synchronized String getPossiblePathForTask() {
		if (this.taskPathSet.isEmpty()) return null;
		Iterator<String> iterator = this.taskPathSet.iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	/**
	 * A worker that finished its loop, or was interrupted, counts as not running, so the next
	 * request starts a new thread.
	 */
	private synchronized boolean isTaskRunning() {
		return (this.workingThread != null) && !this.workingThread.isInterrupted() && this.workingThread.isAlive();
	}

	/**
	 * The path peeked here only guards against an empty entry; the worker picks its own paths from
	 * the queue. If creating or starting the thread throws, the field is cleared, any half-made
	 * thread is interrupted and the error is reported.
	 */
	private void processTasks() {
		if (isStackHasTasks() && !isTaskRunning()) {
			final String path = getPossiblePathForTask();
			if (TextUtils.isEmpty(path)) return;
			Thread thread = null;
			try {
				thread = new Thread(new WorkingServiceRunnable(this.mBinder));
				applyPriority(thread);
				thread.start();
				this.workingThread = thread;
			} catch (Throwable t) {
				cancelWorkingThread();
				cancelThread(thread);
				App.logToCrashlytics(t);
			}
		}
	}

	private synchronized void cancelThread(@Nullable Thread thread) {
		try {
			if (thread != null && !thread.isInterrupted()) {
				thread.interrupt();
			}
		} catch (Throwable ignore) {}
	}

	private synchronized void cancelWorkingThread() {
		final Thread thread = this.workingThread;
		this.workingThread = null;
		cancelThread(thread);
	}

	/**
	 * Static synchronized, so this locks the class object, not a service instance. Example:
	 * "/a/b/img.png" maps to "/a/b/opaque_img_dir/img.png". That file is returned only if it is a
	 * regular file longer than zero bytes, so an empty placeholder counts as no mask.
	 */
	@Nullable
	public static synchronized File getCachedFile(@NonNull String path) {
		final File file = new File(path);
		final File parentDir = file.getParentFile();
		if (parentDir == null || !parentDir.exists() || !parentDir.isDirectory()) return null;
		final File cachedDir = new File(parentDir, THUMB_OPAQUE_IMAGES_DIR_NAME);
		if (!cachedDir.exists() || !cachedDir.isDirectory()) return null;
		final File cachedFile = new File(cachedDir, file.getName());
		if (cachedFile.isFile() && cachedFile.exists() && cachedFile.length() > 0L) {
			return cachedFile;
		}
		return null;
	}

	/**
	 * Any exception from startService is logged and swallowed, so the caller gets no sign that the
	 * request failed.
	 */
	public static void sendIntentToProcessImagesForDir(@NonNull Context context, @NonNull String path) {
		final Intent intent = new Intent(context, ImagesThumbServiceConvertor.class);
		intent.setAction(PROCESS_TASK_PATH_ACTION);
		intent.putExtra(TASK_PATH_INTENT_KEY, path);
		try {
			context.startService(intent);
		} catch (Throwable t) {
			Logger.e("ImagesThumbServiceConvertor", "sendIntentToProcessImagesForDir cannot start service", t);
		}
	}

	public static class WorkingServiceRunnable implements Runnable {

		/**
		 * get() returns null once the reference is cleared; run then exits without doing any work.
		 */
		private SoftReference<LocalBinder> binderSoftReference;

		public WorkingServiceRunnable(@NonNull LocalBinder binder) {
			this.binderSoftReference = new SoftReference<>(binder);
		}

		@Nullable
		private LocalBinder getServiceBinder() {
			return this.binderSoftReference != null ? this.binderSoftReference.get() : null;
		}

		/**
		 * The extension test is case-sensitive, so "IMG.PNG" is skipped while "img.png" is kept.
		 */
		private void processFiles(File[] files) {
			final ArrayList<File> pngVerifiedFiles = new ArrayList<>();
			for (File file : files) {
				if (!file.isFile() || !file.exists()) continue;
				final String name = file.getName();
				if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
					pngVerifiedFiles.add(file);
				}
			}
			processVerifiedPngFiles(pngVerifiedFiles);
		}

		private void processVerifiedPngFiles(final @NonNull ArrayList<File> pngVerifiedFiles) {
			for (int j = 0, len2 = pngVerifiedFiles.size(); j < len2; j++) {
				final File pngVerifiedFile = pngVerifiedFiles.get(j);
				// Images that already have a non-empty mask are skipped, so running again on the
				// same directory converts only new images.
				if (!isCachedBitmapExists(pngVerifiedFile)) {
					processBitmap(pngVerifiedFile);
				} else {
					Logger.w("ImagesThumbServiceConvertor", "Cached file exists");
				}
			}
		}

		@NonNull
		private boolean isCachedBitmapExists(@NonNull File file) {
			return (ImagesThumbServiceConvertor.getCachedFile(file.getPath()) != null);
		}

		@Override
		public void run() {
			final LocalBinder binder = getServiceBinder();
			if (binder == null) return;
			for (; ;) {
				// Thread.interrupted() also clears the flag. Each pass handles one peeked
				// directory and removes it in finally, even if processing threw, so a failing
				// directory is not picked again forever.
				if (!hasTasks(binder.owner) || Thread.interrupted()) break;
				String path = null;
				try {
					path = peekTaskPath(binder.owner);
					// Returning here still runs finally, which removes the empty path; the worker
					// then ends. A later request starts a new worker for any paths left.
					if (TextUtils.isEmpty(path)) return;
					if (path != null) {
						final File dir = new File(path);
						if (dir.exists() && dir.isDirectory()) {
							final File[] files = dir.listFiles();
							if (files != null) {
								processFiles(files);
							}
						}
					}
				} catch (Throwable t) {
					Logger.e(WorkingServiceRunnable.class.getSimpleName(), "run", t);
				} finally {
					if (path != null) {
						removeTaskPath(binder.owner, path);
					}
				}
			}
		}

		@NonNull
		private boolean validateDir(@NonNull File dir) {
			if (!dir.exists()) {
				return dir.mkdirs();
			} else {
				return dir.isDirectory();
			}
		}

		@Nullable
		private File getBitmapFile(@NonNull File parentDirectory, @NonNull String fileName) throws IOException {
			if (!validateDir(parentDirectory)) {
				Logger.e(WorkingServiceRunnable.class.getSimpleName(),
					new StringBuilder("invalid  old parent directory: ").append(parentDirectory.getPath()).toString());
				return null;
			}
			final File newParentDirectory = new File(parentDirectory, THUMB_OPAQUE_IMAGES_DIR_NAME);
			if (!validateDir(newParentDirectory)) {
				Logger.e(
					WorkingServiceRunnable.class.getSimpleName(),
					new StringBuilder("invalid  new cached parent directory: ").append(newParentDirectory.getPath()).toString()
				);
				return null;
			}
			final File file = new File(newParentDirectory, fileName);
			if (file.exists() || file.createNewFile()) {
				return file;
			}
			return null;
		}

		private void processBitmap(@NonNull File file) {
			Bitmap bitmap = null;
			try {
				// decodeFile returns null for files it cannot decode; nothing is written for them.
				Bitmap decoded = BitmapFactory.decodeFile(file.getPath());
				if (decoded != null) {
					// setPixel needs a mutable bitmap, so an immutable decode is copied as
					// ARGB_8888 and the original is recycled at once.
					if (!decoded.isMutable()) {
						bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
						AppUtils.recycleBitmap(decoded);
					} else {
						bitmap = decoded;
					}
					final int w = bitmap.getWidth();
					final int h = bitmap.getHeight();
					for (int y = 0; y < h; y++) {
						for (int x = 0; x < w; x++) {
							final int pixel = bitmap.getPixel(x, y);
							// Only alpha decides the colour. For example, a pixel with alpha 1
							// becomes white, and any pixel with alpha 0 becomes black whatever its
							// RGB.
							if (pixel == 0x0 || Color.alpha(pixel) == 0x0) {
								bitmap.setPixel(x, y, EMPTY_AREA_COLOR);
							} else {
								bitmap.setPixel(x, y, CLICKABLE_AREA_COLOR);
							}
						}
					}
					// The size is fixed at 320×480 whatever the source aspect ratio. With filter
					// off, sampling takes existing pixels, so the output keeps just the two mask
					// colours. The old bitmap is recycled only when a different object comes back.
					Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 320, 480, false);
					if (scaled != null && !scaled.equals(bitmap)) {
						AppUtils.recycleBitmap(bitmap);
						bitmap = scaled;
					}
					final File possibleParentDir = file.getParentFile();
					if (possibleParentDir != null) {
						// The output keeps the source name, so its extension chooses the format in
						// saveTransformedBitmap.
						File possibleCachedFile = getBitmapFile(possibleParentDir, file.getName());
						if (possibleCachedFile != null) {
							saveTransformedBitmap(possibleCachedFile, bitmap);
							Logger.i(WorkingServiceRunnable.class.getSimpleName(), new StringBuilder("opaque bitmap saved to file: ").append(possibleCachedFile.getPath()).toString());
						}
					}
				}
			} catch (Exception e) {
				Logger.e(WorkingServiceRunnable.class.getSimpleName(), "processBitmap", e);
			} finally {
				// Recycles whichever bitmap is current at this point: the scaled one, the unscaled
				// mask, or null when decoding failed.
				AppUtils.recycleBitmap(bitmap);
			}
		}

		/**
		 * .png is written as PNG and .jpg or .jpeg as JPEG, both at quality 100. Any other name
		 * writes nothing, leaving the file empty. The stream is closed in finally, and a close
		 * failure is only printed.
		 */
		private void saveTransformedBitmap(@NonNull File file, @NonNull final Bitmap bitmap) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				if (file.getName().endsWith(".png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
				fos.flush();
			} catch (Exception e) {
				Logger.e(WorkingServiceRunnable.class.getSimpleName(), "saveTransformedBitmap", e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
