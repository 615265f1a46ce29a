/*
 * Emits the file at a fixed path, then completes, but only if that file already exists on disk;
 * otherwise it signals an error and makes no download attempt. ContentApiManager.getFileIfPresent
 * builds it with a cache path from getFilePathByUrl.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.common.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

class CachedFileOnSubscribe implements ObservableOnSubscribe<File> {
  public final String filePath;

  public CachedFileOnSubscribe(String filePath) {
    this.filePath = filePath;
  }

  @Override
  public void subscribe(ObservableEmitter<File> emitter) throws Exception {
    // The existence check runs at each subscription, not at construction, so a file saved in the
    // meantime is found.
    File file = new File(this.filePath);
    if (file.exists()) {
      Logger.d("ContentApiManager", "file path == "+this.filePath);
      emitter.onNext(file);
      emitter.onComplete();
    } else {
      Logger.d("ContentApiManager", "file path == "+this.filePath+"    not saved in storage");
      emitter.onError(new Throwable("Error File not saved in storage"));
    }
  }
}
