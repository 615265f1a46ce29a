package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * Subscribe logic of getFileIfPresent: emits the file at filePath when it exists, otherwise errors
 * with a plain Throwable; nothing is downloaded.
 */
class ContentApiManager$2 implements ObservableOnSubscribe<File> {
  public final String val$filePath;

  public ContentApiManager$2(String str) {
    this.val$filePath = str;
  }

  @Override
  public void subscribe(ObservableEmitter<File> emitter) throws Exception {
    File file = new File(this.val$filePath);
    if (file.exists()) {
      Logger.d("ContentApiManager", "file path == "+this.val$filePath);
      emitter.onNext(file);
      emitter.onComplete();
    } else {
      Logger.d("ContentApiManager", "file path == "+this.val$filePath+"    not saved in storage");
      emitter.onError(new Throwable("Error File not saved in storage"));
    }
  }
}
