/*
 * Thin static wrappers, each forwarding its arguments straight to one Android framework call for
 * notification and shortcut features such as locus ids, bubbles, contextual actions, long-lived
 * shortcuts and persons. These framework methods exist only from Android 10 (API 29) on, and no
 * wrapper checks the running version, so the caller must.
 */
package air.com.musclemotion.entities;

public final class NotificationShortcutHelper {

    public static android.content.LocusId getShortcutLocusId(android.content.pm.ShortcutInfo shortcutInfo) {
        return shortcutInfo.getLocusId();
    }

    /**
     * The argument order is the reverse of Trace.setCounter: the value comes first and the counter
     * name second.
     */
    public static void setTraceCounter(long value, java.lang.String countName) {
        android.os.Trace.setCounter(countName, value);
    }

    public static void setActionContextual(android.app.Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void setBubbleMetadata(android.app.Notification.Builder builder, android.app.Notification.BubbleMetadata bubbleMetadata) {
        builder.setBubbleMetadata(bubbleMetadata);
    }

    public static void setNotificationLocusId(android.app.Notification.Builder builder, android.content.LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setSystemContextualActionsAllowed(android.app.Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setShortcutLocusId(android.content.pm.ShortcutInfo.Builder builder, android.content.LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setShortcutLongLived(android.content.pm.ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void setShortcutPersons(android.content.pm.ShortcutInfo.Builder builder, android.app.Person[] persons) {
        builder.setPersons(persons);
    }

    public static boolean canChannelBubble(android.app.NotificationChannel channel) {
        return channel.canBubble();
    }
}
