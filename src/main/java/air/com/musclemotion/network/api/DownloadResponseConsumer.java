/*
 * Success callback for the download request. Each emitted item is cast to a ResponseBody and
 * handed, together with the captured path, URL and emitter, to
 * ReceiveFileOnSubscribe.handleResponseBody for saving.
 */
package air.com.musclemotion.network.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class DownloadResponseConsumer implements Consumer {
  public final ReceiveFileOnSubscribe onSubscribe;
  public final String filePath;
  public final ObservableEmitter emitter;
  public final String url;

  public DownloadResponseConsumer(ReceiveFileOnSubscribe onSubscribe, ObservableEmitter emitter, String filePath, String url) {
    this.onSubscribe = onSubscribe;
    this.filePath = filePath;
    this.emitter = emitter;
    this.url = url;
  }

  @Override
  public void accept(Object obj) {
    // The Consumer is raw, so items arrive as Object; any item that is not a ResponseBody fails
    // the cast with a ClassCastException.
    ReceiveFileOnSubscribe.handleResponseBody(this.onSubscribe, this.filePath, this.emitter, this.url, (ResponseBody) obj);
  }
}
