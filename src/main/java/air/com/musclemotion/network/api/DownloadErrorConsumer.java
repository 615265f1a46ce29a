/*
 * Turns an error from a file download into a normal end of the stream: it logs the failure with
 * the requested URL taken from onSubscribe, then emits a File with an empty path and completes.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

class DownloadErrorConsumer implements Consumer<Throwable> {
  public final ReceiveFileOnSubscribe onSubscribe;
  public final ObservableEmitter emitter;

  public DownloadErrorConsumer(ReceiveFileOnSubscribe onSubscribe, ObservableEmitter observableEmitter) {
    this.onSubscribe = onSubscribe;
    this.emitter = observableEmitter;
  }

  @Override
  public void accept(@NonNull Throwable throwable) throws Exception {
    Logger.i("ContentApiManager", "accept - apiInterface.downloadFile(url) where url = " + this.onSubscribe.url, throwable);
    // Downstream receives this empty-path File in place of onError, so it has to check the path to
    // tell a failure apart; onComplete follows so the stream still ends.
    this.emitter.onNext(new File(""));
    this.emitter.onComplete();
  }
}
