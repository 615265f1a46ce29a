package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Write failure handler for a downloaded body: logs url and filePath, then emits an empty-path
 * File and completes instead of passing the error on.
 */
class ContentApiManager$1$2 implements Consumer<Throwable> {
  public final String val$url;
  public final String val$filePath;
  public final ObservableEmitter val$emitter;

  public ContentApiManager$1$2(ObservableEmitter observableEmitter, String url, String filePath) {
    this.val$url = url;
    this.val$filePath = filePath;
    this.val$emitter = observableEmitter;
  }

  @Override
  public void accept(@NonNull Throwable throwable) throws Exception {
    Logger.i("ContentApiManager", "accept - responseBodyToFile(responseBody, filePath) where url = " + this.val$url + " and filePath = " + this.val$filePath, throwable);
    this.val$emitter.onNext(new File(""));
    this.val$emitter.onComplete();
  }
}
