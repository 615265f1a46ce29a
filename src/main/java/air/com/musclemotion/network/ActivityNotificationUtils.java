/*
 * Static pass-through helpers. One forwards a drag event to the activity's drag-and-drop
 * permission request, and the other turns generated replies on or off for a notification action
 * builder.
 */
package air.com.musclemotion.network;

import android.app.Activity;
import android.app.Notification;
import android.view.DragEvent;

public final class ActivityNotificationUtils {

  public static void requestDragPermissions(Activity activity, DragEvent event) {
    activity.requestDragAndDropPermissions(event);
  }

  public static void allowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
    builder.setAllowGeneratedReplies(allowGeneratedReplies);
  }
}
