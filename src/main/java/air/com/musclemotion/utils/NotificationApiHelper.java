/*
 * Static one-line wrappers around Android platform notification, icon, shortcut and remote-action
 * APIs: each method calls a single platform method on its first argument and either returns that
 * method's result or passes the value on unchanged. The class holds no state and makes no checks,
 * so a null argument ends in NullPointerException at the platform call.
 */
package air.com.musclemotion.utils;

import android.app.Notification;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.app.RemoteAction;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

public final class NotificationApiHelper {

    public static int getIconType(Icon icon) {
        return icon.getType();
    }

    public static int getDisabledReason(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getDisabledReason();
    }

    /**
     * The resource id, resource package and URI readers apply to different kinds of icon, and
     * getIconType tells which kind an Icon is before one of them is called.
     */
    public static int getIconResId(Icon icon) {
        return icon.getResId();
    }

    public static Uri getIconUri(Icon icon) {
        return icon.getUri();
    }

    public static String getGroupDescription(NotificationChannelGroup channelGroup) {
        return channelGroup.getDescription();
    }

    public static String getIconResPackage(Icon icon) {
        return icon.getResPackage();
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static void setGroupDescription(NotificationChannelGroup channelGroup, String description) {
        channelGroup.setDescription(description);
    }

    public static void setShouldShowIcon(RemoteAction action, boolean shouldShowIcon) {
        action.setShouldShowIcon(shouldShowIcon);
    }

    public static boolean isGroupBlocked(NotificationChannelGroup channelGroup) {
        return channelGroup.isBlocked();
    }

    public static boolean shouldShowIcon(RemoteAction action) {
        return action.shouldShowIcon();
    }
}
