/*
 * Static pass-through helpers: one sets a media URI on a media description builder, and the other
 * removes a view's foreground drawable.
 */
package air.com.musclemotion.network;

import android.media.MediaDescription;
import android.net.Uri;
import android.view.View;

public final class MediaViewUtils {

  public static void attachMediaUri(MediaDescription.Builder builder, Uri uri) {
    builder.setMediaUri(uri);
  }

  public static void clearForeground(View view) {
    view.setForeground(null);
  }
}
