/*
 * Handles an error raised while a response body is written to a file: it logs the URL and the
 * target path, then ends the stream with an empty-path File instead of an error.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

class SaveErrorConsumer implements Consumer<Throwable> {
  public final String url;
  public final String filePath;
  public final ObservableEmitter emitter;

  public SaveErrorConsumer(ObservableEmitter observableEmitter, String url, String filePath) {
    this.url = url;
    this.filePath = filePath;
    this.emitter = observableEmitter;
  }

  @Override
  public void accept(@NonNull Throwable throwable) throws Exception {
    Logger.i("ContentApiManager", "accept - responseBodyToFile(responseBody, filePath) where url = " + this.url + " and filePath = " + this.filePath, throwable);
    // Emitting this File and then completing lets the stream finish normally even though saving
    // failed.
    this.emitter.onNext(new File(""));
    this.emitter.onComplete();
  }
}
