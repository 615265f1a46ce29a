/*
 * Fetches remote files through a Retrofit content API and keeps them in the app's cache directory,
 * under a path derived from each URL. receiveFile returns the cached copy when it exists;
 * otherwise ReceiveFileOnSubscribe downloads the body and saves it through responseBodyToFile and
 * writeResponseBodyToFile. getFileIfPresent only looks in the cache. fillThumbWithFile,
 * processArea and processExerciseArea run receiveFile on the io scheduler and turn the file into a
 * thumb path or a BitmapArea. Path mapping rejects any URL whose resolved path falls outside the
 * cache directory.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.BitmapArea;
import air.com.musclemotion.entities.JCEArea;
import air.com.musclemotion.entities.JCMArea;
import air.com.musclemotion.entities.ThumbItem;
import air.com.musclemotion.network.api.retrofit.ContentApiInterface;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ContentApiManager extends BaseApiManager<ContentApiInterface> {

  private static final String URL_DOMAIN_SEPARATORS = "//";
  private static final int BUFFER_SIZE = 4096;

  public ContentApiManager(Retrofit retrofit) {
    super(retrofit, ContentApiInterface.class);
  }

  // Maps a URL to a path under the cache directory, without the part up to "//"
  public static String getFilePathByUrl(@NonNull Context context, String url) {
    // A null or empty URL skips all mapping and is returned as it was given.
    if (!TextUtils.isEmpty(url)) {
      int index = url.indexOf(URL_DOMAIN_SEPARATORS);
      // A URL without "//", such as "a/b.png", is kept whole and becomes a path relative to the
      // cache directory.
      if (index >= 0) {
        url = url.substring(index + URL_DOMAIN_SEPARATORS.length());
      }
      String fileSeparator = File.separator;
      if (!"/".equals(fileSeparator)) {
        url = url.replaceAll("/", fileSeparator);
      }
      File cacheDir = context.getCacheDir();
      String path = cacheDir.getPath();
      // Adds exactly one separator when neither side supplies one: cache "/data/cache" plus
      // "host/a/b.png" gives "/data/cache/host/a/b.png".
      if (!path.endsWith(fileSeparator) && !url.startsWith(fileSeparator)) {
        return requireInsideDir(cacheDir, AppHelpers.concatThree(path, fileSeparator, url));
      } else {
        return requireInsideDir(cacheDir, AppHelpers.concatTwo(path, url));
      }
    }
    return url;
  }

  /**
   * Canonical paths resolve ".." and symlinks, so "host/../../x" is rejected. The prefix check
   * adds a trailing separator, so a sibling such as "/data/cache2" is rejected, and so is the
   * cache directory itself. The unresolved path is returned when the check passes.
   */
  private static String requireInsideDir(File dir, String filePath) {
    try {
      String dirPath = dir.getCanonicalPath();
      String targetPath = new File(filePath).getCanonicalPath();
      if (!targetPath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
        throw new IllegalArgumentException("Path is outside the cache directory: " + filePath);
      }
    } catch (IOException e) {
      // Turns a canonicalization failure into the same unchecked exception type used for an
      // out-of-bounds path.
      throw new IllegalArgumentException("Cannot resolve path " + filePath, e);
    }
    return filePath;
  }

  public Observable<ResponseBody> downloadFile(String fileUrl) {
    return apiInterface.downloadFile(fileUrl);
  }

  /**
   * Nothing is written until the Observable is subscribed; the write then runs on whatever
   * scheduler the subscriber picks.
   */
  public Observable<File> responseBodyToFile(final ResponseBody body, final String filePath) {
    return Observable.create(new ObservableOnSubscribe<File>() {
      @Override
      public void subscribe(ObservableEmitter<File> emitter) throws Exception {
        ContentApiManager.writeResponseBodyToFile(filePath, body, emitter);
      }
    });
  }

  /**
   * Reports failures through the emitter instead of throwing. An existing file is truncated and
   * overwritten; a write that fails part way removes the file.
   */
  public static void writeResponseBodyToFile(String filePath, ResponseBody body, ObservableEmitter emitter) {
    try {
      File file = new File(filePath);
      // Parent directories and the file are created only when the file is absent. If createNewFile
      // returns false, for example because the file appeared in the meantime, that counts as a
      // failure.
      if (!file.exists()) {
        File folder = file.getParentFile();
        if (!folder.exists()) {
          if (!folder.mkdirs()) {
            throw new IOException("Cannot init parent directories" + file.getPath());
          }
        }
        if (!file.createNewFile()) {
          throw new IOException("Cannot create resource file " + file.getPath());
        }
      }

      InputStream is = null;
      OutputStream os = null;

      try {
        byte[] fileReader = new byte[BUFFER_SIZE];

        is = body.byteStream();
        os = new FileOutputStream(file);

        // read returns -1 at end of stream. Only the count actually read is written, because the
        // last chunk is usually shorter than 4096 bytes.
        while (true) {
          int read = is.read(fileReader);
          if (read == -1) {
            break;
          }
          os.write(fileReader, 0, read);
        }
        os.flush();
        // The file is emitted only after every byte has been copied and flushed.
        emitter.onNext(file);
        emitter.onComplete();
      } catch (IOException e) {
        // A partly written file would pass for a cached one on the next request.
        file.delete();
        emitter.onError(e);
      } finally {
        if (is != null) {
          is.close();
        }
        if (os != null) {
          os.close();
        }
      }
    } catch (IOException e) {
      // Catches failures to create the directory or the file, and IOExceptions thrown while
      // closing the streams.
      emitter.onError(e);
    }
  }

  public Observable<File> getFileIfPresent(final Context context, final String url) {
    // The path is computed eagerly, so a URL rejected by requireInsideDir throws here, to the
    // caller, not through the Observable.
    final String filePath = getFilePathByUrl(context, url);

    return Observable.create(new CachedFileOnSubscribe(filePath));
  }

  public Observable<File> receiveFile(final Context context, final String url) {
    // Path validation also happens eagerly here, before any subscription.
    final String filePath = getFilePathByUrl(context, url);
    return Observable.create(new ReceiveFileOnSubscribe(this, filePath, url));
  }

  /**
   * Writes the file path into the given thumb object and emits that same object. The callbacks run
   * on the thread receiveFile delivers on, and receiveFile's work is subscribed on io.
   */
  public Observable<ThumbItem> fillThumbWithFile(final Context context, final ThumbItem thumb) {
    return Observable.create(new ObservableOnSubscribe<ThumbItem>() {
      @Override
      public void subscribe(final ObservableEmitter<ThumbItem> emitter) throws Exception {
        receiveFile(context, thumb.getImageUrl())
          .subscribeOn(Schedulers.io())
          .subscribe(new Consumer<File>() {
          @Override
          public void accept(File file) throws Exception {
            thumb.setFilePath(file.getAbsolutePath());
            emitter.onNext(thumb);
            emitter.onComplete();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            emitter.onError(throwable);
          }
        });
      }
    });
  }

  /**
   * Emits a new BitmapArea that pairs the area with the absolute path of its cached image.
   */
  public Observable<BitmapArea> processArea(final Context context, final JCMArea area) {
    return Observable.create(new ObservableOnSubscribe<BitmapArea>() {
      @Override
      public void subscribe(final ObservableEmitter<BitmapArea> emitter) throws Exception {
        receiveFile(context, area.getImageUrl())
          .subscribeOn(Schedulers.io())
          .subscribe(new Consumer<File>() {
          @Override
          public void accept(@NonNull File file) throws Exception {
            BitmapArea bitmapArea = new BitmapArea(area, file.getAbsolutePath());
            emitter.onNext(bitmapArea);
            emitter.onComplete();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            emitter.onError(throwable);
            // Once onError has run, the created emitter is terminated, so this onComplete reaches
            // no observer.
            emitter.onComplete();
          }
        });
      }
    });
  }

  /**
   * Same flow as processArea, but for exercise areas.
   */
  public Observable<BitmapArea> processExerciseArea(final Context context, final JCEArea area) {
    return Observable.create(new ObservableOnSubscribe<BitmapArea>() {
      @Override
      public void subscribe(final ObservableEmitter<BitmapArea> emitter) throws Exception {
        receiveFile(context, area.getImageUrl())
          .subscribeOn(Schedulers.io())
          .subscribe(new Consumer<File>() {
          @Override
          public void accept(@NonNull File file) throws Exception {
            BitmapArea bitmapArea = new BitmapArea(area, file.getAbsolutePath());
            emitter.onNext(bitmapArea);
            emitter.onComplete();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            emitter.onError(throwable);
            emitter.onComplete();
          }
        });
      }
    });
  }
}
