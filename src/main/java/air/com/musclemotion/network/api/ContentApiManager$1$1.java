package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Download failure handler: logs, then emits an empty-path File and completes, so receiveFile
 * subscribers get no error from this step.
 */
class ContentApiManager$1$1 implements Consumer<Throwable> {
  public final ContentApiManager$1 this$1;
  public final ObservableEmitter val$emitter;

  public ContentApiManager$1$1(ContentApiManager$1 this$1, ObservableEmitter observableEmitter) {
    this.this$1 = this$1;
    this.val$emitter = observableEmitter;
  }

  @Override
  public void accept(@NonNull Throwable throwable) throws Exception {
    Logger.i("ContentApiManager", "accept - apiInterface.downloadFile(url) where url = " + this.this$1.val$url, throwable);
    this.val$emitter.onNext(new File(""));
    this.val$emitter.onComplete();
  }
}
