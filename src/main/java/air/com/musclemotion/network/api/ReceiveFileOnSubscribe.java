/*
 * Resolves one URL to a local file for ContentApiManager.receiveFile. On subscription it emits the
 * cached file if the path exists, or else starts a download through the manager's API interface.
 * The response body goes through DownloadResponseConsumer to handleResponseBody and then to
 * saveResponseBody, which writes it via responseBodyToFile and forwards the saved file to the
 * original emitter. Download failures go to DownloadErrorConsumer, and write failures go to
 * SaveErrorConsumer.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

class ReceiveFileOnSubscribe implements ObservableOnSubscribe<File> {
  public final String filePath;
  public final ContentApiManager manager;
  public final String url;

  public ReceiveFileOnSubscribe(ContentApiManager manager, String filePath, String url) {
    this.manager = manager;
    this.filePath = filePath;
    this.url = url;
  }

  private static void emitFile(ObservableEmitter emitter, File file) throws Exception {
    emitter.onNext(file);
    emitter.onComplete();
  }

  // Writes the downloaded body to the cache path and passes the file on
  private void saveResponseBody(String filePath, ObservableEmitter emitter, String url, ResponseBody body) throws Exception {
    // Schedulers.single uses one shared thread, so saves from concurrent downloads run one after
    // another.
    this.manager.responseBodyToFile(body, filePath).subscribeOn(Schedulers.single())
      .subscribe(file -> emitFile(emitter, file), new SaveErrorConsumer(emitter, url, filePath));
  }

  @Override
  public void subscribe(final ObservableEmitter<File> emitter) throws Exception {
    File file = new File(this.filePath);
    // A cache hit completes at once and makes no network request.
    if (file.exists()) {
      Logger.d("ContentApiManager", "file path == "+this.filePath);
      emitter.onNext(file);
      emitter.onComplete();
      return;
    }
    this.manager.apiInterface
      .downloadFile(this.url)
      .subscribe(new DownloadResponseConsumer(this, emitter, this.filePath, this.url), new DownloadErrorConsumer(this, emitter));
  }

  // Entry point for DownloadResponseConsumer, whose accept declares no checked exceptions
  public static void handleResponseBody(ReceiveFileOnSubscribe onSubscribe, String filePath, ObservableEmitter emitter, String url, ResponseBody body) {
    try {
      onSubscribe.saveResponseBody(filePath, emitter, url, body);
    } catch (Throwable throwable) {
      // sneakyThrow lets checked exceptions leave a method that declares none, keeping the
      // original exception type rather than wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so any throwable is thrown as is. The RuntimeException
    // return type lets callers write "throw sneakyThrow(...)" so the compiler sees the path end.
    throw (T) thrown;
  }
}
